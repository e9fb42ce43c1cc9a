// Stand-in for AMap's AMapLocationClientOption: how the client should locate. The stand-in client always reports
// once per startLocation, whatever the option says.
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean onceLocation;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }
}
