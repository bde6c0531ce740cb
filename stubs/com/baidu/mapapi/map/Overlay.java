// Stand-in for the map SDK's Overlay (no registry serves the SDK): what a MapView keeps.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
