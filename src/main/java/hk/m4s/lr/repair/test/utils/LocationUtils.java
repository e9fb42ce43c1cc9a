/*
 * Wraps one shared AMap location client that asks for a single fix. initLocation builds a fresh
 * client and stores the callback; startLocation then requests a fix and stopLocation halts it. A
 * result with error code 0 goes to the stored callback, and other codes are only logged. start and
 * stop do nothing until initLocation has run.
 */
package hk.m4s.lr.repair.test.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：initLocation 后 startLocation，定位成功交给 LocationCallBack
 */
public class LocationUtils {
    private static LocationUtils instance;
    private AMapLocationClient mLocationClient;
    private LocationCallBack callBack;

    /**
     * Lazy singleton, so every caller shares the same client and callback.
     */
    public static LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public void initLocation(Context context, LocationCallBack callBack) {
        this.callBack = callBack;
        // A second initLocation destroys the previous client before replacing it, so only the
        // newest client and callback stay active.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // The application context keeps the client from holding on to the calling Activity.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Once mode: each startLocation yields one result rather than continuous updates.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation == null) {
                    return;
                }
                if (amapLocation.getErrorCode() == 0) {
                    // This reads the field, not a captured parameter, so a later initLocation's
                    // callback is the one that gets called.
                    if (LocationUtils.this.callBack != null) {
                        LocationUtils.this.callBack.AMapLocationListenerCallBack(amapLocation);
                    }
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }
        });
    }

    public void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }
}
