// Small replacement for AMap's location SDK (AMapLocationListener): the served SDK loads
// Android-only native code and needs AMap's key and positioning servers. Written from how this app
// calls it; not the library's code.
package com.amap.api.location;

/** Receives the fixes (or failures) of an AMapLocationClient. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation aMapLocation);
}
