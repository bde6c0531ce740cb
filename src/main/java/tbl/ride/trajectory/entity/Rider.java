/*
 * Plain holder for one rider's current and target weight, both kept as text exactly as entered,
 * and a gender held as an int code.
 */
package tbl.ride.trajectory.entity;

/**
 * 描述：设置页的骑行者，体重、目标体重和性别（0男，1女）
 */
public class Rider {
    private String weight;
    private String afterweight;
    private int gender;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAfterweight() {
        return afterweight;
    }

    public void setAfterweight(String afterweight) {
        this.afterweight = afterweight;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
