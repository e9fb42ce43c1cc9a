/*
 * Builds the full request addresses for account calls (registration, login, passwords,
 * verification codes, push id, news, provinces, settings and system notices) by appending a fixed
 * path to a base made from the public static scheme, host and port fields. The static block runs
 * once, when the class is first loaded, and swaps in the local host and port only if MODEL is
 * "DEV". Changing MODEL after that has no effect. Every endpoint method re-reads the fields on
 * each call, so assigning them at runtime changes all later addresses.
 */
package framework.common.zanetwork;

public class AcountUeHttpUrl {
    // 账号、密码与 token 只走 https
    public static String AcountSCHEME = "https://";
    public static String AcountSERVER_IP = "interface.repairapp.example";
    public static String AcountSERVER_PORT = "";
    public static String AcountLOCALSERVER_IP = "192.168.199.10";
    public static String AcountLOCALSERVER_PORT = "8080";
    public static String MODEL = "PRD";
    static {
        if (MODEL.equals("DEV")){
            AcountSERVER_IP = AcountLOCALSERVER_IP;
            AcountSERVER_PORT = AcountLOCALSERVER_PORT;
        }
    }

    public static String BaseHttpUrl() {
        // A non-empty port is inserted after a colon. With port "8080" the base is SCHEME + host +
        // ":8080/", while the default empty port gives SCHEME + host + "/".
        if (AcountSERVER_PORT != null && !"".equals(AcountSERVER_PORT)){
            return  AcountSCHEME + AcountSERVER_IP + ":" + AcountSERVER_PORT +"/";
        }else {
            return AcountSCHEME + AcountSERVER_IP + "/";
        }
    }

    /**
     * Builds exactly the same string as BaseHttpUrl from the same fields.
     */
    public static String AcountBaseHttpUrl() {
        if (AcountSERVER_PORT != null && !"".equals(AcountSERVER_PORT)){
            return  AcountSCHEME + AcountSERVER_IP + ":" + AcountSERVER_PORT +"/";
        }else {
            return AcountSCHEME + AcountSERVER_IP + "/";
        }
    }

    public static String getImgaes(){
        return  BaseHttpUrl()+"images/";
    }

    /**
     * 注册
     */
    public static String regist(){
        return  BaseHttpUrl()+"lr/user/registered";
    }

    /**
     * 分享
     */
    public static String setShare(){
        return  BaseHttpUrl()+"lr/user/setShare";
    }
    /**
     * 更改密码
     */
    public static String updatePass(){
        return  BaseHttpUrl()+"lr/user/putPassWord";
    }
    /**
     * 找回密码
     */
    public static String retrievePassword(){
        return  BaseHttpUrl()+"lr/user/retrievePassword";
    }

    /**
     * 发送验证码
     */
    public static String snedSms(){
        return  BaseHttpUrl()+"lr/sms/getVerifyCode";
    }

    /**
     * 校验验证码
     */
    public static String checkVerifyCode(){
        return  BaseHttpUrl()+"lr/sms/checkVerifyCode";
    }

    /**
     * 登录
     */
    public static String login(){
        return  BaseHttpUrl()+"lr/user/login";
    }

    /**
     * 登录推送
     */
    public static String putPushId(){
        return  BaseHttpUrl()+"lr/user/putPushId";
    }


    /**
     * 按分类获取资讯
     */
    public static String columnListId(String cloumId){
        // cloumId is appended as-is with no encoding, so a null id puts the text "null" in the
        // path.
        return  BaseHttpUrl()+"lr/news/"+cloumId;
    }

    /**
     * 资讯分类
     */
    public static String columnList(){
        return  BaseHttpUrl()+"lr/news/columnList";
    }

    /**
     * 省份列表
     */
    public static String provincesAll(){
        return  BaseHttpUrl()+"lr/provinces/all";
    }


    /**
     * 用户推送设置列表
     */
    public static String pushFabu(){
        return  BaseHttpUrl()+"lr/setting/list";
    }

    /**
     * 用户登录密码检查
     */
    public static String checkPass(){
        return  BaseHttpUrl()+"lr/user/checkPass";
    }
    /**
     * 获取系统消息列表
     */
    public static String sysNoticeList(){
        return  BaseHttpUrl()+"lr/notice/sysNoticeList";
    }
    /**
     * 读取系统消息
     */
    public static String sysNoticeRead(){
        return  BaseHttpUrl()+"lr/notice/sysNoticeRead";
    }

}
