/*
 * Wraps the express-address endpoints as static calls. Each method posts the caller's parameter
 * map to one UeHttpUrl address through the inherited httpHelper and relays the parsed result to a
 * ResponseCallback. The list call runs with no dialog. The add, state and delete calls show a
 * progress dialog on the given Context before the request and hide it on every outcome before the
 * caller is told. Apart from the httpHelper inherited from BaseService, the class keeps no state
 * of its own.
 */
package hk.m4s.lr.repair.test.service.address;

import android.content.Context;

import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.HttpCallback;
import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.lr.repair.test.model.AddressModel;
import hk.m4s.lr.repair.test.model.AddressModelResult;
import hk.m4s.lr.repair.test.service.BaseService;

import java.util.Map;

import okhttp3.Response;

public class AddressService extends BaseService {

    /**
     * Fetches the address list with an empty onRequestBefore, so any loading indicator is left to
     * the caller. The reply is parsed into an AddressModelResult and handed on unchanged.
     */
    public static void expressAddressList( Context context, Map<String, Object> parmas , final ResponseCallback<AddressModelResult> callback){

        httpHelper.post(UeHttpUrl.expressAddressList(), parmas, new HttpCallback<AddressModelResult>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, AddressModelResult o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Error path: the caller gets the code and the exception, with null in the message
                // slot.
                callback.onError(response,errorCode, null ,e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                // Failure path: the caller gets the code and the failure message, with null in the
                // exception slot. A caller's single onError can tell the two cases apart by which
                // of these is non-null.
                callback.onError(response, code ,failureMsg ,null);
            }

        });

    }



    /**
     * Sends the map as given, so any keys the add endpoint requires must already be in it. The
     * reply is parsed into a single AddressModel.
     */
    public static void  expressAddressAdd ( Context context, Map<String, Object> parmas , final ResponseCallback<AddressModel> callback){

        httpHelper.post(UeHttpUrl.expressAddressAdd(), parmas, new HttpCallback<AddressModel>() {

            @Override
            public void onRequestBefore() {
                // The dialog opened here is closed in each of the three result callbacks below. A
                // new result path would need its own hideProgress, because nothing else in this
                // class dismisses it.
                UeDialog.showprogressDialog(context,"","添加中...",false);
            }

            @Override
            public void onSuccess(Response response, AddressModel o) {
                // The dialog is hidden before onSuccess, so the caller's code runs with it already
                // gone.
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
     * Same dialog-wrapped flow as the add call, posted to the state address, with an AddressModel
     * result.
     */
    public static void  expressAddressState ( Context context, Map<String, Object> parmas , final ResponseCallback<AddressModel> callback){

        httpHelper.post(UeHttpUrl.expressAddressState(), parmas, new HttpCallback<AddressModel>() {

            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context,"","修改中...",false);
            }

            @Override
            public void onSuccess(Response response, AddressModel o) {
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
     * Posts to the delete address and follows the same show, hide, then notify order as the two
     * calls above.
     */
    public static void  expressAddressDel ( Context context, Map<String, Object> parmas , final ResponseCallback<AddressModel> callback){

        httpHelper.post(UeHttpUrl.expressAddressDel(), parmas, new HttpCallback<AddressModel>() {

            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context,"","修改中...",false);
            }

            @Override
            public void onSuccess(Response response, AddressModel o) {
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







}
