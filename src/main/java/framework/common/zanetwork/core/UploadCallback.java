/*
 * Callback shape for object uploads, mirroring HttpCallback but carrying the PutObjectRequest
 * instead of a response.
 */
package framework.common.zanetwork.core;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public abstract class UploadCallback<T> {
    public abstract void onRequestBefore();

    public abstract void onSuccess(PutObjectRequest request, T t);

    public abstract void onError(PutObjectRequest request, int errorCode, Exception e);

    public abstract void onFailure(PutObjectRequest request, String failureMsg, int code);
}
