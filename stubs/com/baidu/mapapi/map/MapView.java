// Stand-in for the map SDK's MapView (no registry serves the SDK; the SDK is a renderer): a real
// ViewGroup that keeps its overlays, centre and zoom. It draws no map; popups are child views.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final MapController controller = new MapController();
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return controller.center;
    }

    /** The stand-in shows no zoom controls. */
    public void setBuiltInZoomControls(boolean on) {
    }

    public void refresh() {
        invalidate();
    }

    /** Nothing renders, so there is nothing to pause. */
    public void onPause() {
    }

    /** Nothing renders, so there is nothing to resume. */
    public void onResume() {
    }

    public void destroy() {
        overlays.clear();
        removeAllViews();
    }
}
