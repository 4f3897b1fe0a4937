/*
 * Wraps a SharedPreferences file opened by name and mode for boolean values.
 */
package com.xtkj.libmyapp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file.
 */
public class KV {
    private final SharedPreferences sp;

    public KV(Context context, String name, int mode) {
        sp = context.getSharedPreferences(name, mode);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void commit(String key, boolean value) {
        // commit() writes synchronously; its result is ignored.
        sp.edit().putBoolean(key, value).commit();
    }
}
