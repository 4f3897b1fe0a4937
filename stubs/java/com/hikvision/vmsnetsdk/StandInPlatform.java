package com.hikvision.vmsnetsdk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Hikvision monitoring platform (VMS server, its cameras and their devices), which
 * can't be had here: one platform kept in memory, no network. VMSNetSDK and the RTSP stand-in
 * (com.hik.mcrsdk.rtsp.RtspClient) answer from it.
 *
 * <p>It is configured with the address and account of the app's settings (serverconfig.properties:
 * hkUrl, hkUser, hkPwd) and with the cameras that the stand-in backend's on-site jobs carry
 * (cameraId 001017 to 001026). Each camera sits on its own device "DEV" + camera id, whose login is
 * admin / 12345.
 */
public final class StandInPlatform {
    public static final String ADDRESS = "http://127.0.0.1:18087";
    static final String USER = "admin";
    static final String PASSWORD = "admin12345";

    public static final String STREAM_HOST = "127.0.0.1";
    public static final int STREAM_PORT = 554;

    public static final String DEVICE_USER = "admin";
    public static final String DEVICE_PASSWORD = "12345";

    private static final Set<String> CAMERAS = new HashSet<>(Arrays.asList(
            "001017", "001018", "001019", "001020", "001021",
            "001022", "001023", "001024", "001025", "001026"));

    /** session id -> user; play token -> session id. */
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    private StandInPlatform() {
    }

    static boolean isPlatform(String address) {
        return address != null && ADDRESS.equals(address.replaceAll("/+$", ""));
    }

    /** A new session id for a right account, else null. */
    static String login(String address, String user, String password) {
        if (!isPlatform(address) || !USER.equals(user) || !PASSWORD.equals(password)) {
            return null;
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, user);
        return session;
    }

    static boolean validSession(String session) {
        return session != null && sessions.containsKey(session);
    }

    static String newToken(String session) {
        if (!validSession(session)) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, session);
        return token;
    }

    public static boolean validToken(String token) {
        return token != null && validSession(tokens.get(token));
    }

    public static boolean hasCamera(String cameraId) {
        return cameraId != null && CAMERAS.contains(cameraId);
    }

    /** The device a camera sits on, or null for an unknown camera. */
    public static String deviceOf(String cameraId) {
        return hasCamera(cameraId) ? "DEV" + cameraId : null;
    }

    static boolean hasDevice(String deviceId) {
        return deviceId != null && deviceId.startsWith("DEV") && hasCamera(deviceId.substring(3));
    }
}
