// Stand-in for AMap's location SDK (AMapLocationClient): the served SDK loads Android-only native
// code and needs AMap's key and positioning servers, so this one reads Android's LocationManager.
// Written from how this app calls it; not the library's code.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Locates through Android's LocationManager: startLocation takes the last known fix of the GPS
 * provider, else of the network provider, and hands it to the listener on the main looper, as a
 * fix would arrive later. With neither (or without the location permission) the listener gets an
 * AMapLocation whose getErrorCode() is not 0 and whose getErrorInfo() says why. One fix per
 * startLocation (the app only asks for single fixes).
 */
public class AMapLocationClient {

    static final int ERROR_NO_FIX = 6;
    static final int ERROR_NO_PERMISSION = 12;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private Runnable pending;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is stored but never read, so mode and once settings change nothing here, whereas
     * AMap's client follows them and by default keeps locating until stopped.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        final AMapLocation result = locate();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        };
        main.post(pending);
    }

    public void stopLocation() {
        if (pending != null) {
            main.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return failure(ERROR_NO_FIX, "定位服务不可用");
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last;
            try {
                last = lm.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                return failure(ERROR_NO_PERMISSION, "缺少定位权限");
            } catch (IllegalArgumentException e) {
                last = null; // a provider this device does not have
            }
            if (last != null) {
                return new AMapLocation(last);
            }
        }
        return failure(ERROR_NO_FIX, "未能获取位置");
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation l = new AMapLocation(LocationManager.GPS_PROVIDER);
        l.errorCode = code;
        l.errorInfo = info;
        return l;
    }
}
