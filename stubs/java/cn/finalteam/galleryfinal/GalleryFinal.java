// Plain stand-in for GalleryFinal's camera (the GalleryFinal library is not served, and the camera is a device).
// Written from how this app calls it; not the library's code.
package cn.finalteam.galleryfinal;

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
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * openCamera opens no camera: it writes a new 640x480 JPEG (one solid colour with the time on it)
 * into the device's public DCIM folder, where a camera writes its photos, and hands it back on the
 * main looper, as a camera's result arrives later; a failure reaches onHanlderFailure.
 */
public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void openCamera(final int requestCode, final OnHanlderResultCallback callback) {
        final PhotoInfo photo = new PhotoInfo();
        String error = null;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0x3F, 0x51, 0xB5));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(36);
        canvas.drawText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), 160, 240, paint);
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
                    callback.onHanlderSuccess(requestCode, Collections.singletonList(photo));
                else
                    callback.onHanlderFailure(requestCode, errorMsg);
            }
        });
    }
}
