package com.xtkj.libmyapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * Takes a photo for the app.
 *
 * <p>Stand-in camera: there is no camera device here (GalleryFinal's camera is not served), so
 * openCamera opens none. It writes a new 640x480 JPEG (one solid colour with the time on it) into
 * the app's pictures folder and hands its path back on the main looper, as a camera's result
 * arrives later; a failure reaches onPickFail.
 */
public class GalleryHelper {

    public interface OnPickPhotoCallback {
        void onPickSucc(PhotoInfo photoInfo);

        void onPickFail(String errorMsg);
    }

    public void openCamera(Context context, final OnPickPhotoCallback callback) {
        final PhotoInfo photo = new PhotoInfo();
        String error = null;
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0x3F, 0x51, 0xB5));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(36);
        canvas.drawText(AbDateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"), 160, 240, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            photo.setPhotoPath(file.getAbsolutePath());
        } catch (Exception e) {
            error = e.getMessage();
        }
        final String errorMsg = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (errorMsg == null)
                    callback.onPickSucc(photo);
                else
                    callback.onPickFail(errorMsg);
            }
        });
    }
}
