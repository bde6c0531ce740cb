// Stand-in for the search SDK's listener interface (no registry serves the SDK).
package com.baidu.mapapi.search;

public interface MKSearchListener {
    void onGetPoiResult(MKPoiResult result, int type, int iError);

    void onGetTransitRouteResult(MKTransitRouteResult result, int iError);

    void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError);

    void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError);

    void onGetAddrResult(MKAddrInfo result, int iError);

    void onGetBusDetailResult(MKBusLineResult result, int iError);

    void onGetSuggestionResult(MKSuggestionResult result, int iError);

    void onGetPoiDetailSearchResult(int type, int iError);

    void onGetShareUrlResult(MKShareUrlResult result, int type, int error);
}
