// Stand-in for AMap's map controls (com.amap.api.maps.UiSettings): keeps whether the location
// button is shown. Written from the app's calls, not AMap's code.
package com.amap.api.maps;

public class UiSettings {
    private boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
