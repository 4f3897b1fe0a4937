// Small replacement for the MPermissions runtime-permission helper (the library is not served).
// Written from how this app calls it; not the library's code.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for runtime permissions and routes the answer through the activity's proxy class, found
 * by name: activity.getClass().getName() + "$$PermissionProxy" (created by reflection).
 */
public final class MPermissions {

    private static final String PROXY_SUFFIX = "$$PermissionProxy";

    private MPermissions() {
    }

    /**
     * All permissions already granted: the proxy's grant(activity, requestCode) runs at once.
     * Otherwise the system request is made and its answer must be passed to
     * {@link #onRequestPermissionsResult}.
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        findProxy(activity).grant(activity, requestCode);
    }

    /** Calls the proxy's grant when every result is granted, else its denied. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        PermissionProxy<Object> proxy = findProxy(activity);
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            proxy.grant(activity, requestCode);
        } else {
            proxy.denied(activity, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> findProxy(Object source) {
        String name = source.getClass().getName() + PROXY_SUFFIX;
        try {
            Class<?> proxyClass = Class.forName(name, true, source.getClass().getClassLoader());
            return (PermissionProxy<Object>) proxyClass.newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("No permission proxy " + name, e);
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create permission proxy " + name, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create permission proxy " + name, e);
        }
    }
}
