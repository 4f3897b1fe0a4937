/*
 * Reads a whole asset into a string.
 */
package com.xtkj.libmyapp.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class FileUtil {
    /**
     * The text of an asset file, or null if it can't be read.
     */
    public static String readAssetsByName(Context context, String name, String encoding) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            // An unknown encoding name throws here and, like any read error, yields null.
            return out.toString(encoding);
        } catch (Exception e) {
            LogUtils.e("read asset " + name, e);
            return null;
        }
    }
}
