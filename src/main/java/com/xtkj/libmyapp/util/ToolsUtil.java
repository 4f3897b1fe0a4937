/*
 * Shows a plain alert with a fixed title, the given message and one button that only dismisses it.
 */
package com.xtkj.libmyapp.util;

import android.app.AlertDialog;
import android.content.Context;

public class ToolsUtil {
    /**
     * A message dialog with one button that closes it.
     */
    public static void msgbox(Context context, String msg) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(msg).setPositiveButton("确定", null).show();
    }
}
