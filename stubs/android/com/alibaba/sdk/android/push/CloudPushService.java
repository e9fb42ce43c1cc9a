// Stand-in for the Aliyun push SDK's CloudPushService: no cloud. Registering succeeds at once and the device id is
// a random id kept for the life of the process.
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {
    private final String deviceId = UUID.randomUUID().toString().replace("-", "");

    public void register(Context context, CommonCallback callback) {
        if (callback != null) {
            callback.onSuccess("success");
        }
    }

    public String getDeviceId() {
        return deviceId;
    }
}
