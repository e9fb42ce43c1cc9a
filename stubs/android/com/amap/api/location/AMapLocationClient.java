// Stand-in for AMap's AMapLocationClient (the location device): startLocation reports, on the main thread soon
// after, one AMapLocation built from the static settings below, which a run may change.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static double latitude = 22.5431;
    public static double longitude = 114.0579;
    public static String province = "广东省";
    public static String city = "深圳市";
    public static String district = "福田区";
    public static String address = "广东省深圳市福田区深南大道";
    /** Anything but 0 makes the reported location an error with errorInfo. */
    public static int errorCode = 0;
    public static String errorInfo = "success";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(latitude, longitude, province, city, district, address,
                        errorCode, errorInfo));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
