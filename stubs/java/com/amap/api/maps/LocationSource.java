// Stand-in for AMap's com.amap.api.maps.LocationSource: what the map asks for its location.
// Written from the app's calls, not AMap's code.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
