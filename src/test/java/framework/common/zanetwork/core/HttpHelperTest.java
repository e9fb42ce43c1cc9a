/*
 * Robolectric tests that HttpHelper.post turns transport failures into response codes and toasts.
 * The post helper records the outcome in errorCode: 0 for success, the given code on error, -100
 * on failure. It then waits until that field is set. One test posts to a closed loopback port and
 * expects networkError. The other posts to a local server that returns HTML with status 200 and
 * expects dataError, each with its toast text.
 */
package framework.common.zanetwork.core;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import hk.m4s.lr.repair.test.Waits;

import java.net.InetSocketAddress;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
    /**
     * Stays null until a callback runs, which is what the wait in post watches for.
     */
    private Integer errorCode;

    private void post(String url) {
        HttpHelper.getInstance().post(url, new HashMap<>(), new HttpCallback<Object>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, Object o) {
                errorCode = 0;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                errorCode = code;
            }

            @Override
            public void onFailure(Response response, String failureMsg, int code) {
                errorCode = -100;
            }
        });
        Waits.until(() -> errorCode != null);
    }

    @Test
    public void unreachableServerIsANetworkError() {
        // Port 1 on loopback is expected to have no listener, so the connection fails.
        post("http://127.0.0.1:1/lr/user/login");
        assertEquals(ResponseCode.networkError, (int) errorCode);
        assertEquals("网络连接不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bodyThatIsNotJsonIsADataError() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when building the URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = "<html>busy</html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        try {
            post("http://127.0.0.1:" + http.getAddress().getPort() + "/lr/user/login");
        } finally {
            // Stopping in finally frees the server even if post throws.
            http.stop(0);
        }
        assertEquals(ResponseCode.dataError, (int) errorCode);
        assertEquals("数据解析错误", ShadowToast.getTextOfLatestToast());
    }
}
