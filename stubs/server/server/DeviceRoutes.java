// Back-end replacement (stand-in for the 1778 repair server): the device, maintenance, repair, task and tool calls.
// Devices, tasks, device requests (businesses) and tools belong to a company (the user's companyName). A device's QR code
// holds its number ("deviceId", e.g. SB-0001), a tool's QR code its "code" (e.g. GJ-0001).
// Task types: "1" check, "2" maintenance, "3" repair; task states: "-1" open, "1" done.
// Business (device request) states: "-1" waiting for quotes, "1" quoted, "2" cancelled, "3" done.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class DeviceRoutes {
    private static final String[] TASK_NAMES = {"检查任务", "保养任务", "维修任务"};
    private static final double NEAR_KM = 50;

    static void register(BackendServer server) {
        State state = server.state;

        // 经销商: the agencies of a province/city, with coordinates for the map
        server.route("/lr/agency/list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject agency : items(state.list("agencies"))) {
                if (matches(agency, "province", call.get("province")) && matches(agency, "city", call.get("city"))) {
                    list.add(agency);
                }
            }
            return withList(list);
        });
        // 设置列表 by parent id (pid -6: the designated service providers)
        server.route("/lr/setting/list", call -> {
            String pid = call.require("pid");
            JsonArray list = new JsonArray();
            for (JsonObject setting : items(state.list("settings"))) {
                if (pid.equals(text(setting, "pid"))) {
                    list.add(setting);
                }
            }
            return withList(list);
        });

        // 我负责的设备, by pages counted from 1
        server.route("/lr/device/list", call -> {
            JsonObject user = call.user();
            JsonArray list = new JsonArray();
            for (JsonObject device : devices(state, user)) {
                if (text(user, "userId").equals(text(device, "managerId"))) {
                    list.add(deviceView(state, device));
                }
            }
            return withList(call.page(list, 1));
        });
        // 维护设备列表: the company's devices, each one a repair order to choose
        server.route("/lr/device/deviceCheckList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject device : devices(state, call.user())) {
                JsonObject view = deviceView(state, device);
                view.addProperty("maintenanceOrder", text(device, "name") + " " + text(device, "deviceId"));
                list.add(view);
            }
            return withList(list);
        });
        server.route("/lr/device/deviceCheckInfo", call ->
                infoView(state, device(state, call.user(), call.require("id")), call));
        server.route("/lr/device/deviceByTwoCode", call -> {
            JsonObject device = deviceByCode(state, call.user(), call.require("id"));
            JsonObject view = new JsonObject();
            for (String field : new String[]{"id", "productsId", "name", "brandName", "managerName", "model", "workbay", "deviceLogo"}) {
                view.addProperty(field, text(device, field));
            }
            return view;
        });
        server.route("/lr/device/deviceUpdateImg", call -> {
            device(state, call.user(), call.require("id")).addProperty("deviceLogo", call.require("deviceLogo"));
            return null;
        });

        // 保养单
        server.route("/lr/device/deviceMaintenanceList", call -> {
            JsonObject user = call.user();
            JsonArray list = new JsonArray();
            for (JsonObject order : items(state.list("maintenances"))) {
                JsonObject device = state.find("devices", "id", text(order, "deviceId"));
                if (device != null && sameCompany(user, device)) {
                    JsonObject view = new JsonObject();
                    view.addProperty("id", text(order, "id"));
                    view.addProperty("maintenanceOrder", text(order, "maintenanceOrder"));
                    view.addProperty("deviceId", text(device, "deviceId"));
                    list.add(view);
                }
            }
            return withList(list);
        });
        server.route("/lr/device/deviceMaintenanceInfo", call -> {
            JsonObject order = order(state, call.user(), call.require("id"));
            return infoView(state, state.find("devices", "id", text(order, "deviceId")), call);
        });
        // 发布保养: a request to the chosen agencies and an open maintenance task with the order's items
        server.route("/lr/device/deviceMaintenancePush", call -> {
            JsonObject user = call.user();
            JsonObject order = order(state, user, call.require("id"));
            JsonObject device = state.find("devices", "id", text(order, "deviceId"));
            addBusiness(state, user, device, "1", "保养", suppliers(call));
            JsonArray project = new JsonArray();
            for (JsonObject item : items(order.getAsJsonArray("project"))) {
                JsonObject copy = item.deepCopy();
                copy.addProperty("state", "0");
                project.add(copy);
            }
            JsonObject task = addTask(state, device, "2", text(order, "maintenanceOrder"));
            task.add("project", project);
            return listOf(taskView(state, task));
        });
        // 发布维修 (type 1 repair, 2 warranty): a request to the chosen agencies and an open repair task
        server.route("/lr/device/deviceCheckPush", call -> {
            JsonObject user = call.user();
            JsonObject device = device(state, user, call.require("id"));
            String businessType = "2".equals(call.get("type")) ? "质保" : "维修";
            addBusiness(state, user, device, "2".equals(call.get("type")) ? "3" : "2", businessType, suppliers(call));
            JsonObject task = addTask(state, device, "3", businessType + "申请");
            task.add("imgs", new JsonArray());
            return listOf(taskView(state, task));
        });
        // 一键报修: an open repair task with the fault, its photos and video
        server.route("/lr/device/oneKeys", call -> {
            JsonObject device = device(state, call.user(), call.require("id"));
            JsonObject task = addTask(state, device, "3", call.require("info"));
            task.add("imgs", array(call, "img"));
            task.addProperty("video", call.get("video") == null ? "" : call.get("video"));
            return null;
        });
        // 提交维修结果: closes an open repair task; its photos and video are kept beside the fault's
        server.route("/lr/products/repairSubmit", call -> {
            JsonObject task = openTask(state, call.user(), call.require("id"), "3");
            task.addProperty("info", call.require("info"));
            task.add("img", array(call, "img"));
            task.addProperty("repairVideo", call.get("video") == null ? "" : call.get("video"));
            close(task);
            return null;
        });

        // 工作任务: per task type, how many are open and done
        server.route("/lr/companyUser/centerCheckMainList", call -> {
            List<JsonObject> tasks = tasks(state, call.user());
            JsonArray list = new JsonArray();
            for (int i = 0; i < TASK_NAMES.length; i++) {
                String type = String.valueOf(i + 1);
                int open = 0;
                int done = 0;
                JsonObject latest = null;
                for (JsonObject task : tasks) {
                    if (type.equals(text(task, "type"))) {
                        if ("1".equals(text(task, "state"))) {
                            done++;
                        } else {
                            open++;
                        }
                        if (latest == null || text(task, "beginTime").compareTo(text(latest, "beginTime")) > 0) {
                            latest = task;
                        }
                    }
                }
                if (latest != null) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("type", type);
                    entry.addProperty("name", TASK_NAMES[i]);
                    entry.addProperty("msg", text(latest, "description"));
                    entry.addProperty("day", text(latest, "beginTime").substring(0, 10));
                    entry.addProperty("noNum", open);
                    entry.addProperty("yesNum", done);
                    list.add(entry);
                }
            }
            return withList(list);
        });
        // the tasks of a type and state, by pages counted from 0
        server.route("/lr/products/taskByState", call -> {
            String type = call.require("type");
            String taskState = call.require("state");
            JsonArray list = new JsonArray();
            for (JsonObject task : tasks(state, call.user())) {
                if (type.equals(text(task, "type")) && taskState.equals(text(task, "state"))) {
                    list.add(taskView(state, task));
                }
            }
            return withList(call.page(list, 0));
        });
        // 扫码保养 / 扫码检查: the open task of the scanned device, or no data when there is none
        server.route("/lr/products/maintenancekByDeviceId", call -> scannedTask(state, call, "2"));
        server.route("/lr/products/checkByDeviceId", call -> scannedTask(state, call, "1"));
        // 保养: the confirmed items are done; the task is done when all its items are
        server.route("/lr/products/updateMaintenancekByDeviceId", call -> {
            JsonObject task = openTask(state, call.user(), call.require("id"), "2");
            List<JsonObject> confirmed = items(array(call, "project"));
            boolean all = true;
            for (JsonObject item : items(task.getAsJsonArray("project"))) {
                for (JsonObject done : confirmed) {
                    if (text(item, "name").equals(text(done, "name")) && "1".equals(text(done, "state"))) {
                        item.addProperty("state", "1");
                    }
                }
                all &= "1".equals(text(item, "state"));
            }
            if (all) {
                close(task);
            }
            return null;
        });
        // 检查: every item's result and the note; the check is done
        server.route("/lr/products/updateCheckByDeviceId", call -> {
            JsonObject task = openTask(state, call.user(), call.require("id"), "1");
            List<JsonObject> results = items(array(call, "project"));
            for (JsonObject item : items(task.getAsJsonArray("project"))) {
                for (JsonObject result : results) {
                    if (text(item, "id").equals(text(result, "id"))) {
                        item.addProperty("state", text(result, "state"));
                    }
                }
            }
            task.addProperty("info", call.get("checkingInfo") == null ? "" : call.get("checkingInfo"));
            close(task);
            return null;
        });

        // 设备维护请求 by state ("0" all) and their replies (quotes), by pages counted from 0
        server.route("/lr/device/businessList", call -> {
            JsonObject user = call.user();
            String type = call.get("type");
            JsonArray list = new JsonArray();
            List<JsonObject> businesses = items(state.list("businesses"));
            for (int i = businesses.size() - 1; i >= 0; i--) {
                JsonObject business = businesses.get(i);
                if (sameCompany(user, business) && (type == null || type.isEmpty() || "0".equals(type) || type.equals(text(business, "state")))) {
                    list.add(business);
                }
            }
            return withList(call.page(list, 0));
        });
        server.route("/lr/device/businessRreplyList", call -> {
            JsonObject business = business(state, call.user(), call.require("id"));
            JsonArray list = new JsonArray();
            for (JsonObject reply : items(state.list("replies"))) {
                if (text(business, "id").equals(text(reply, "businessId"))) {
                    list.add(reply);
                }
            }
            return withList(call.page(list, 0));
        });
        // type 3: cancel the request (id of the request); type 1 / 2: accept / decline a quote (id of the reply)
        server.route("/lr/device/businessOperation", call -> {
            JsonObject user = call.user();
            String type = call.require("type");
            if ("3".equals(type)) {
                JsonObject business = business(state, user, call.require("id"));
                if ("3".equals(text(business, "state"))) {
                    throw new Refused("该业务已完成");
                }
                business.addProperty("state", "2");
                return null;
            }
            JsonObject reply = state.find("replies", "id", call.require("id"));
            if (reply == null) {
                throw new Refused("回复不存在");
            }
            JsonObject business = business(state, user, text(reply, "businessId"));
            if ("1".equals(type)) {
                reply.addProperty("state", "1");
                business.addProperty("state", "3");
            } else if ("2".equals(type)) {
                reply.addProperty("state", "2");
            } else {
                throw new Refused("未知操作");
            }
            return null;
        });

        // 工具: the company's toolboxes, the tools in one (or in the user's own), borrowing by the tool's QR code
        server.route("/lr/device/toolBoxList", call -> {
            JsonObject user = call.user();
            JsonArray list = new JsonArray();
            for (JsonObject box : items(state.list("toolBoxes"))) {
                if (sameCompany(user, box)) {
                    JsonObject view = new JsonObject();
                    view.addProperty("id", text(box, "id"));
                    view.addProperty("name", text(box, "name"));
                    JsonObject owner = state.find("users", "userId", text(box, "userId"));
                    view.addProperty("userName", text(owner, "userName"));
                    int number = 0;
                    for (JsonObject held : items(box.getAsJsonArray("tools"))) {
                        number += held.get("number").getAsInt();
                    }
                    view.addProperty("number", number);
                    list.add(view);
                }
            }
            return withList(call.page(list, 1));
        });
        server.route("/lr/device/commonToolList", call -> {
            JsonObject user = call.user();
            String id = call.get("id");
            JsonObject box = id == null || id.isEmpty() ? ownBox(state, user) : state.find("toolBoxes", "id", id);
            JsonArray list = new JsonArray();
            if (box != null && sameCompany(user, box)) {
                for (JsonObject held : items(box.getAsJsonArray("tools"))) {
                    if (held.get("number").getAsInt() > 0) {
                        JsonObject view = toolView(state.find("tools", "id", text(held, "toolId")));
                        view.addProperty("number", text(held, "number"));
                        list.add(view);
                    }
                }
            }
            return withList(call.page(list, 1));
        });
        server.route("/lr/device/toolUseList", call -> {
            JsonObject user = call.user();
            JsonArray list = new JsonArray();
            List<JsonObject> uses = items(state.list("toolUses"));
            for (int i = uses.size() - 1; i >= 0; i--) {
                JsonObject use = uses.get(i);
                if (text(user, "userId").equals(text(use, "userId"))) {
                    JsonObject view = toolView(state.find("tools", "id", text(use, "toolId")));
                    view.addProperty("id", text(use, "id"));
                    view.addProperty("toolId", text(use, "toolId"));
                    view.addProperty("subtime", text(use, "subtime"));
                    view.addProperty("number", "1");
                    list.add(view);
                }
            }
            return withList(call.page(list, 1));
        });
        server.route("/lr/device/toolUse", call -> {
            JsonObject user = call.user();
            if (text(user, "companyName").isEmpty()) {
                throw new Refused("非企业用户不能使用");
            }
            JsonObject tool = state.find("tools", "code", call.require("id"));
            if (tool == null || !sameCompany(user, tool)) {
                throw new Refused("未找到该工具");
            }
            int stock = tool.get("stock").getAsInt();
            if (stock <= 0) {
                throw new Refused("该工具已借完");
            }
            tool.addProperty("stock", stock - 1);
            JsonObject box = ownBox(state, user);
            if (box == null) {
                box = new JsonObject();
                box.addProperty("id", state.newId());
                box.addProperty("userId", text(user, "userId"));
                box.addProperty("company", text(user, "companyName"));
                box.addProperty("name", text(user, "userName") + "的工具箱");
                box.add("tools", new JsonArray());
                state.list("toolBoxes").add(box);
            }
            JsonObject held = null;
            for (JsonObject h : items(box.getAsJsonArray("tools"))) {
                if (text(tool, "id").equals(text(h, "toolId"))) {
                    held = h;
                }
            }
            if (held == null) {
                held = new JsonObject();
                held.addProperty("toolId", text(tool, "id"));
                held.addProperty("number", 0);
                box.getAsJsonArray("tools").add(held);
            }
            held.addProperty("number", held.get("number").getAsInt() + 1);
            JsonObject use = new JsonObject();
            use.addProperty("id", state.newId());
            use.addProperty("toolId", text(tool, "id"));
            use.addProperty("userId", text(user, "userId"));
            use.addProperty("subtime", now());
            state.list("toolUses").add(use);
            return null;
        });
    }

    // ---- devices

    private static List<JsonObject> devices(State state, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject device : items(state.list("devices"))) {
            if (sameCompany(user, device)) {
                list.add(device);
            }
        }
        return list;
    }

    private static JsonObject device(State state, JsonObject user, String id) {
        JsonObject device = state.find("devices", "id", id);
        if (device == null || !sameCompany(user, device)) {
            throw new Refused("设备不存在");
        }
        return device;
    }

    private static JsonObject deviceByCode(State state, JsonObject user, String code) {
        JsonObject device = state.find("devices", "deviceId", code);
        if (device == null || !sameCompany(user, device)) {
            throw new Refused("未找到该设备");
        }
        return device;
    }

    private static JsonObject deviceView(State state, JsonObject device) {
        JsonObject view = device.deepCopy();
        JsonObject supplier = state.find("agencies", "id", text(device, "supplierId"));
        view.addProperty("supplierName", text(supplier, "name"));
        return view;
    }

    private static JsonObject order(State state, JsonObject user, String id) {
        JsonObject order = state.find("maintenances", "id", id);
        if (order == null) {
            throw new Refused("保养单不存在");
        }
        device(state, user, text(order, "deviceId"));
        return order;
    }

    /** The device facts and the service agencies: type 1 the device brand's agencies, type 2 those near the user
     * (supplierType 1 of the brand, else all), nearest first. */
    private static JsonObject infoView(State state, JsonObject device, Call call) {
        JsonObject view = new JsonObject();
        view.addProperty("title", text(device, "name"));
        view.addProperty("model", text(device, "model"));
        view.addProperty("warranty", device.get("warranty").getAsInt());
        view.addProperty("payTime", text(device, "payTime"));
        view.addProperty("supplierName", text(state.find("agencies", "id", text(device, "supplierId")), "name"));
        Double lat = number(call.get("lat"));
        Double lng = number(call.get("lng"));
        boolean near = "2".equals(call.get("type"));
        boolean brandOnly = !near || "1".equals(call.get("supplierType"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject agency : items(state.list("agencies"))) {
            if (brandOnly && !agency.getAsJsonArray("brands").contains(new JsonPrimitive(text(device, "brandName")))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("supplierId", text(agency, "id"));
            item.addProperty("name", text(agency, "name"));
            item.addProperty("phone", text(agency, "contactPhone"));
            item.addProperty("address", text(agency, "address"));
            if (lat != null && lng != null) {
                double km = distance(lat, lng, Double.parseDouble(text(agency, "lat")), Double.parseDouble(text(agency, "lng")));
                if (near && km > NEAR_KM) {
                    continue;
                }
                item.addProperty("distance", String.format(Locale.US, "%.1f", km));
            }
            found.add(item);
        }
        if (lat != null && lng != null) {
            found.sort((a, b) -> Double.compare(Double.parseDouble(text(a, "distance")), Double.parseDouble(text(b, "distance"))));
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : found) {
            list.add(item);
        }
        view.add("list", list);
        return view;
    }

    // ---- tasks and requests

    private static List<JsonObject> tasks(State state, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> all = items(state.list("tasks"));
        for (int i = all.size() - 1; i >= 0; i--) {
            if (sameCompany(user, all.get(i))) {
                list.add(all.get(i));
            }
        }
        return list;
    }

    /** The user's open tasks (未完成, as centerCheckMainList counts them): the me page's task count. */
    static int openTasks(State state, JsonObject user) {
        int open = 0;
        for (JsonObject task : tasks(state, user)) {
            if (!"1".equals(text(task, "state"))) {
                open++;
            }
        }
        return open;
    }

    /** The user's company's open device requests with a quote still waiting for an answer: the business count. */
    static int waitingQuotes(State state, JsonObject user) {
        int waiting = 0;
        for (JsonObject business : items(state.list("businesses"))) {
            String businessState = text(business, "state");
            if (!sameCompany(user, business) || "2".equals(businessState) || "3".equals(businessState)) {
                continue;
            }
            for (JsonObject reply : items(state.list("replies"))) {
                if (text(business, "id").equals(text(reply, "businessId")) && "0".equals(text(reply, "state"))) {
                    waiting++;
                    break;
                }
            }
        }
        return waiting;
    }

    private static JsonObject addTask(State state, JsonObject device, String type, String description) {
        JsonObject task = new JsonObject();
        task.addProperty("id", state.newId());
        task.addProperty("type", type);
        task.addProperty("state", "-1");
        task.addProperty("company", text(device, "company"));
        task.addProperty("deviceId", text(device, "id"));
        task.addProperty("description", description);
        task.addProperty("beginTime", now());
        state.list("tasks").add(task);
        return task;
    }

    private static JsonObject openTask(State state, JsonObject user, String id, String type) {
        JsonObject task = state.find("tasks", "id", id);
        if (task == null || !sameCompany(user, task) || !type.equals(text(task, "type"))) {
            throw new Refused("任务不存在");
        }
        if (!"-1".equals(text(task, "state"))) {
            throw new Refused("该任务已完成");
        }
        return task;
    }

    private static void close(JsonObject task) {
        task.addProperty("state", "1");
        task.addProperty("endTime", now());
    }

    /** A task as the task lists show it: the device facts beside it, items and photos as JSON texts. */
    private static JsonObject taskView(State state, JsonObject task) {
        JsonObject view = new JsonObject();
        JsonObject device = state.find("devices", "id", text(task, "deviceId"));
        for (String field : new String[]{"id", "type", "state", "description", "beginTime", "endTime", "video", "info"}) {
            if (task.has(field)) {
                view.addProperty(field, text(task, field));
            }
        }
        view.addProperty("deviceName", text(device, "name"));
        for (String field : new String[]{"brandName", "model", "workbay", "useClientName", "deviceLogo"}) {
            view.addProperty(field, text(device, field));
        }
        for (String field : new String[]{"project", "imgs", "img"}) {
            if (task.has(field)) {
                view.addProperty(field, task.get(field).toString());
            }
        }
        return view;
    }

    private static JsonObject scannedTask(State state, Call call, String type) {
        JsonObject device = deviceByCode(state, call.user(), call.require("deviceId"));
        for (JsonObject task : items(state.list("tasks"))) {
            if (text(device, "id").equals(text(task, "deviceId")) && type.equals(text(task, "type")) && "-1".equals(text(task, "state"))) {
                JsonObject view = new JsonObject();
                view.addProperty("id", text(task, "id"));
                view.addProperty("deviceId", text(device, "deviceId"));
                view.addProperty("deviceName", text(device, "name"));
                view.addProperty("deviceLogo", text(device, "deviceLogo"));
                view.add("project", task.getAsJsonArray("project").deepCopy());
                return view;
            }
        }
        return null;
    }

    private static void addBusiness(State state, JsonObject user, JsonObject device, String type, String businessType, JsonArray suppliers) {
        if (suppliers.size() == 0) {
            throw new Refused("请选择服务商户");
        }
        String id = state.newId();
        JsonObject business = new JsonObject();
        business.addProperty("id", id);
        business.addProperty("orderNum", "YW" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id);
        business.addProperty("type", type);
        business.addProperty("businessType", businessType);
        business.addProperty("state", "-1");
        business.addProperty("company", text(device, "company"));
        business.addProperty("deviceId", text(device, "id"));
        business.addProperty("contact", text(user, "userName"));
        business.addProperty("contactPhone", text(user, "phone"));
        business.addProperty("addressInfo", text(device, "address"));
        business.add("supplierIds", suppliers);
        business.addProperty("addTime", now());
        state.list("businesses").add(business);
    }

    /** The chosen agencies: a JSON array, or its text. */
    private static JsonArray suppliers(Call call) {
        JsonArray ids = array(call, "supplierId");
        JsonArray known = new JsonArray();
        for (JsonElement id : ids) {
            if (call.state.find("agencies", "id", id.getAsString()) == null) {
                throw new Refused("服务商户不存在");
            }
            known.add(id.getAsString());
        }
        return known;
    }

    private static JsonObject business(State state, JsonObject user, String id) {
        JsonObject business = state.find("businesses", "id", id);
        if (business == null || !sameCompany(user, business)) {
            throw new Refused("业务不存在");
        }
        return business;
    }

    // ---- tools

    private static JsonObject ownBox(State state, JsonObject user) {
        return state.find("toolBoxes", "userId", text(user, "userId"));
    }

    private static JsonObject toolView(JsonObject tool) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"id", "code", "name", "model", "unitName"}) {
            view.addProperty(field, text(tool, field));
        }
        return view;
    }

    // ---- helpers

    private static boolean sameCompany(JsonObject user, JsonObject item) {
        String company = text(user, "companyName");
        return !company.isEmpty() && company.equals(text(item, "company"));
    }

    private static boolean matches(JsonObject item, String field, String value) {
        return value == null || value.isEmpty() || value.equals(text(item, field));
    }

    private static String text(JsonObject item, String field) {
        if (item == null) {
            return "";
        }
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static List<JsonObject> items(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** A JSON array of the request (sent as an array or as its text); empty when missing. */
    private static JsonArray array(Call call, String name) {
        String value = call.get(name);
        if (value == null || value.trim().isEmpty()) {
            return new JsonArray();
        }
        try {
            return JsonParser.parseString(value).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refused("参数格式错误" + name);
        }
    }

    private static JsonObject withList(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static JsonObject listOf(JsonObject item) {
        JsonArray list = new JsonArray();
        list.add(item);
        return withList(list);
    }

    private static Double number(String text) {
        try {
            return text == null || text.isEmpty() ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
