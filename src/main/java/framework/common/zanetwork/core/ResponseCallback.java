/*
 * Callback pair for a request: a typed result on success, or the failure details.
 */
package framework.common.zanetwork.core;

import okhttp3.Response;

public interface ResponseCallback<T> {
    void onSuccess(T object);

    void onError(Response response, int errorCode, String errorMsg, Exception e);
}
