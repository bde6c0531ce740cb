// Stand-in for the search SDK's MKPoiInfo (no registry serves the SDK): one place.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
    public String name;
    public String address;
    public String city;
    public GeoPoint pt;
}
