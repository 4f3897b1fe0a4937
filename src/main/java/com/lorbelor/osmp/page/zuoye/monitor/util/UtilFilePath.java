package com.lorbelor.osmp.page.zuoye.monitor.util;

import android.os.Environment;

import com.lorbelor.osmp.LApplication;

import java.io.File;

/**
 * Where the monitoring page saves its captures and recordings: the app's external pictures and
 * movies folders (the shared ones when the app's own can't be had).
 */
public class UtilFilePath {

    public static File getPictureDirPath() {
        return dir(Environment.DIRECTORY_PICTURES);
    }

    public static File getVideoDirPath() {
        return dir(Environment.DIRECTORY_MOVIES);
    }

    private static File dir(String type) {
        File dir = LApplication.app.getExternalFilesDir(type);
        return dir != null ? dir : Environment.getExternalStoragePublicDirectory(type);
    }
}
