package com.xtkj.libmyapp.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A picture to show and upload: the original file and a scaled-down JPEG copy of it, made when
 * the object is created (fitting maxWidth x maxHeight, quality 80, named "<name>_c.jpg" next to the
 * original, or in the temp/cache dir if that folder is not writable). If the original cannot be
 * decoded or the copy cannot be written, fileCompressPath is the original path.
 */
public class ImageData {

    private static final int QUALITY = 80;

    public String fileOrgPath;
    public String fileCompressPath;

    public ImageData(String path, int maxWidth, int maxHeight) {
        fileOrgPath = path;
        fileCompressPath = path;
        if (path == null || !new File(path).isFile()) {
            return;
        }
        try {
            String compressed = compress(path, maxWidth, maxHeight);
            if (compressed != null) {
                fileCompressPath = compressed;
            }
        } catch (Exception e) {
            // keep the original
        } catch (OutOfMemoryError e) {
            // keep the original
        }
    }

    /** Shows the compressed copy in iv. */
    public void displayImage(Context context, ImageView iv) {
        Glide.with(context).load(new File(fileCompressPath)).into(iv);
    }

    private static String compress(String path, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        int maxW = maxWidth > 0 ? maxWidth : width;
        int maxH = maxHeight > 0 ? maxHeight : height;

        // Largest power-of-two step that still leaves the picture at least as big as the limits.
        int sample = 1;
        while (width / (sample * 2) >= maxW && height / (sample * 2) >= maxH) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, opts);
        if (decoded == null) {
            return null;
        }

        Bitmap out = decoded;
        float scale = Math.min(1f, Math.min(maxW / (float) decoded.getWidth(),
                maxH / (float) decoded.getHeight()));
        if (scale < 1f) {
            int w = Math.max(1, Math.round(decoded.getWidth() * scale));
            int h = Math.max(1, Math.round(decoded.getHeight() * scale));
            out = Bitmap.createScaledBitmap(decoded, w, h, true);
        }
        try {
            File original = new File(path);
            String name = original.getName();
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            String fileName = base + "_c.jpg";
            File target = new File(original.getAbsoluteFile().getParentFile(), fileName);
            if (!write(out, target)) {
                File tmp = new File(System.getProperty("java.io.tmpdir", "/tmp"));
                target = new File(tmp, fileName);
                if (!write(out, target)) {
                    return null;
                }
            }
            return target.getAbsolutePath();
        } finally {
            if (out != decoded) {
                out.recycle();
            }
            decoded.recycle();
        }
    }

    private static boolean write(Bitmap bitmap, File target) {
        File dir = target.getParentFile();
        if (dir == null || !(dir.isDirectory() || dir.mkdirs()) || !dir.canWrite()) {
            return false;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(target);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            os.close();
            os = null;
            if (!ok) {
                target.delete();
            }
            return ok;
        } catch (IOException e) {
            target.delete();
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
    }
}
