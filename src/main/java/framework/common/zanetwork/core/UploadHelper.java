/*
 * Uploads a local file to Aliyun OSS as an image or video under a random object key. put chooses
 * the endpoint (the static override if set, otherwise the caller's) and builds a client without
 * retries. The client takes its credentials from the STS address with the saved login token. It
 * then calls onRequestBefore on the calling thread and posts the outcome to the main thread. On
 * success the key is stored in Constant.uploadObject before onSuccess receives the HTTP status.
 * Failures are split into server errors and client errors.
 */
package framework.common.zanetwork.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import framework.common.Constant;
import framework.common.zanetwork.UeHttpUrl;
import framework.utils.SharedPreferencesUtils;

import java.util.UUID;

/**
 * 上传图片和视频到阿里云OSS, 回调都在主线程; 对象名记在 Constant.uploadObject
 */
public class UploadHelper {
    // 上传地址: 为空时用调用方给的地址
    public static String endpoint = null;
    /**
     * The bucket that every upload from both public methods goes to.
     */
    public static String bucketName = "repair1778";

    private static UploadHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Lazy creation under synchronized gives all callers one shared instance and its main-thread
     * handler.
     */
    public static synchronized UploadHelper getInstance() {
        if (instance == null) {
            instance = new UploadHelper();
        }
        return instance;
    }

    public void asyncPutObjectFromLocalFile(Context context, String endPoint, String filePath,
                                            UploadCallback<Integer> callback) {
        put(context, endPoint, filePath, "images/", ".jpg", callback);
    }

    public void asyncPutObjectFromLocalFiles(Context context, String endPoint, String filePath,
                                             UploadCallback<Integer> callback) {
        put(context, endPoint, filePath, "videos/", ".mp4", callback);
    }

    private void put(Context context, String endPoint, String filePath, String folder, String suffix,
                     final UploadCallback<Integer> callback) {
        // When the static override is non-null, it wins over the endpoint passed in.
        String url = endpoint != null ? endpoint : endPoint;
        ClientConfiguration conf = new ClientConfiguration();
        // With zero retries, a failed upload is reported once, straight away.
        conf.setMaxErrorRetry(0);
        if (endpoint != null) {
            Uri uri = Uri.parse(endpoint);
            // Sends the host and port of the override address as the client's IP-with-header
            // setting.
            conf.setIpWithHeader(uri.getHost() + ":" + uri.getPort());
        }
        // 不带长期密钥: 临时凭证 (STS) 由服务器发给已登录的用户
        OSSClient oss = new OSSClient(context.getApplicationContext(), url, new OSSAuthCredentialsProvider(
                UeHttpUrl.ossSts() + "?token=" + Uri.encode(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))), conf);
        // The key is the folder, then 32 hex characters from a UUID without dashes, then the
        // suffix, as in images/ + 32 hex + .jpg. A fresh client is built for every call.
        final String objectKey = folder + UUID.randomUUID().toString().replace("-", "") + suffix;
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);
        // Runs on the caller's thread before the upload starts. The success and failure callbacks
        // are instead posted to the main thread.
        callback.onRequestBefore();
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The key is set just before the callback so the success handler can read
                        // it. With several uploads running, it holds the key of whichever
                        // succeeded last.
                        Constant.uploadObject = objectKey;
                        callback.onSuccess(request, result.getStatusCode());
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException,
                                  final ServiceException serviceException) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A ServiceException means the server answered, so its raw message and
                        // status are passed on. Otherwise the failure is reported as networkError
                        // with the client exception.
                        if (serviceException != null) {
                            callback.onFailure(request, serviceException.getRawMessage(),
                                    serviceException.getStatusCode());
                        } else {
                            callback.onError(request, ResponseCode.networkError, clientException);
                        }
                    }
                });
            }
        });
    }
}
