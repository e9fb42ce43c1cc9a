/*
 * Reports whether the active network is Wi-Fi.
 */
package hk.m4s.lr.repair.test.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    /**
     * 当前是否连着 WiFi
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the result is false. Only TYPE_WIFI counts, so mobile data or
        // Ethernet also give false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
