// Back-end replacement (stand-in for the 1778 repair server): the account calls (login, register, SMS verify code,
// password change and retrieve, push id, password check). The SMS gateway is not rebuilt: the code is made here and
// kept (State.verifyCodeSentTo is what the phone's owner reads); the answer does not carry it, the calls that take it check it.
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

class AccountRoutes {
    private static final SecureRandom random = new SecureRandom();

    static void register(BackendServer server) {
        State state = server.state;
        server.route("/lr/user/login", call -> {
            JsonObject user = state.find("users", "phone", call.require("userName"));
            if (user == null) {
                throw new Refused("用户不存在");
            }
            if (!user.get("passWord").getAsString().equals(call.require("passWord"))) {
                throw new Refused("密码错误");
            }
            Map<String, Object> account = new TreeMap<>();
            for (String field : new String[]{"userId", "ifadmin", "phone", "userName", "nickName", "companyName", "logo", "members_id"}) {
                account.put(field, user.has(field) ? user.get(field).getAsString() : "");
            }
            account.put("token", state.login(user));
            return account;
        });
        server.route("/lr/sms/getVerifyCode", call -> {
            String code = String.format("%06d", random.nextInt(1000000));
            state.verifyCodes.put(call.require("phone"), code);
            return Map.of();
        });
        server.route("/lr/sms/checkVerifyCode", call -> {
            checkCode(call);
            return null;
        });
        server.route("/lr/user/registered", call -> {
            String phone = checkCode(call);
            if (state.find("users", "phone", phone) != null) {
                throw new Refused("该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", state.newId());
            user.addProperty("phone", phone);
            user.addProperty("passWord", newPass(call, "pass"));
            user.addProperty("ifadmin", "1");
            user.addProperty("userName", phone);
            user.addProperty("nickName", "");
            user.addProperty("companyName", "");
            user.addProperty("logo", "");
            user.addProperty("members_id", "");
            state.list("users").add(user);
            return null;
        });
        server.route("/lr/user/retrievePassword", call -> {
            JsonObject user = state.find("users", "phone", checkCode(call));
            if (user == null) {
                throw new Refused("用户不存在");
            }
            user.addProperty("passWord", newPass(call, "pass"));
            return null;
        });
        server.route("/lr/user/putPassWord", call -> {
            JsonObject user = call.user();
            if (!user.get("passWord").getAsString().equals(call.require("oldPass"))) {
                throw new Refused("原密码错误");
            }
            user.addProperty("passWord", newPass(call, "newPass"));
            return null;
        });
        server.route("/lr/user/checkPass", call -> {
            if (!call.user().get("passWord").getAsString().equals(call.require("oldPass"))) {
                throw new Refused("密码错误");
            }
            return null;
        });
        server.route("/lr/user/putPushId", call -> {
            call.user().addProperty("pushId", call.require("pushId"));
            return null;
        });
    }

    /** The phone of a request whose verify code is the one sent to that phone. */
    static String checkCode(Call call) {
        String phone = call.require("phone");
        if (!call.require("verifyCode").equals(call.state.verifyCodes.get(phone))) {
            throw new Refused("验证码错误");
        }
        return phone;
    }

    private static String newPass(Call call, String field) {
        String pass = call.require(field);
        if (!pass.equals(call.require("repeatPass"))) {
            throw new Refused("两次密码不一致");
        }
        return pass;
    }
}
