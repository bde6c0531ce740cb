// Stand-in for the search SDK's MKWalkingRouteResult (no registry serves the SDK): a type of the listener only;
// the stand-in search plans no routes.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {
}
