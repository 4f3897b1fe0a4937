// Stand-in for AMap's map view (com.amap.api.maps.MapView): the real one is a renderer whose SDK
// loads Android-only native code and needs AMap's key and servers. This plain view draws nothing;
// it holds one AMap and tells the map its life cycle. Written from the app's calls, not AMap's code.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;
    private boolean loadedPosted;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null)
            map = new AMap();
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    /** The first time the view is shown, the map reports that it has loaded. */
    public void onResume() {
        if (!loadedPosted) {
            loadedPosted = true;
            post(new Runnable() {
                @Override
                public void run() {
                    getMap().loaded();
                }
            });
        }
    }

    /**
     * Empty here, unlike AMap's MapView, which pauses its map rendering on pause.
     */
    public void onPause() {
    }

    /**
     * Saves nothing, unlike AMap's MapView, which stores its map state in outState.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** A destroyed map stops its location source. */
    public void onDestroy() {
        getMap().destroy();
    }
}
