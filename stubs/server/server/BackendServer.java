// Back-end replacement (stand-in for the 1778 repair server and the store server): one in-process HTTP server on a free
// port of 127.0.0.1 that serves the paths the app calls, answering {"code":0,"msg":"...","data":{...}} computed from the
// request and the state, and {"code":1,"msg":"..."} on a refused request.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import framework.common.zanetwork.AcountUeHttpUrl;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.UploadHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    public interface Route {
        Object handle(Call call);
    }

    private static BackendServer instance;
    public final State state;
    public final StorageServer storage;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();

    private BackendServer(String dir) throws Exception {
        state = new State(dir);
        storage = new StorageServer();
        AccountRoutes.register(this);
        DeviceRoutes.register(this);
        UserRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.createContext("/lr/oss/sts", this::sts);
        http.start();
    }

    /** Starts the replacement once (seeded from stubs/server) and points the app's settings at it. */
    public static synchronized BackendServer start() throws Exception {
        if (instance == null) {
            instance = new BackendServer("stubs/server");
        }
        instance.pointApp();
        return instance;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void pointApp() {
        // the replacement speaks plain HTTP on loopback
        UeHttpUrl.SCHEME = "http://";
        AcountUeHttpUrl.AcountSCHEME = "http://";
        UeHttpUrl.SERVER_IP = "127.0.0.1";
        UeHttpUrl.SERVER_PORT = String.valueOf(port());
        AcountUeHttpUrl.AcountSERVER_IP = "127.0.0.1";
        AcountUeHttpUrl.AcountSERVER_PORT = String.valueOf(port());
        UeHttpUrl.STORE_SERVER = "http://127.0.0.1:" + port() + "/cym_back/";
        UeHttpUrl.STORE_ORDER_SERVER = UeHttpUrl.STORE_SERVER;
        UploadHelper.endpoint = "http://127.0.0.1:" + storage.port();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Route route = routes.get(path);
        if (route == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer = new JsonObject();
        try {
            Object data;
            synchronized (state) {
                data = route.handle(new Call(path, parseForm(body), state));
            }
            answer.addProperty("code", 0);
            answer.addProperty("msg", "操作成功");
            if (data != null) {
                answer.add("data", gson.toJsonTree(data));
            }
        } catch (Refused e) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", e.getMessage());
        }
        send(exchange, answer);
    }

    /** Temporary upload credentials (GET ?token=), in the form the OSS SDK's OSSAuthCredentialsProvider reads: issued
     * to a logged-in user for an hour; the storage replacement takes only uploads signed with such a security token. */
    private void sts(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String token = parseForm(query == null ? "" : query).get("token");
        JsonObject answer = new JsonObject();
        synchronized (state) {
            if (token != null && state.userByToken(token) != null) {
                long expires = System.currentTimeMillis() + 3600 * 1000;
                String securityToken = UUID.randomUUID().toString();
                storage.securityTokens.put(securityToken, expires);
                answer.addProperty("StatusCode", 200);
                answer.addProperty("AccessKeyId", "STS." + state.newId());
                answer.addProperty("AccessKeySecret", UUID.randomUUID().toString());
                answer.addProperty("SecurityToken", securityToken);
                answer.addProperty("Expiration", DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(expires / 1000 * 1000)));
            } else {
                answer.addProperty("StatusCode", 403);
                answer.addProperty("ErrorCode", "InvalidToken");
                answer.addProperty("ErrorMessage", "登录已失效，请重新登录");
            }
        }
        send(exchange, answer);
    }

    private static void send(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
