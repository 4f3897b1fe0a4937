package com.lorbelor.osmp.page.zuoye.monitor.util;

import android.os.Environment;

import com.lorbelor.osmp.LApplication;

import java.io.File;

/**
 * Where the monitoring page saves its captures and recordings: the app's external pictures and
 * movies folders.
 */
public class UtilFilePath {

    public static File getPictureDirPath() {
        return dir(Environment.DIRECTORY_PICTURES);
    }

    public static File getVideoDirPath() {
        return dir(Environment.DIRECTORY_MOVIES);
    }

    private static File dir(String type) {
        return LApplication.app.getExternalFilesDir(type);
    }
}
