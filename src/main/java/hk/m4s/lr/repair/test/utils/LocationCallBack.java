/*
 * One-method callback that receives an AMapLocation result.
 */
package hk.m4s.lr.repair.test.utils;

import com.amap.api.location.AMapLocation;

/**
 * 定位成功的回调
 */
public interface LocationCallBack {
    void AMapLocationListenerCallBack(AMapLocation amapLocation);
}
