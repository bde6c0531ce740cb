// Stand-in for the search SDK's MKTransitRouteResult (no registry serves the SDK): a type of the listener only;
// the stand-in search plans no routes.
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
