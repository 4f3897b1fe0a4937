/*
 * Stores login names and passwords in the private SharedPreferences file "login". One key holds
 * the last name, and each password sits under "pwd_" plus its name.
 */
package com.xtkj.libmyapp.control;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last login name and the password saved for each name.
 */
public class LoginControl {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static void saveLoginName(Context context, String loginName) {
        // commit() writes synchronously on the calling thread; its result is ignored.
        sp(context).edit().putString("loginName", loginName).commit();
    }

    public static String readLoginName(Context context) {
        return sp(context).getString("loginName", null);
    }

    public static void savePasswordForName(Context context, String loginName, String password) {
        // Keyed per name, so each name keeps its own password and saving again overwrites it.
        sp(context).edit().putString("pwd_" + loginName, password).commit();
    }

    public static String readPasswordForName(Context context, String loginName) {
        return sp(context).getString("pwd_" + loginName, null);
    }
}
