/*
 * Exposes device, maintenance, check and business endpoints as static request helpers built on the
 * inherited httpHelper. Every method posts the caller's parameter map to one UeHttpUrl address and
 * lets the helper parse the body into its HttpCallback's generic type. It then forwards the
 * outcome to the caller's ResponseCallback. The first fourteen methods show no dialog. The last
 * three open a progress dialog on the given Context in onRequestBefore and close it in each result
 * callback before the caller is notified. The only shared state is the httpHelper inherited from
 * BaseService.
 */
package hk.m4s.lr.repair.test.service.device;

import android.content.Context;

import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.HttpCallback;
import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.lr.repair.test.model.CenterMainModelResult;
import hk.m4s.lr.repair.test.model.DeviceModelResult;
import hk.m4s.lr.repair.test.model.DeviceRepalyModelResult;
import hk.m4s.lr.repair.test.model.MainInfoModel;
import hk.m4s.lr.repair.test.model.MaintenanceInfoModelResult;
import hk.m4s.lr.repair.test.model.MaintenanceModelResult;
import hk.m4s.lr.repair.test.model.MaintenancekModel;
import hk.m4s.lr.repair.test.model.NoticeDeviceModelResult;
import hk.m4s.lr.repair.test.service.BaseService;

import java.util.Map;

import okhttp3.Response;

public class DeviceListervice extends BaseService {

    /**
     * Posts to the same deviceList address as deviceList below but parses the reply as a
     * MaintenanceModelResult. The two differ only in the type the caller receives, so changing
     * that address affects both.
     */
    public static void deviceLists(Context context, Map<String, Object> parmas, final ResponseCallback<MaintenanceModelResult> callback) {

        httpHelper.post(UeHttpUrl.deviceList(), parmas, new HttpCallback<MaintenanceModelResult>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, MaintenanceModelResult o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Error path: the caller gets the code and the exception, with null where the
                // message would go.
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                // Failure path: the caller gets the code and the helper's failure message, with
                // null where the exception would go. A caller's onError can therefore tell the two
                // paths apart by which argument is non-null.
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }

    /**
     * Parses the deviceList reply as a DeviceModelResult. No dialog is shown, so the caller
     * decides how to signal loading.
     */
    public static void  deviceList ( Context context, Map<String, Object> parmas , final ResponseCallback<DeviceModelResult> callback){

        httpHelper.post(UeHttpUrl.deviceList(), parmas, new HttpCallback<DeviceModelResult>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, DeviceModelResult o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }

    /**
     * Same pattern against the myDeviceList address. The parameter map passes through unchanged,
     * so whatever keys this endpoint expects must come from the caller.
     */
    public static void  myDeviceList ( Context context, Map<String, Object> parmas , final ResponseCallback<DeviceModelResult> callback){

        httpHelper.post(UeHttpUrl.myDeviceList(), parmas, new HttpCallback<DeviceModelResult>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, DeviceModelResult o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }

    /**
     * Delivers a CenterMainModelResult. Like the other calls above the final three, it leaves
     * onRequestBefore empty.
     */
    public static void  centerCheckMainList ( Context context, Map<String, Object> parmas , final ResponseCallback<CenterMainModelResult> callback){

        httpHelper.post(UeHttpUrl.centerCheckMainList(), parmas, new HttpCallback<CenterMainModelResult>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, CenterMainModelResult o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }

    /**
     * Looks up by the maintenancekByDeviceId address and parses into a MaintenancekModel, the same
     * type checkId below returns.
     */
    public static void maintenancekByDeviceId(Context context, Map<String, Object> parmas, final ResponseCallback<MaintenancekModel> callback) {

        httpHelper.post(UeHttpUrl.maintenancekByDeviceId(), parmas, new HttpCallback<MaintenancekModel>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, MaintenancekModel o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }




    /**
     * The method name differs from the address it uses: it posts to checkByDeviceId. The reply
     * shares the MaintenancekModel type with maintenancekByDeviceId, so callers of both handle one
     * model.
     */
    public static void  checkId( Context context, Map<String, Object> parmas , final ResponseCallback<MaintenancekModel> callback){

        httpHelper.post(UeHttpUrl.checkByDeviceId(), parmas, new HttpCallback<MaintenancekModel>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, MaintenancekModel o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }



    /**
     * Posts to deviceMaintenanceList and reuses MaintenanceModelResult, the result type of
     * deviceLists.
     */
    public static void  deviceMaintenanceList ( Context context, Map<String, Object> parmas , final ResponseCallback<MaintenanceModelResult> callback){

        httpHelper.post(UeHttpUrl.deviceMaintenanceList(), parmas, new HttpCallback<MaintenanceModelResult>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, MaintenanceModelResult o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Every non-dialog method forwards errors the same way, so a change to the
                // callback contract has to be repeated in each of them.
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }


    /**
     * Parses into a MainInfoModel. deviceCheckInfo below differs only in the address it posts to.
     */
    public static void  deviceMaintenanceInfo ( Context context, Map<String, Object> parmas , final ResponseCallback<MainInfoModel> callback){

        httpHelper.post(UeHttpUrl.deviceMaintenanceInfo(), parmas, new HttpCallback<MainInfoModel>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, MainInfoModel o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }

    /**
     * Check-side counterpart of deviceMaintenanceInfo, with the same MainInfoModel result.
     */
    public static void  deviceCheckInfo ( Context context, Map<String, Object> parmas , final ResponseCallback<MainInfoModel> callback){

        httpHelper.post(UeHttpUrl.deviceCheckInfo(), parmas, new HttpCallback<MainInfoModel>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, MainInfoModel o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }




    /**
     * Returns a MaintenanceInfoModelResult, the type shared with the two push calls below.
     */
    public static void  taskByState( Context context, Map<String, Object> parmas , final ResponseCallback<MaintenanceInfoModelResult> callback){

        httpHelper.post(UeHttpUrl.taskByState(), parmas, new HttpCallback<MaintenanceInfoModelResult>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, MaintenanceInfoModelResult o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }



    /**
     * Submits to deviceMaintenancePush without a progress dialog, unlike the three update calls at
     * the end. A caller that wants to block input while this runs has to do so itself.
     */
    public static void  deviceMaintenancePush( Context context, Map<String, Object> parmas , final ResponseCallback<MaintenanceInfoModelResult> callback){

        httpHelper.post(UeHttpUrl.deviceMaintenancePush(), parmas, new HttpCallback<MaintenanceInfoModelResult>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, MaintenanceInfoModelResult o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }

    /**
     * Check counterpart of deviceMaintenancePush: same flow and result type, different address.
     */
    public static void  deviceCheckPush( Context context, Map<String, Object> parmas , final ResponseCallback<MaintenanceInfoModelResult> callback){

        httpHelper.post(UeHttpUrl.deviceCheckPush(), parmas, new HttpCallback<MaintenanceInfoModelResult>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, MaintenanceInfoModelResult o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }


    /**
     * Posts to deviceBusinessList and parses the reply as a NoticeDeviceModelResult.
     */
    public static void  deviceBusinessList( Context context, Map<String, Object> parmas , final ResponseCallback<NoticeDeviceModelResult> callback){

        httpHelper.post(UeHttpUrl.deviceBusinessList(), parmas, new HttpCallback<NoticeDeviceModelResult>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, NoticeDeviceModelResult o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }

    /**
     * Posts to businessRreplyList and parses the reply as a DeviceRepalyModelResult. As with the
     * list calls, nothing is shown on screen while it runs.
     */
    public static void  businessRreplyList( Context context, Map<String, Object> parmas , final ResponseCallback<DeviceRepalyModelResult> callback){

        httpHelper.post(UeHttpUrl.businessRreplyList(), parmas, new HttpCallback<DeviceRepalyModelResult>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, DeviceRepalyModelResult o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }

    /**
     * The result type is a raw Map, so the caller receives the body without a model class and must
     * look up keys and cast values itself.
     */
    public static void  businessOperation( Context context, Map<String, Object> parmas , final ResponseCallback<Map> callback){

        httpHelper.post(UeHttpUrl.businessOperation(), parmas, new HttpCallback<Map>() {

            @Override
            public void onRequestBefore() {
                // Shown before the request leaves. Each of the three outcomes below must close it,
                // since nothing else here dismisses it.
                UeDialog.showprogressDialog(context,"","操作中...",false);
            }

            @Override
            public void onSuccess(Response response,Map o) {
                // Dismiss first, then notify, so the caller's success handling runs with the
                // dialog closed.
                UeDialog.hideProgress();
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                // The dialog is closed on the error path too, before the code and exception are
                // passed on with a null message.
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                UeDialog.hideProgress();
                // The failure path also closes the dialog first, then passes the failure message
                // with a null exception.
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }


    /**
     * Same dialog-wrapped flow as businessOperation, posted to updateCheckByDeviceId, with the
     * body delivered as a raw Map.
     */
    public static void  updateCheckByDeviceId( Context context, Map<String, Object> parmas , final ResponseCallback<Map> callback)
    {

        httpHelper.post(UeHttpUrl.updateCheckByDeviceId(), parmas, new HttpCallback<Map>() {

            @Override
            public void onRequestBefore() {
                // Pairs with the hideProgress call in each result callback below. Dropping any one
                // of them leaves the dialog up after that outcome.
                UeDialog.showprogressDialog(context,"","操作中...",false);
            }

            @Override
            public void onSuccess(Response response,Map o) {
                UeDialog.hideProgress();
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                UeDialog.hideProgress();
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }


    /**
     * Third dialog-wrapped update, posting to updateMaintenancekByDeviceId. It follows the same
     * show, hide, then notify order as the two methods above.
     */
    public static void  updateMaintenancekByDeviceId( Context context, Map<String, Object> parmas , final ResponseCallback<Map> callback) {
        httpHelper.post(UeHttpUrl.updateMaintenancekByDeviceId(), parmas, new HttpCallback<Map>() {

            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "操作中...", false);
            }

            @Override
            public void onSuccess(Response response, Map o) {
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
                // On failure the caller sees the message and code. The exception argument is null
                // here, in the reverse of the onError path above.
                callback.onError(response, code, failureMsg, null);
            }

        });
    }



}
