/*
 * Wraps two news-related POST requests made through the inherited httpHelper and relays each
 * outcome to a ResponseCallback supplied by the caller. Each method passes the caller's parameter
 * map unchanged and takes its URL from AcountUeHttpUrl. It folds HttpCallback's three outcomes
 * into the callback's two: success hands the parsed model over, and both error paths arrive at
 * onError with either a message or an exception, the other one null. Nothing is returned, so the
 * caller learns the result only through the callback.
 */
package hk.m4s.lr.repair.test.service.news;

import android.content.Context;

import framework.common.zanetwork.AcountUeHttpUrl;
import framework.common.zanetwork.core.HttpCallback;
import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.lr.repair.test.model.NewsModelResult;
import hk.m4s.lr.repair.test.model.NewsTabModelResult;
import hk.m4s.lr.repair.test.service.BaseService;

import java.util.Map;

import okhttp3.Response;

public class NewsService extends BaseService {

    /**
     * Requests the column tab list, asking httpHelper to parse the reply into NewsTabModelResult.
     */
    public static void getcolumnList(Context context
            , Map<String, Object> parmas, final ResponseCallback<NewsTabModelResult> callback) {
        httpHelper.post(AcountUeHttpUrl.columnList(), parmas, new HttpCallback<NewsTabModelResult>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, NewsTabModelResult o) {

                callback.onSuccess(o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                // failureMsg and code swap places here: code becomes the second argument, the
                // message the third, and the exception slot is null.
                callback.onError(response, code, failureMsg, null);
            }

        });
    }
    public static void getNewList(Context context
            , Map<String, Object> parmas,String id, final ResponseCallback<NewsModelResult> callback) {
        // Unlike getcolumnList, the id goes into the URL through columnListId rather than into the
        // parameter map, which is still posted alongside it.
        httpHelper.post(AcountUeHttpUrl.columnListId(id), parmas, new HttpCallback<NewsModelResult>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, NewsModelResult o) {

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
