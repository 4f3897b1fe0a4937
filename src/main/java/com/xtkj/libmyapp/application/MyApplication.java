package com.xtkj.libmyapp.application;

import android.app.Application;

/**
 * Base Application of the apps built on this library.
 */
public class MyApplication extends Application {
}
