// Small replacement for AMap's location SDK (AMapLocation): the served SDK loads Android-only
// native code and needs AMap's key and positioning servers. Written from how this app calls it;
// not the library's code.
package com.amap.api.location;

import android.location.Location;

/**
 * A fix from AMapLocationClient: an android.location.Location (so it can be handed on wherever a
 * Location is taken) with an error code, 0 for a good fix, and an error text otherwise.
 */
public class AMapLocation extends Location {

    int errorCode;
    String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
