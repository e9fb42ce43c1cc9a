// Back-end replacement (stand-in for the 1778 repair server): one form POST as the app sends it
// (device_type, token, jsonText; jsonText RSA-encrypted and base64-encoded for the account calls).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

public class Call {
    public final String path;
    public final Map<String, String> params;
    public final State state;
    private JsonObject json;

    Call(String path, Map<String, String> params, State state) {
        this.path = path;
        this.params = params;
        this.state = state;
    }

    /** The jsonText of the request, decrypted when it is not plain JSON; empty when there is none. */
    public JsonObject json() {
        if (json == null) {
            String text = params.get("jsonText");
            if (text == null || text.trim().isEmpty()) {
                json = new JsonObject();
            } else {
                json = JsonParser.parseString(text.trim().startsWith("{") ? text : state.decrypt(text)).getAsJsonObject();
            }
        }
        return json;
    }

    /** A value from jsonText, else from the form; null when neither has it. */
    public String get(String name) {
        JsonElement value = json().get(name);
        if (value != null && !value.isJsonNull()) {
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        return params.get(name);
    }

    /** A value that must be there and not be empty. */
    public String require(String name) {
        String value = get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refused("缺少参数" + name);
        }
        return value;
    }

    /** The items of the request's page (pageNum counted from first, a lower one is the first page); all when pageNum or
     * pageSize is not sent. */
    public JsonArray page(JsonArray list, int first) {
        if (get("pageNum") == null || get("pageSize") == null) {
            return list;
        }
        int size = (int) Double.parseDouble(get("pageSize"));
        int from = Math.max((int) Double.parseDouble(get("pageNum")) - first, 0) * size;
        JsonArray part = new JsonArray();
        for (int i = from; i < Math.min(from + size, list.size()); i++) {
            part.add(list.get(i));
        }
        return part;
    }

    /** The user that the token names. */
    public JsonObject user() {
        String token = params.get("token");
        JsonObject user = token == null || token.isEmpty() ? null : state.userByToken(token);
        if (user == null) {
            throw new Refused("登录已失效，请重新登录");
        }
        return user;
    }
}
