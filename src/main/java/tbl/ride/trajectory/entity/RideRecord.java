/*
 * Plain serializable holder for one ride, every measurement kept as a display-ready string.
 * OverActivity reads it from an intent extra, sets the date and shows the values verbatim before
 * saving.
 */
package tbl.ride.trajectory.entity;

import java.io.Serializable;

/**
 * 描述：一次骑行的记录，放进Intent传给OverActivity，并存入record.db
 */
public class RideRecord implements Serializable {
    /**
     * A fixed value keeps a serialized record readable by this class after recompiling, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * Values are held as given, with no units or formatting added, so the sender's text is exactly
     * what is shown and stored.
     */
    private String speed;
    private String distance;
    private String calorie;
    private String date;
    private String altitude;
    private String duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
