package com.hik.mcrsdk.rtsp;

/**
 * Stand-in for the Hikvision stream SDK's receiver of a live stream (see RtspClient).
 */
public interface RtspClientCallback {
    /** One frame of the stream (a JPEG picture here), on the stream's own thread. */
    void onDataCallBack(int handle, int dataType, byte[] data, int length);
}
