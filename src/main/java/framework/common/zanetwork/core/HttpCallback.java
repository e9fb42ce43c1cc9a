/*
 * Base class for request callbacks whose type argument tells HttpHelper how to parse the reply
 * data.
 */
package framework.common.zanetwork.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class HttpCallback<T> {
    // 调用方声明的数据类型, data按此类型解析
    Type mType;

    public HttpCallback() {
        // Works for a direct anonymous subclass such as new HttpCallback<AccountModel>() {}; when
        // the superclass is not parameterized, Object is used instead.
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public abstract void onRequestBefore();

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int errorCode, Exception e);

    public abstract void onFailure(Response response, String failureMsg, int code);
}
