/*
 * Makes a reduced JPEG copy of an image file for display and upload. The constructor decodes in
 * two steps: bounds first to pick a power-of-two sample size, then the pixels, then an exact
 * scale-down. The copy goes beside the original, and fileCompressPath moves to it only after
 * writing succeeds.
 */
package com.xtkj.libmyapp.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xtkj.libmyapp.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A picture to show and upload: the original file and a scaled-down JPEG copy of it
 * ("name_c.jpg" beside it) that fits maxWidth x maxHeight. While no copy can be made,
 * fileCompressPath is the original.
 */
public class ImageData {
    public String fileOrgPath;
    public String fileCompressPath;

    public ImageData(String path, int maxWidth, int maxHeight) {
        fileOrgPath = path;
        fileCompressPath = path;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        // Halves while both halved sides still reach the limits. Example: 4000x3000 with limits
        // 1000x1000 stops at 2, because 3000/4=750 is under 1000.
        while (opts.outWidth / (opts.inSampleSize * 2) >= maxWidth && opts.outHeight / (opts.inSampleSize * 2) >= maxHeight)
            opts.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        // An undecodable file leaves both paths on the original.
        if (bitmap == null)
            return;
        // Capped at 1, so images never grow. The example's 2000x1500 bitmap scales by min(0.5,
        // 0.67)=0.5 to 1000x750.
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        // Replaces a final extension or appends: "a/b.png" and "a/b" both become "a/b_c.jpg".
        File copy = new File(path.replaceFirst("(\\.[^./]*)?$", "_c.jpg"));
        try (FileOutputStream out = new FileOutputStream(copy)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            fileCompressPath = copy.getPath();
        } catch (IOException e) {
            LogUtils.e("compress " + path, e);
        }
    }

    /** Shows the compressed copy in iv. */
    public void displayImage(Context context, ImageView iv) {
        Glide.with(context).load(new File(fileCompressPath)).into(iv);
    }
}
