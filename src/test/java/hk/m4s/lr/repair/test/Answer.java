package hk.m4s.lr.repair.test;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/** Keeps what a service call answered; await() lets the main looper run until the answer is there. */
public class Answer<T> implements ResponseCallback<T> {
    public T data;
    public String error;
    /**
     * Either callback sets this, so await() also ends on an error.
     */
    private boolean done;

    /** The parameters that the screens send: device type, token and the request as jsonText. */
    public static Map<String, Object> params(String token, String jsonText) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", token);
        parmas.put("jsonText", jsonText);
        return parmas;
    }

    @Override
    public void onSuccess(T object) {
        data = object;
        done = true;
    }

    @Override
    public void onError(Response response, int errorCode, String errorMsg, Exception e) {
        error = errorMsg;
        done = true;
    }

    /**
     * Returns this, so a call reads answer.await().data. After an error, data stays null and error
     * holds the message. If neither callback comes, it fails after the 15 seconds of Waits.until.
     */
    public Answer<T> await() {
        Waits.until(() -> done);
        return this;
    }
}
