/*
 * Base data controller that holds the application context and a one-way flag, set by loadingFinish
 * and never cleared.
 */
package com.xtkj.libmyapp.control;

import android.content.Context;

/**
 * Base of an app's data controller: keeps the application context and whether start-up loading is
 * over.
 */
public class DataControl {
    public Context appContext;
    private boolean loadingFinished;

    public DataControl(Context context) {
        appContext = context;
    }

    public void loadingFinish() {
        loadingFinished = true;
    }

    public boolean isLoadingFinished() {
        return loadingFinished;
    }
}
