// Stand-in for the location SDK's BDLocation (no registry serves the SDK): one fix, filled by
// the stand-in LocationClient from an android.location.Location.
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    float radius;
    float direction;
    String city;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDerect() {
        return direction;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
