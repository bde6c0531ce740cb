// Stand-in for the location SDK's options (no registry serves the SDK). The stand-in
// LocationClient reads the scan span, the address flag and the direction flag.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    boolean isNeedAddress;
    boolean needDeviceDirect;
    int scanSpan;

    /** The stand-in always asks Android's GPS provider, whatever the mode. */
    public void setLocationMode(LocationMode mode) {
    }

    /** The stand-in hands on the device's coordinates as they come, whatever the type. */
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    /** Milliseconds between fixes; under 1000 the client locates once. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
