// Stand-in for the map SDK's MapController (no registry serves the SDK): keeps the centre of its
// MapView; nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    GeoPoint center;

    /** Nothing is drawn, so any zoom level is taken as it is. */
    public float setZoom(float zoomLevel) {
        return zoomLevel;
    }

    /** Clicks on the stand-in map reach only the views it holds. */
    public void enableClick(boolean click) {
    }

    public void setCenter(GeoPoint point) {
        center = point;
    }

    public void animateTo(GeoPoint point) {
        center = point;
    }
}
