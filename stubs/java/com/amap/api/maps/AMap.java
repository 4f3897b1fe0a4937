// Stand-in for AMap's map (com.amap.api.maps.AMap), a renderer: it keeps the markers and the
// listeners the app sets and calls them as the real map would; tapMarker, tapInfoWindow and
// tapMyLocationButton are what a person does on the drawn map. Written from the app's calls.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int myLocationType;
    private boolean locating;
    private Location myLocation;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Gives every marker added since the last clear, visible or not, whereas AMap's
        // getMapScreenMarkers gives only the markers within the current screen.
        return new ArrayList<>(markers);
    }

    /** The last fix the location source passed to the map, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    /** A tap on a marker: the app's listener first; unless it consumed the tap, the info window opens. */
    public void tapMarker(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker))
            marker.showInfoWindow();
    }

    /** A tap on a marker's open info window. */
    public void tapInfoWindow(Marker marker) {
        if (marker.isInfoWindowShown() && infoWindowClickListener != null)
            infoWindowClickListener.onInfoWindowClick(marker);
    }

    /** The location button (shown when enabled in UiSettings and my-location is on) asks the source to locate. */
    public void tapMyLocationButton() {
        if (!uiSettings.isMyLocationButtonEnabled() || !myLocationEnabled || locationSource == null)
            return;
        locating = true;
        locationSource.activate(new LocationSource.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(Location location) {
                myLocation = location;
            }
        });
    }

    void loaded() {
        if (mapLoadedListener != null)
            mapLoadedListener.onMapLoaded();
    }

    void destroy() {
        if (locating && locationSource != null)
            locationSource.deactivate();
        locating = false;
    }
}
