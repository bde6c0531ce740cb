// Stand-in for the map SDK's OverlayItem (no registry serves the SDK): a marker at a point.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
    private final GeoPoint point;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
    }

    public GeoPoint getPoint() {
        return point;
    }

    /** The stand-in draws no marker. */
    public void setMarker(Drawable marker) {
    }
}
