/*
 * Application class that keeps the application context in a static field for code without a
 * Context, and registers with the cloud push service at startup. After a successful registration,
 * the device id is saved to preferences under Constant.pushId.
 */
package hk.m4s.lr.repair.test;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

public class UeApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before push setup, so the register callback can use SharedPreferencesUtils, which
        // depends on this context.
        context = getApplicationContext();
        initCloudChannel();
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * 注册推送, 设备号存入 Constant.pushId, 登录后由首页上报
     */
    private void initCloudChannel() {
        PushServiceFactory.init(this);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                SharedPreferencesUtils.addgetSharedPreferences(Constant.pushId, pushService.getDeviceId());
            }

            // Failure is ignored, so no pushId is stored and later reads get their default value.
            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }
}
