package com.hik.mcrsdk.rtsp;

/**
 * Stand-in for the Hikvision stream SDK's live request: what RtspClient.generateLiveUrl puts into
 * a live stream address.
 */
public class LiveInfo {
    private String magIp;
    private int magPort;
    private String cameraIndexCode;
    private String token;
    private int streamType;
    private int mcuNetID;
    private int deviceNetID;
    private int iPriority;
    private int cascadeFlag;
    private int isInternet;
    private boolean bTranscode;

    public void setMagIp(String magIp) {
        this.magIp = magIp;
    }

    public void setMagPort(int magPort) {
        this.magPort = magPort;
    }

    public void setCameraIndexCode(String cameraIndexCode) {
        this.cameraIndexCode = cameraIndexCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setMcuNetID(int mcuNetID) {
        this.mcuNetID = mcuNetID;
    }

    public void setDeviceNetID(int deviceNetID) {
        this.deviceNetID = deviceNetID;
    }

    public void setiPriority(int iPriority) {
        this.iPriority = iPriority;
    }

    public void setCascadeFlag(int cascadeFlag) {
        this.cascadeFlag = cascadeFlag;
    }

    public void setIsInternet(int isInternet) {
        this.isInternet = isInternet;
    }

    public void setbTranscode(boolean bTranscode) {
        this.bTranscode = bTranscode;
    }

    /** The address, e.g. rtsp://127.0.0.1:554/live/001017?token=..&streamtype=-1&transcode=0. */
    String toUrl() {
        return "rtsp://" + magIp + ":" + magPort + "/live/" + cameraIndexCode
                + "?token=" + token + "&streamtype=" + streamType + "&transcode=" + (bTranscode ? 1 : 0)
                + "&internet=" + isInternet + "&mcu=" + mcuNetID + "&device=" + deviceNetID
                + "&priority=" + iPriority + "&cascade=" + cascadeFlag;
    }
}
