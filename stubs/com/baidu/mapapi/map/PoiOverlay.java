// Stand-in for the map SDK's PoiOverlay (no registry serves the SDK): keeps the places of a
// search; a tap on place i reaches onTap(i).
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

public class PoiOverlay extends Overlay {
    private ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

    public PoiOverlay(Activity activity, MapView mapView) {
    }

    public void setData(ArrayList<MKPoiInfo> pois) {
        this.pois = pois;
    }

    public MKPoiInfo getPoi(int index) {
        return pois.get(index);
    }

    public int size() {
        return pois.size();
    }

    protected boolean onTap(int index) {
        return false;
    }
}
