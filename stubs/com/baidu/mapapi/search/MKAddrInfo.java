// Stand-in for the search SDK's MKAddrInfo (no registry serves the SDK): a geocode answer.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKAddrInfo {
    /** 0 for a geocode (name to point). */
    public int type;
    public GeoPoint geoPt;
}
