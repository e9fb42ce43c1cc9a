// Back-end replacement (stand-in for the 1778 repair server): the state in memory, seeded from stubs/server/seed.json;
// every write changes it and later reads show it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

public class State {
    public final JsonObject root;
    /** token -> user id */
    final Map<String, String> tokens = new HashMap<>();
    /** phone -> the last verify code sent to it */
    final Map<String, String> verifyCodes = new HashMap<>();
    private final PrivateKey privateKey;
    private int lastId = 1000;

    State(String dir) throws Exception {
        root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dir, "seed.json")), StandardCharsets.UTF_8))
                .getAsJsonObject();
        String pem = new String(Files.readAllBytes(Paths.get(dir, "rsa_private_key.pem")), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
    }

    String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Refused("数据解密失败");
        }
    }

    /** A list of the state by its name. */
    public JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The first item of a list whose field has the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    public synchronized String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("userId").getAsString());
        return token;
    }

    /** The last verify code sent to the phone: what its owner reads in the SMS. */
    public synchronized String verifyCodeSentTo(String phone) {
        return verifyCodes.get(phone);
    }

    public synchronized JsonObject userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("users", "userId", id);
    }
}
