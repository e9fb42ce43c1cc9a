// Stand-in for AMap's AMapLocation: a located position with its address parts, or an error code and text.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /**
     * These fields are fixed at construction here, with no setters, unlike AMap's AMapLocation,
     * whose address and error fields have setters.
     */
    private final String province;
    private final String city;
    private final String district;
    private final String address;
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(double latitude, double longitude, String province, String city, String district, String address,
                 int errorCode, String errorInfo) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    /** 0 when the location is good. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
