/*
 * Opens GalleryFinal's camera and hands the result to the callback.
 */
package com.xtkj.libmyapp.util;

import android.content.Context;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Takes a photo for the app with GalleryFinal's camera: its first photo reaches onPickSucc, a
 * failure onPickFail.
 */
public class GalleryHelper {

    /**
     * Passed to GalleryFinal; the handlers ignore the code they get back.
     */
    private static final int REQUEST_CODE_CAMERA = 1000;

    public interface OnPickPhotoCallback {
        void onPickSucc(PhotoInfo photoInfo);

        void onPickFail(String errorMsg);
    }

    public void openCamera(Context context, final OnPickPhotoCallback callback) {
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                // Only the first photo in the result list is passed on.
                callback.onPickSucc(resultList.get(0));
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                callback.onPickFail(errorMsg);
            }
        });
    }
}
