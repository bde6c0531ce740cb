// Stand-in for the map SDK's OverlayItem (no registry serves the SDK): a marker; none is drawn.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
    public OverlayItem(GeoPoint point, String title, String snippet) {
    }

    /** The stand-in draws no marker. */
    public void setMarker(Drawable marker) {
    }
}
