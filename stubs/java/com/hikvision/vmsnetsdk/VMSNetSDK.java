package com.hikvision.vmsnetsdk;

import com.hikvision.vmsnetsdk.netLayer.msp.deviceInfo.DeviceInfo;

/**
 * Stand-in for the Hikvision VMS client SDK (the monitoring platform can't be had here): the calls
 * the app makes, answered from the in-memory StandInPlatform; no network.
 */
public class VMSNetSDK {
    private static final VMSNetSDK instance = new VMSNetSDK();

    public static VMSNetSDK getInstance() {
        return instance;
    }

    /** Logs in to the platform at servAddr; on success fills servInfo with the session. */
    public boolean login(String servAddr, String userName, String password, String macAddress, ServInfo servInfo) {
        String session = StandInPlatform.login(servAddr, userName, password);
        if (session == null || servInfo == null) {
            return false;
        }
        servInfo.setSessionID(session);
        servInfo.setMagServer(new MagServer(StandInPlatform.STREAM_HOST, StandInPlatform.STREAM_PORT));
        servInfo.setAppNetId(0);
        servInfo.setUserAuthority(50);
        servInfo.setInternet(false);
        return true;
    }

    /** Fills cameraInfoEx for a camera of the platform; false for an unknown camera or session. */
    public boolean getCameraInfoEx(String servAddr, String sessionID, String cameraID, CameraInfoEx cameraInfoEx) {
        if (!StandInPlatform.isPlatform(servAddr) || !StandInPlatform.validSession(sessionID)
                || !StandInPlatform.hasCamera(cameraID) || cameraInfoEx == null) {
            return false;
        }
        cameraInfoEx.setId(cameraID);
        cameraInfoEx.setDeviceId(StandInPlatform.deviceOf(cameraID));
        cameraInfoEx.setDeviceNetId(0);
        cameraInfoEx.setCascadeFlag(0);
        return true;
    }

    /** Fills deviceInfo (name and login) for a device of the platform. */
    public boolean getDeviceInfo(String servAddr, String sessionID, String deviceID, DeviceInfo deviceInfo) {
        if (!StandInPlatform.isPlatform(servAddr) || !StandInPlatform.validSession(sessionID)
                || !StandInPlatform.hasDevice(deviceID) || deviceInfo == null) {
            return false;
        }
        deviceInfo.setDeviceName("现场摄像机" + deviceID.substring(3));
        deviceInfo.setLoginName(StandInPlatform.DEVICE_USER);
        deviceInfo.setLoginPsw(StandInPlatform.DEVICE_PASSWORD);
        return true;
    }

    /** A new play token of the session, or null when the session is unknown. */
    public String getPlayToken(String sessionID) {
        return StandInPlatform.newToken(sessionID);
    }
}
