// Stand-in camera: no camera device exists here (GalleryFinal is not served); openCamera writes a
// generated JPEG and hands its path back. See the class comment.
package com.xtkj.libmyapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Takes a photo for the app.
 *
 * <p>Stand-in camera: there is no camera device here (GalleryFinal's camera is not served), so
 * {@link #openCamera} does not open one. It writes a new 640x480 JPEG (one solid colour with the
 * current time drawn on it) into context.getExternalFilesDir(DIRECTORY_PICTURES), or getFilesDir()
 * when that is unavailable, and hands its path back through the callback, posted on the main
 * looper as a camera result would arrive later. A failure reaches onPickFail with the exception's
 * message.
 */
public class GalleryHelper {

    public interface OnPickPhotoCallback {
        void onPickSucc(PhotoInfo photoInfo);

        void onPickFail(String errorMsg);
    }

    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    public void openCamera(Context context, final OnPickPhotoCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        final PhotoInfo photo;
        String error = null;
        PhotoInfo made = null;
        try {
            File file = writePhoto(context);
            made = new PhotoInfo();
            made.setPhotoPath(file.getAbsolutePath());
        } catch (Exception e) {
            error = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        photo = made;
        final String errorMsg = error;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (photo != null) {
                    callback.onPickSucc(photo);
                } else {
                    callback.onPickFail(errorMsg);
                }
            }
        });
    }

    private static File writePhoto(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            dir = context.getFilesDir();
        }
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            throw new IOException("没有可写的图片目录");
        }
        Date now = new Date();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(now);
        File file = new File(dir, "IMG_" + stamp + ".jpg");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, "IMG_" + stamp + "_" + i + ".jpg");
        }

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.rgb(0x3F, 0x51, 0xB5));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(36);
            paint.setTextAlign(Paint.Align.CENTER);
            String text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now);
            canvas.drawText(text, WIDTH / 2f, HEIGHT / 2f, paint);

            OutputStream out = new FileOutputStream(file);
            boolean ok;
            try {
                ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            if (!ok) {
                file.delete();
                throw new IOException("图片保存失败");
            }
        } finally {
            bitmap.recycle();
        }
        return file;
    }
}
