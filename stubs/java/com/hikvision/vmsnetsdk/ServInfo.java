package com.hikvision.vmsnetsdk;

/**
 * Stand-in for the Hikvision VMS SDK's login result (see StandInPlatform): the session and the
 * stream server of the platform.
 */
public class ServInfo {
    private String sessionID;
    private MagServer magServer;
    private int appNetId;
    private int userAuthority;
    private boolean internet;

    public String getSessionID() {
        return sessionID;
    }

    void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public MagServer getMagServer() {
        return magServer;
    }

    void setMagServer(MagServer magServer) {
        this.magServer = magServer;
    }

    public int getAppNetId() {
        return appNetId;
    }

    void setAppNetId(int appNetId) {
        this.appNetId = appNetId;
    }

    public int getUserAuthority() {
        return userAuthority;
    }

    void setUserAuthority(int userAuthority) {
        this.userAuthority = userAuthority;
    }

    public boolean isInternet() {
        return internet;
    }

    void setInternet(boolean internet) {
        this.internet = internet;
    }
}
