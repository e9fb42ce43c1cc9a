/*
 * Failure codes that HttpResopnseHandler switches on. They are compile-time constants, as case
 * labels require.
 */
package framework.common.zanetwork.core;

public class ResponseCode {
    
    // 网路请求错误
    static public final int networkError = -1;
    
    // 服务器端错误
    static public final int serverError = 1;
    
    static public final int msgError = 2000;
    // 数据解析错误
    static public final int dataError = 2001;

    //网络http错误
    static public final int httpError = 2002;
}
