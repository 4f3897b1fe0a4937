package com.lorbelor.osmp.page.zuoye.monitor.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.xtkj.libmyapp.util.LogUtils;

public class UtilAudioPlay {

    /** Plays a short raw sound (e.g. the shutter) once; the player is released when it is done. */
    public static void playAudioFile(Context context, int rawId) {
        MediaPlayer player = MediaPlayer.create(context, rawId);
        if (player == null) {
            LogUtils.e("can't play sound " + rawId);
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
