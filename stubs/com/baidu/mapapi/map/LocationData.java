// Stand-in for the map SDK's LocationData (no registry serves the SDK).
package com.baidu.mapapi.map;

public class LocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float direction;
}
