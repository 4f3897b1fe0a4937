package com.lorbelor.osmp.page.zuoye.monitor.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.hik.mcrsdk.rtsp.RtspClient;
import com.hik.mcrsdk.rtsp.RtspClientCallback;
import com.xtkj.libmyapp.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能描述：实时预览控制. Takes a camera's live stream from the platform's RTSP service, shows its
 * frames on a SurfaceView, saves the current frame (capture) or the stream (record) to files, and
 * reports each step to its LiveCallBack with the codes below.
 */
public class LiveControl implements RtspClientCallback {
    public static final int LIVE_INIT = 0;   // 停止
    public static final int LIVE_STREAM = 1; // 取流中, no frame shown yet
    public static final int LIVE_PLAY = 2;   // 播放中

    public static final int MSG_RTSP_SUCCESS = 10000;
    public static final int MSG_START_PLAYER_FAIL = 10001;
    public static final int MSG_PLAY_SUCCESS = 10002;
    public static final int MSG_STOP_SUCCESS = 10003;
    public static final int MSG_RTSP_FAIL = 10006;
    public static final int MSG_SD_CARD_FAIL = 10008;
    public static final int MSG_SD_CARD_FULL = 10009;
    public static final int MSG_CAPTURE_NOT_PLAYING = 10010;
    public static final int MSG_RECORD_NOT_PLAYING = 10011;

    /** Less free space than this counts as a full card. */
    private static final long MIN_FREE_SPACE = 1024 * 1024;

    private LiveCallBack mLiveCallBack;
    private String mUrl;
    private String mName;
    private String mPassword;
    private volatile int mLiveState = LIVE_INIT;
    private int mRtspHandle = -1;
    private SurfaceView mSurfaceView;
    private byte[] mLastFrame;
    private FileOutputStream mRecordStream;

    public void setLiveCallBack(LiveCallBack liveCallBack) {
        mLiveCallBack = liveCallBack;
    }

    /** The stream address and the device login used by the next startLive. */
    public void setLiveParams(String url, String name, String password) {
        mUrl = url;
        mName = name;
        mPassword = password;
    }

    public int getLiveState() {
        return mLiveState;
    }

    /**
     * Starts the stream (10000, or 10006 when the RTSP service refuses it); the first frame shown
     * on surfaceView makes the state playing (10002), one that can't be decoded reports 10001.
     */
    public synchronized void startLive(SurfaceView surfaceView) {
        if (mLiveState != LIVE_INIT) {
            return;
        }
        mSurfaceView = surfaceView;
        mLiveState = LIVE_STREAM;
        // Frames wait for this lock, so 10000 goes out before the first frame's 10002.
        mRtspHandle = RtspClient.getInstance().startRtspProc(mUrl, mName, mPassword, this);
        if (mRtspHandle < 0) {
            // The state stays at starting until stop(), as after any failed start.
            LogUtils.e("start rtsp failed, error " + RtspClient.getInstance().getLastError() + " url " + mUrl);
            sendMessage(MSG_RTSP_FAIL);
            return;
        }
        sendMessage(MSG_RTSP_SUCCESS);
    }

    /** Stops the stream and any recording (10003); nothing happens when already stopped. */
    public void stop() {
        int handle;
        synchronized (this) {
            if (mLiveState == LIVE_INIT) {
                return;
            }
            handle = mRtspHandle;
            mRtspHandle = -1;
            mLiveState = LIVE_INIT;
            mLastFrame = null;
            closeRecord();
        }
        if (handle >= 0) {
            RtspClient.getInstance().stopRtspProc(handle);
        }
        sendMessage(MSG_STOP_SUCCESS);
    }

    /** Saves the frame on show as the JPEG dir/fileName. */
    public boolean capture(String dir, String fileName) {
        if (mLiveState != LIVE_PLAY) {
            sendMessage(MSG_CAPTURE_NOT_PLAYING);
            return false;
        }
        File folder = storageDir(dir);
        if (folder == null) {
            return false;
        }
        byte[] frame;
        synchronized (this) {
            frame = mLastFrame;
        }
        if (frame == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            out.write(frame);
            return true;
        } catch (IOException e) {
            LogUtils.e("capture failed", e);
            return false;
        }
    }

    /** Starts writing the stream into dir/fileName, frame by frame, until stopRecord or stop. */
    public boolean startRecord(String dir, String fileName) {
        if (mLiveState != LIVE_PLAY) {
            sendMessage(MSG_RECORD_NOT_PLAYING);
            return false;
        }
        File folder = storageDir(dir);
        if (folder == null) {
            return false;
        }
        synchronized (this) {
            if (mRecordStream != null) {
                return false;
            }
            try {
                mRecordStream = new FileOutputStream(new File(folder, fileName));
                return true;
            } catch (IOException e) {
                LogUtils.e("start record failed", e);
                return false;
            }
        }
    }

    public synchronized boolean stopRecord() {
        if (mRecordStream == null) {
            return false;
        }
        closeRecord();
        return true;
    }

    @Override
    public void onDataCallBack(int handle, int dataType, byte[] data, int length) {
        synchronized (this) {
            if (handle != mRtspHandle) {
                return;
            }
            mLastFrame = new byte[length];
            System.arraycopy(data, 0, mLastFrame, 0, length);
            if (mRecordStream != null) {
                try {
                    mRecordStream.write(data, 0, length);
                } catch (IOException e) {
                    LogUtils.e("record failed", e);
                    closeRecord();
                }
            }
        }
        boolean shown = showFrame(data, length);
        synchronized (this) {
            if (handle != mRtspHandle || mLiveState != LIVE_STREAM) {
                return;
            }
            if (shown) {
                mLiveState = LIVE_PLAY;
                sendMessage(MSG_PLAY_SUCCESS);
                return;
            }
            // 开启播放库失败: the first frame can't be shown, so the stream is given up.
            mRtspHandle = -1;
            mLiveState = LIVE_INIT;
            mLastFrame = null;
        }
        RtspClient.getInstance().stopRtspProc(handle);
        sendMessage(MSG_START_PLAYER_FAIL);
    }

    /** Decodes one frame and draws it over the whole surface (when the surface is there). */
    private boolean showFrame(byte[] data, int length) {
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, length);
        if (bmp == null) {
            return false;
        }
        SurfaceHolder holder = mSurfaceView == null ? null : mSurfaceView.getHolder();
        Canvas canvas = holder == null ? null : holder.lockCanvas();
        if (canvas != null) {
            canvas.drawBitmap(bmp, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            holder.unlockCanvasAndPost(canvas);
        }
        bmp.recycle();
        return true;
    }

    /** The folder to write into, made if need be; null (and 10008 or 10009) when storage fails. */
    private File storageDir(String dir) {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            sendMessage(MSG_SD_CARD_FAIL);
            return null;
        }
        if (folder.getUsableSpace() < MIN_FREE_SPACE) {
            sendMessage(MSG_SD_CARD_FULL);
            return null;
        }
        return folder;
    }

    private void closeRecord() {
        if (mRecordStream != null) {
            try {
                mRecordStream.close();
            } catch (IOException e) {
                LogUtils.e("close record failed", e);
            }
            mRecordStream = null;
        }
    }

    private void sendMessage(int code) {
        if (mLiveCallBack != null) {
            mLiveCallBack.onMessageCallback(code);
        }
    }
}
