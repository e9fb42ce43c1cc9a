/*
 * Gson target for the reply envelope: numeric code, message, and raw data that HttpHelper later
 * parses into the caller's type.
 */
package framework.common.zanetwork;

import com.google.gson.JsonElement;

public class ResponseResult {
    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }
}
