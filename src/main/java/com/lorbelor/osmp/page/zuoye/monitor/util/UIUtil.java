package com.lorbelor.osmp.page.zuoye.monitor.util;

import android.content.Context;
import android.widget.Toast;

public class UIUtil {

    /** A short tip; call on the main thread. */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
