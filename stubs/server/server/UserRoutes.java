// Back-end replacement (stand-in for the 1778 repair server): the user, address, notice, push setting, news and store calls.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

class UserRoutes {
    static void register(BackendServer server) {
        State state = server.state;

        // 用户信息, 修改资料, 更换手机号
        server.route("/lr/companyUser/userById", call -> userInfo(state, call.user()));
        server.route("/lr/companyUser/userByIdUpdate", call -> {
            JsonObject user = call.user();
            copy(call, "name", user, "userName");
            copy(call, "nickname", user, "nickName");
            copy(call, "logo", user, "logo");
            return userInfo(state, user);
        });
        server.route("/lr/user/putTel", call -> {
            JsonObject user = call.user();
            String phone = AccountRoutes.checkCode(call);
            JsonObject other = state.find("users", "phone", phone);
            if (other != null && other != user) {
                throw new Refused("该手机号已注册");
            }
            user.addProperty("phone", phone);
            return userInfo(state, user);
        });
        server.route("/lr/user/setShare", call -> {
            JsonObject user = call.user();
            user.addProperty("shareCount", user.has("shareCount") ? user.get("shareCount").getAsInt() + 1 : 1);
            return null;
        });

        // 收货地址
        server.route("/lr/clientUserAddress/expressAddressList", call -> Map.of("list", call.page(addresses(state, call.user()), 0)));
        server.route("/lr/clientUserAddress/expressAddressAdd", call -> {
            JsonObject user = call.user();
            JsonObject address = new JsonObject();
            address.addProperty("id", Integer.parseInt(state.newId()));
            address.addProperty("userId", userId(user));
            address.addProperty("name", call.require("name"));
            address.addProperty("tel", call.require("tel"));
            List<String> place = new ArrayList<>();
            for (String field : new String[]{"provinceid", "cityid", "areaid"}) {
                String id = call.get(field) == null ? "" : call.get(field);
                address.addProperty(field, id);
                String name = placeName(state, id);
                if (name != null) {
                    place.add(name);
                }
            }
            address.addProperty("province", String.join(" ", place));
            address.addProperty("address", call.require("address"));
            address.addProperty("state", 1);
            state.list("addresses").add(address);
            // 勾选"设为默认"时为 "0"
            if ("0".equals(call.get("state"))) {
                makeDefault(state, user, address);
            }
            return address;
        });
        server.route("/lr/clientUserAddress/expressAddressState", call -> {
            JsonObject address = address(state, call);
            makeDefault(state, call.user(), address);
            return address;
        });
        server.route("/lr/clientUserAddress/expressAddressDel", call -> {
            state.list("addresses").remove(address(state, call));
            return null;
        });
        server.route("/lr/provinces/all", call -> Map.of("list", state.list("provinces")));

        // 推送设置: pushTypes 为全部设置项, 用户的 pushOff 为其关闭的项
        server.route("/lr/companyUser/userPushSetList", call -> {
            JsonArray off = pushOff(call.user());
            JsonArray list = new JsonArray();
            for (JsonElement e : state.list("pushTypes")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("state", off.contains(item.get("id")) ? -1 : 1);
                list.add(item);
            }
            return Map.of("list", list);
        });
        server.route("/lr/companyUser/userPushSetUpdate", call -> {
            JsonArray off = pushOff(call.user());
            if (state.find("pushTypes", "id", call.require("id")) == null) {
                throw new Refused("设置项不存在");
            }
            JsonPrimitive id = new JsonPrimitive(Integer.parseInt(call.get("id")));
            off.remove(id);
            if (!"1".equals(call.require("state"))) {
                off.add(id);
            }
            return null;
        });

        // 系统消息: 用户的 noticeRead 记下每条消息的阅读时间
        server.route("/lr/notice/sysNoticeList", call -> {
            JsonObject read = noticeRead(call.user());
            JsonArray list = new JsonArray();
            for (JsonElement e : newestFirst(state.list("notices"), "addTime")) {
                JsonObject notice = e.getAsJsonObject().deepCopy();
                JsonElement time = read.get(notice.get("id").getAsString());
                notice.addProperty("readTime", time == null ? "" : time.getAsString());
                list.add(notice);
            }
            return Map.of("list", call.page(list, 1));
        });
        server.route("/lr/notice/sysNoticeRead", call -> {
            JsonObject read = noticeRead(call.user());
            String id = call.require("id");
            if (state.find("notices", "id", id) == null) {
                throw new Refused("消息不存在");
            }
            if (!read.has(id)) {
                read.addProperty(id, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
            return null;
        });

        // 资讯: 栏目, 栏目下的资讯 (lr/news/{栏目id})
        server.route("/lr/news/columnList", call -> Map.of("list", state.list("newsColumns")));
        for (JsonElement column : state.list("newsColumns")) {
            String columnId = column.getAsJsonObject().get("id").getAsString();
            server.route("/lr/news/" + columnId, call -> {
                JsonArray list = new JsonArray();
                for (JsonElement e : newestFirst(state.list("news"), "time")) {
                    if (e.getAsJsonObject().get("columnId").getAsString().equals(columnId)) {
                        list.add(e);
                    }
                }
                return Map.of("list", list);
            });
        }

        // 商城首页: 轮播广告, 分类, 上架商品, 推荐商品, 活动
        server.route("/cym_back/app/store/goods/index", call -> {
            JsonObject shop = new JsonObject();
            JsonArray goods = new JsonArray();
            JsonArray recommend = new JsonArray();
            for (JsonElement e : sorted(state.list("goods"), "sort")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("is_shelves").getAsInt() == 1) {
                    goods.add(item);
                    if (item.get("goods_recommend").getAsInt() == 1) {
                        recommend.add(item);
                    }
                }
            }
            shop.add("listAdGoods", sorted(state.list("adGoods"), "sort"));
            shop.add("listGoodsType", sorted(state.list("goodsTypes"), "order"));
            shop.add("listGoods", goods);
            shop.add("listRecommend", recommend);
            shop.add("listMarke", state.list("markets"));
            return shop;
        });

        // 订单
        server.route("/cym_back/app/store/carownerOrder/findOrderListByUser", call -> {
            String userId = userId(call.user());
            JsonArray list = new JsonArray();
            for (JsonElement e : newestFirst(state.list("orders"), "add_time")) {
                if (e.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                    list.add(e);
                }
            }
            return Map.of("list", list);
        });
        server.route("/cym_back/app/store/carownerOrder/findOrderDetails", call -> {
            JsonObject order = state.find("orders", "order_id", call.require("orderId"));
            if (order == null) {
                throw new Refused("订单不存在");
            }
            JsonObject info = new JsonObject();
            for (String field : new String[]{"order_id", "order_number", "order_money", "actual_money", "freight",
                    "coupon_arrive", "award_arrive", "payment", "payment_time"}) {
                info.add(field, order.get(field));
            }
            JsonArray goods = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("detail")) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                line.add("details", line.get("id"));
                goods.add(line);
            }
            JsonObject detail = new JsonObject();
            detail.add("orderInfo", info);
            detail.add("addressInfo", order.get("address"));
            detail.add("goodsInfo", goods);
            return detail;
        });
        server.route("/cym_back/app/store/carownerSalesReturnOrder/findUserReturnOrder", call -> {
            String userId = userId(call.user());
            JsonArray list = new JsonArray();
            for (JsonElement e : newestFirst(state.list("returnOrders"), "add_time")) {
                JsonObject back = e.getAsJsonObject().deepCopy();
                if (!back.get("user_id").getAsString().equals(userId)) {
                    continue;
                }
                // 退换的商品: 原订单中 goods_details 所列的明细
                List<String> lines = Arrays.asList(back.get("goods_details").getAsString().split(","));
                JsonArray goodsInfo = new JsonArray();
                JsonObject order = state.find("orders", "order_id", back.get("orderId").getAsString());
                for (JsonElement line : order.getAsJsonArray("detail")) {
                    if (lines.contains(line.getAsJsonObject().get("id").getAsString())) {
                        goodsInfo.add(line);
                    }
                }
                back.add("goodsInfo", goodsInfo);
                list.add(back);
            }
            return Map.of("list", list);
        });
    }

    private static String userId(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /** What MyFragment and UserEditActivity show of a user (UserinfoModel). */
    private static JsonObject userInfo(State state, JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("userID", userId(user));
        info.addProperty("userName", text(user, "userName", ""));
        info.addProperty("nickname", text(user, "nickName", ""));
        info.addProperty("position", text(user, "position", ""));
        info.addProperty("companyName", text(user, "companyName", ""));
        info.addProperty("logo", text(user, "logo", ""));
        info.addProperty("taskNum", String.valueOf(DeviceRoutes.openTasks(state, user)));
        info.addProperty("businessNotice", String.valueOf(DeviceRoutes.waitingQuotes(state, user)));
        info.addProperty("sysNotice", String.valueOf(state.list("notices").size() - noticeRead(user).size()));
        info.addProperty("addressCount", addresses(state, user).size());
        return info;
    }

    private static String text(JsonObject object, String field, String empty) {
        return object.has(field) ? object.get(field).getAsString() : empty;
    }

    /** Takes a field of the request into the user when it is sent. */
    private static void copy(Call call, String field, JsonObject user, String userField) {
        String value = call.get(field);
        if (value != null && !value.isEmpty()) {
            user.addProperty(userField, value);
        }
    }

    private static JsonArray addresses(State state, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.list("addresses")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId(user))) {
                list.add(e);
            }
        }
        return list;
    }

    /** The address of the request's id, when it is the user's. */
    private static JsonObject address(State state, Call call) {
        JsonObject address = state.find("addresses", "id", call.require("id"));
        if (address == null || !address.get("userId").getAsString().equals(userId(call.user()))) {
            throw new Refused("地址不存在");
        }
        return address;
    }

    /** The default address has state 2, the others 1. */
    private static void makeDefault(State state, JsonObject user, JsonObject address) {
        for (JsonElement e : addresses(state, user)) {
            e.getAsJsonObject().addProperty("state", e == address ? 2 : 1);
        }
    }

    /** The name of a province, city or area id. */
    private static String placeName(State state, String id) {
        for (JsonElement p : state.list("provinces")) {
            JsonObject province = p.getAsJsonObject();
            if (province.get("provinceid").getAsString().equals(id)) {
                return province.get("province").getAsString();
            }
            for (JsonElement c : province.getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject();
                if (city.get("cityid").getAsString().equals(id)) {
                    return city.get("city").getAsString();
                }
                for (JsonElement a : city.getAsJsonArray("areas")) {
                    if (a.getAsJsonObject().get("areaid").getAsString().equals(id)) {
                        return a.getAsJsonObject().get("area").getAsString();
                    }
                }
            }
        }
        return null;
    }

    private static JsonArray pushOff(JsonObject user) {
        if (!user.has("pushOff")) {
            user.add("pushOff", new JsonArray());
        }
        return user.getAsJsonArray("pushOff");
    }

    private static JsonObject noticeRead(JsonObject user) {
        if (!user.has("noticeRead")) {
            user.add("noticeRead", new JsonObject());
        }
        return user.getAsJsonObject("noticeRead");
    }

    private static JsonArray sorted(JsonArray list, String field) {
        List<JsonElement> items = new ArrayList<>();
        list.forEach(items::add);
        items.sort(Comparator.comparing(e -> e.getAsJsonObject().get(field).getAsLong()));
        JsonArray result = new JsonArray();
        items.forEach(result::add);
        return result;
    }

    private static List<JsonElement> newestFirst(JsonArray list, String field) {
        List<JsonElement> items = new ArrayList<>();
        list.forEach(items::add);
        items.sort(Comparator.comparing((JsonElement e) -> e.getAsJsonObject().get(field).getAsString()).reversed());
        return items;
    }
}
