package com.hikvision.vmsnetsdk;

/**
 * Stand-in for the Hikvision VMS SDK's camera details (see StandInPlatform).
 */
public class CameraInfoEx {
    private String id;
    private String deviceId;
    private int deviceNetId;
    private int cascadeFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceNetId() {
        return deviceNetId;
    }

    void setDeviceNetId(int deviceNetId) {
        this.deviceNetId = deviceNetId;
    }

    public int getCascadeFlag() {
        return cascadeFlag;
    }

    void setCascadeFlag(int cascadeFlag) {
        this.cascadeFlag = cascadeFlag;
    }
}
