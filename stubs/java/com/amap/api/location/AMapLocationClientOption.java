// Small replacement for AMap's location SDK (AMapLocationClientOption): the served SDK loads
// Android-only native code and needs AMap's key and positioning servers. Written from how this app
// calls it; not the library's code.
package com.amap.api.location;

/** How AMapLocationClient locates. The stand-in client gives one fix per startLocation either way. */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    /**
     * Both setters ignore their argument and only return this, unlike AMap's option, which keeps
     * the mode and the once flag for the client.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }
}
