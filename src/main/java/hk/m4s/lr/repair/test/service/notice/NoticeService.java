/*
 * Sends push-setting and system-notice requests as POSTs through the inherited httpHelper and
 * forwards each outcome to a ResponseCallback. All four methods share one shape: they take the
 * caller's map, pick a URL (push settings from UeHttpUrl, notices from AcountUeHttpUrl), and
 * translate HttpCallback's success, error and failure into onSuccess or onError. The class
 * declares no fields of its own, so each request stands alone and no call depends on another
 * having run first. None of them reads context or shows any UI, so any loading indicator is up to
 * the caller.
 */
package hk.m4s.lr.repair.test.service.notice;

import android.content.Context;

import framework.common.zanetwork.AcountUeHttpUrl;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.HttpCallback;
import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.lr.repair.test.model.NoticeModelResult;
import hk.m4s.lr.repair.test.model.PushModelResult;
import hk.m4s.lr.repair.test.service.BaseService;

import java.util.Map;

import okhttp3.Response;

public class NoticeService extends BaseService {
    /**
     * Fetches the user's push settings; the reply is parsed as PushModelResult.
     */
    public static void userPushSetList(Context context
            , Map<String, Object> parmas, final ResponseCallback<PushModelResult> callback) {
        httpHelper.post(UeHttpUrl.userPushSetList(), parmas, new HttpCallback<PushModelResult>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, PushModelResult o) {

                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // An error carries an exception but no message, so the message slot is null; a
                // caller's onError has to cope with either argument being null.
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                // Worked mapping: a failure with message "m" and code 401 reaches the caller as
                // onError(response, 401, "m", null).
                callback.onError(response, code, failureMsg, null);
            }

        });
    }
    /**
     * The reply is typed as a raw Map rather than a model class, so the caller reads whatever keys
     * httpHelper puts in it.
     */
    public static void userPushSetUpdate(Context context
            , Map<String, Object> parmas, final ResponseCallback<Map> callback) {
        httpHelper.post(UeHttpUrl.userPushSetUpdate(), parmas, new HttpCallback<Map>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, Map o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code, failureMsg, null);
            }

        });
    }
    public static void sysNoticeList(Context context
            , Map<String, Object> parmas, final ResponseCallback<NoticeModelResult> callback) {
        // The notice list and notice-read calls both use AcountUeHttpUrl and the same
        // NoticeModelResult type, so one callback type serves both.
        httpHelper.post(AcountUeHttpUrl.sysNoticeList(), parmas, new HttpCallback<NoticeModelResult>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, NoticeModelResult o) {

                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code, failureMsg, null);
            }

        });
    }
    public static void sysNoticeRead(Context context
            , Map<String, Object> parmas, final ResponseCallback<NoticeModelResult> callback) {
        // Posts to the notice-read URL; the only request input is parmas, and the reply is parsed
        // into NoticeModelResult just like the list.
        httpHelper.post(AcountUeHttpUrl.sysNoticeRead(), parmas, new HttpCallback<NoticeModelResult>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, NoticeModelResult o) {

                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code, failureMsg, null);
            }

        });
    }
}
