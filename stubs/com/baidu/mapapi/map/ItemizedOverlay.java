// Stand-in for the map SDK's ItemizedOverlay (no registry serves the SDK): keeps its markers.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
    private final List<T> items = new ArrayList<T>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
    }

    public void addItem(T item) {
        items.add(item);
    }

    public int size() {
        return items.size();
    }

    public void removeAll() {
        items.clear();
    }
}
