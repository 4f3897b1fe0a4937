/*
 * Thin wrappers over android.util.Log that put one fixed tag on every debug and error message.
 */
package com.xtkj.libmyapp.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "libmyapp";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
