// Stand-in for the search SDK's MKPoiResult (no registry serves the SDK).
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKPoiResult {
    private final ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

    public ArrayList<MKPoiInfo> getAllPoi() {
        return pois;
    }
}
