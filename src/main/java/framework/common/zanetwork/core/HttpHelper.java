/*
 * Sends form-encoded POST requests with OkHttp and returns the results through callbacks on the
 * main thread. post builds the form, calls onRequestBefore on the calling thread, and queues the
 * call. A transport, HTTP or parse problem goes to onError. A non-zero code goes to onFailure, and
 * code 0 goes to onSuccess with data parsed by the callback's type. Every error passes through
 * callbackError, which hands it to HttpResopnseHandler before onError.
 */
package framework.common.zanetwork.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import framework.common.zanetwork.ResponseResult;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 以表单POST请求接口, 应答为 {"code","msg","data"}: code为0时按调用方的类型解析data,
 * 调用方要String时交出整个应答; 回调都在主线程。
 */
public class HttpHelper {
    private static HttpHelper instance;
    /**
     * Trimmed URL of the most recent post; being static, it is shared with CanceHttpHelper.
     */
    private static String requestUrl = "";
    private final OkHttpClient client;
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected HttpHelper() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    public static String getRequestUrl() {
        return requestUrl;
    }

    public <T> void post(String url, Map<String, Object> params, final HttpCallback<T> callback) {
        requestUrl = url.trim();
        FormBody.Builder form = new FormBody.Builder();
        // Null values are left out rather than sent; other values go through String.valueOf, so 5
        // is sent as "5".
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Request request = new Request.Builder().url(requestUrl).post(form.build()).build();
        // Unlike the other callbacks, this one runs on the caller's thread, before the call is
        // queued.
        callback.onRequestBefore();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callbackError(callback, null, ResponseCode.networkError, e);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // Any status outside 200–299 is reported as httpError without reading the body.
                if (!response.isSuccessful()) {
                    response.close();
                    callbackError(callback, response, ResponseCode.httpError, null);
                    return;
                }
                try {
                    String body = response.body().string();
                    final ResponseResult result = gson.fromJson(body, ResponseResult.class);
                    // Gson returns null for an empty body, which is reported as msgError.
                    if (result == null) {
                        callbackError(callback, response, ResponseCode.msgError, null);
                    } else if (result.getCode() == 0) {
                        // A String callback receives the whole body, envelope included; other
                        // types get only data, e.g. data {"list":[...]} parsed into
                        // AddressModelResult.
                        final T data = callback.mType == String.class ? (T) body
                                : (T) gson.fromJson(result.getData(), callback.mType);
                        // Parsing runs on OkHttp's thread; only the callback itself is posted to
                        // the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response, data);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(response, result.getMsg(), result.getCode());
                            }
                        });
                    }
                } catch (IOException e) {
                    // A failure while reading the body counts as a network error, not a data
                    // error.
                    callbackError(callback, response, ResponseCode.networkError, e);
                } catch (JsonParseException e) {
                    // Malformed JSON, or data that does not fit the target type, is reported as
                    // dataError.
                    callbackError(callback, response, ResponseCode.dataError, e);
                }
            }
        });
    }

    private void callbackError(final HttpCallback<?> callback, final Response response, final int code,
                               final Exception e) {
        // The global handler and then onError both run on the main thread; a message is passed
        // only when there is an exception.
        handler.post(new Runnable() {
            @Override
            public void run() {
                HttpResopnseHandler.HandleError(code, e == null ? null : e.getMessage());
                callback.onError(response, code, e);
            }
        });
    }
}
