/*
 * One track point: latitude and longitude are fixed at construction and can be read back, while
 * elevation and time are set later and have no getters in this class.
 */
package tbl.ride.trajectory.entity;

/**
 * 描述：轨迹点，纬度、经度、海拔和时间
 */
public class TrkptBean {
    private double lat;
    private double lon;
    private double ele;
    private String time;

    public TrkptBean(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public void setEle(double ele) {
        this.ele = ele;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
