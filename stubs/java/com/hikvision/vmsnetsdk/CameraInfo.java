package com.hikvision.vmsnetsdk;

/**
 * Stand-in for the Hikvision VMS SDK's camera list entry; the app only declares a field of it.
 */
public class CameraInfo {
}
