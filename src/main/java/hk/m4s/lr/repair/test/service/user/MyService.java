/*
 * Groups user-account, tool and order requests, each a POST through the inherited httpHelper whose
 * outcome is relayed to a caller's ResponseCallback. Every method sends the caller's map as the
 * request parameters. It maps HttpCallback's success to onSuccess and both error and failure to
 * onError, with a null message or a null exception respectively. Four methods, checkPass,
 * findUserReturnOrder, findOrderListByUser and findOrderDetails, show a progress dialog before the
 * request and hide it in each of the three outcomes before the callback runs; those are the only
 * places context is read. URLs come from UeHttpUrl or AcountUeHttpUrl helpers, except for the two
 * carowner order queries, which append a fixed path to STORE_ORDER_SERVER.
 */
package hk.m4s.lr.repair.test.service.user;

import android.content.Context;

import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.AcountUeHttpUrl;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.HttpCallback;
import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.lr.repair.test.model.CommonToolModelResult;
import hk.m4s.lr.repair.test.model.MyOrderModel;
import hk.m4s.lr.repair.test.model.MyOrderTuiModel;
import hk.m4s.lr.repair.test.model.MyToolModelResult;
import hk.m4s.lr.repair.test.model.OrderDetailModel;
import hk.m4s.lr.repair.test.model.UserinfoModel;
import hk.m4s.lr.repair.test.service.BaseService;

import java.util.Map;

import okhttp3.Response;

public class MyService extends BaseService {


    /**
     * Loads the user's profile from the userById URL into UserinfoModel; the update, phone and
     * password-check calls below reuse that model type.
     */
    public static void userInfo(Context context
            , Map<String, Object> parmas, final ResponseCallback<UserinfoModel> callback) {
        httpHelper.post(UeHttpUrl.userById(), parmas, new HttpCallback<UserinfoModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, UserinfoModel o) {

                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                // Like the other calls without a dialog, nothing here touches the UI, so showing a
                // loading state is left to the caller.
                callback.onError(response, code, failureMsg, null);
            }
        });
    }
    /**
     * Sends profile changes; the only input besides the callback is parmas, and the reply is
     * parsed as UserinfoModel too.
     */
    public static void userByIdUpdate(Context context
            , Map<String, Object> parmas, final ResponseCallback<UserinfoModel> callback) {
        httpHelper.post(UeHttpUrl.userByIdUpdate(), parmas, new HttpCallback<UserinfoModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, UserinfoModel o) {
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
    public static void updatePhone(Context context
            , Map<String, Object> parmas, final ResponseCallback<UserinfoModel> callback) {
        // Named updatePhone but posts to the putTel URL, which matters when searching for where
        // that endpoint is used.
        httpHelper.post(UeHttpUrl.putTel(), parmas, new HttpCallback<UserinfoModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, UserinfoModel o) {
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
    public static void checkPass(Context context
            , Map<String, Object> parmas, final ResponseCallback<UserinfoModel> callback) {
        // The password check is the only account call in this class that blocks the screen with a
        // progress dialog.
        httpHelper.post(AcountUeHttpUrl.checkPass(), parmas, new HttpCallback<UserinfoModel>() {
            @Override
            public void onRequestBefore() {
                // Shown before the request starts; each of the three outcome handlers below must
                // hide it, or it would stay on screen after the reply.
                UeDialog.showprogressDialog(context,"","验证中...",false);
            }

            @Override
            public void onSuccess(Response response, UserinfoModel o) {
                UeDialog.hideProgress();
                // hideProgress runs first, so the dialog is already gone by the time the caller's
                // onSuccess code runs.
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                UeDialog.hideProgress();
                // A failure with message "m" and code 500 hides the dialog and then reaches the
                // caller as onError(response, 500, "m", null).
                callback.onError(response, code, failureMsg, null);
            }
        });
    }
    public static void deviceUpdateImg(Context context
            , Map<String, Object> parmas, final ResponseCallback<Map> callback) {
        // The reply is a raw Map, not a model class, so callers read its fields by key.
        httpHelper.post(UeHttpUrl.deviceUpdateImg(), parmas, new HttpCallback<Map>() {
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
    public static void commonToolList(Context context
            , Map<String, Object> parmas, final ResponseCallback<CommonToolModelResult> callback) {
        // commonToolList and toolUseList both parse into CommonToolModelResult, so a caller can
        // handle either reply with the same callback type.
        httpHelper.post(UeHttpUrl.commonToolList(), parmas, new HttpCallback<CommonToolModelResult>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, CommonToolModelResult o) {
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
    public static void toolUseList(Context context
            , Map<String, Object> parmas, final ResponseCallback<CommonToolModelResult> callback) {
        // Differs from commonToolList only in the URL taken from UeHttpUrl; parameters and result
        // handling are identical.
        httpHelper.post(UeHttpUrl.toolUseList(), parmas, new HttpCallback<CommonToolModelResult>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, CommonToolModelResult o) {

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
    public static void toolBoxList(Context context
            , Map<String, Object> parmas, final ResponseCallback<MyToolModelResult> callback) {
        // The tool box list has its own result type, MyToolModelResult, unlike the two tool lists
        // above.
        httpHelper.post(UeHttpUrl.toolBoxList(), parmas, new HttpCallback<MyToolModelResult>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, MyToolModelResult o) {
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

    public static void findUserReturnOrder(Context context
            , Map<String, Object> parmas, final ResponseCallback<MyOrderTuiModel> callback) {
        // Return-order query; like the two carowner order calls below, it shows a progress dialog
        // and hides it on every outcome.
        httpHelper.post(UeHttpUrl.findUserReturnOrder(), parmas, new HttpCallback<MyOrderTuiModel>() {
            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context,"","加载中...",false);
            }

            @Override
            public void onSuccess(Response response, MyOrderTuiModel o) {
                UeDialog.hideProgress();
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                // The dialog closes before the exception is passed on with a null message.
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                UeDialog.hideProgress();
                callback.onError(response, code, failureMsg, null);
            }

        });
    }
    public static void findOrderListByUser(Context context
            , Map<String, Object> parmas, final ResponseCallback<MyOrderModel> callback) {
        // The URL is built by plain string concatenation, and the relative path has no leading
        // slash, so STORE_ORDER_SERVER has to end with one for the address to be well formed.
        httpHelper.post(UeHttpUrl.STORE_ORDER_SERVER + "app/store/carownerOrder/findOrderListByUser", parmas, new HttpCallback<MyOrderModel>() {
            @Override
            public void onRequestBefore() {
                // Same blocking dialog as the return-order query; it is hidden in onSuccess,
                // onError and onFailure.
                UeDialog.showprogressDialog(context,"","加载中...",false);
            }

            @Override
            public void onSuccess(Response response, MyOrderModel o) {
                UeDialog.hideProgress();
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                UeDialog.hideProgress();
                callback.onError(response, code, failureMsg, null);
            }

        });
    }
    public static void findOrderDetails(Context context
            , Map<String, Object> parmas, final ResponseCallback<OrderDetailModel> callback) {
        // Shares the STORE_ORDER_SERVER prefix with findOrderListByUser, so changing that constant
        // moves both order endpoints at once.
        httpHelper.post(UeHttpUrl.STORE_ORDER_SERVER + "app/store/carownerOrder/findOrderDetails", parmas, new HttpCallback<OrderDetailModel>() {
            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context,"","获取中...",false);
            }

            @Override
            public void onSuccess(Response response, OrderDetailModel o) {
                UeDialog.hideProgress();
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // On error the dialog closes first, then the exception reaches the caller with a
                // null message.
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                UeDialog.hideProgress();
                // Last of the three exits: whichever outcome httpHelper reports, the dialog shown
                // in onRequestBefore is hidden before the caller is told.
                callback.onError(response, code, failureMsg, null);
            }

        });
    }
}
