package com.hik.mcrsdk.rtsp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.hikvision.vmsnetsdk.StandInPlatform;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Hikvision stream SDK's RTSP client (the camera platform and its stream can't be
 * had here). It works in memory, with no network: a stream of a camera of the stand-in platform
 * (com.hikvision.vmsnetsdk.StandInPlatform) is a thread that hands its callback a JPEG frame (the
 * camera id and the time drawn on a grey picture) ten times a second until it is stopped.
 */
public class RtspClient {
    public static final int DATATYPE_STREAM = 2;

    public static final int ERROR_BAD_URL = 1;
    public static final int ERROR_NO_CAMERA = 2;
    public static final int ERROR_BAD_TOKEN = 3;
    public static final int ERROR_BAD_LOGIN = 4;

    private static final long FRAME_MILLIS = 100;
    private static final RtspClient instance = new RtspClient();

    private final Map<Integer, Thread> streams = new ConcurrentHashMap<>();
    private int nextHandle = 1;
    private volatile int lastError;

    public static RtspClient getInstance() {
        return instance;
    }

    public String generateLiveUrl(LiveInfo liveInfo) {
        return liveInfo.toUrl();
    }

    /** Starts the stream at url with the device login; its handle, or -1 (see getLastError). */
    public synchronized int startRtspProc(String url, String name, String password, final RtspClientCallback callback) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || !"rtsp".equals(uri.getScheme()) || uri.getPathSegments().size() != 2) {
            lastError = ERROR_BAD_URL;
            return -1;
        }
        final String cameraId = uri.getPathSegments().get(1);
        if (!StandInPlatform.hasCamera(cameraId)) {
            lastError = ERROR_NO_CAMERA;
            return -1;
        }
        if (!StandInPlatform.validToken(uri.getQueryParameter("token"))) {
            lastError = ERROR_BAD_TOKEN;
            return -1;
        }
        if (!StandInPlatform.DEVICE_USER.equals(name) || !StandInPlatform.DEVICE_PASSWORD.equals(password)) {
            lastError = ERROR_BAD_LOGIN;
            return -1;
        }
        final int handle = nextHandle++;
        Thread t = new Thread("rtsp-" + cameraId + "-" + handle) {
            @Override
            public void run() {
                while (streams.get(handle) == this) {
                    byte[] frame = frame(cameraId);
                    callback.onDataCallBack(handle, DATATYPE_STREAM, frame, frame.length);
                    try {
                        Thread.sleep(FRAME_MILLIS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        t.setDaemon(true);
        streams.put(handle, t);
        t.start();
        return handle;
    }

    public boolean stopRtspProc(int handle) {
        Thread t = streams.remove(handle);
        if (t == null) {
            return false;
        }
        t.interrupt();
        return true;
    }

    public int getLastError() {
        return lastError;
    }

    private static byte[] frame(String cameraId) {
        Bitmap bmp = Bitmap.createBitmap(352, 288, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(20);
        canvas.drawText(cameraId, 16, 32, paint);
        canvas.drawText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()), 16, 60, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bmp.recycle();
        return out.toByteArray();
    }
}
