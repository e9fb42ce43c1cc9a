/*
 * A second, separately created HttpHelper with its own OkHttpClient, so its calls stay apart from
 * the main instance's.
 */
package framework.common.zanetwork.core;

/**
 * 单独的请求实例, 供可取消的请求(如地区列表)使用
 */
public class CanceHttpHelper extends HttpHelper {
    private static CanceHttpHelper instance;

    public static synchronized CanceHttpHelper getInstance() {
        if (instance == null) {
            instance = new CanceHttpHelper();
        }
        return instance;
    }
}
