package com.hikvision.vmsnetsdk;

/**
 * Stand-in for the Hikvision VMS SDK's stream server address (see StandInPlatform).
 */
public class MagServer {
    private final String magStreamSerAddr;
    private final int magStreamSerPort;

    MagServer(String magStreamSerAddr, int magStreamSerPort) {
        this.magStreamSerAddr = magStreamSerAddr;
        this.magStreamSerPort = magStreamSerPort;
    }

    public String getMagStreamSerAddr() {
        return magStreamSerAddr;
    }

    public int getMagStreamSerPort() {
        return magStreamSerPort;
    }
}
