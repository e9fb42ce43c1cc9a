/*
 * String constants shared across the app: a device type label, the keys under which login and
 * profile values are stored locally, and one mutable field holding the latest uploaded object
 * name.
 */
package framework.common;

public class Constant {
    public static String device_type = "android";
    // 本地存储的键
    public static String token = "token";
    public static String ifadmin = "ifadmin";
    public static String userId = "userId";
    public static String phoneNum = "phoneNum";
    public static String face = "face";
    public static String userName = "userName";
    public static String nickName = "nickName";
    public static String company = "company";
    public static String city = "city";
    public static String pro = "pro";
    public static String check = "check";
    public static String address = "address";
    /**
     * Key for the push device id, which UeApp saves once push registration succeeds.
     */
    public static String pushId = "pushId";
    // 最近一次上传到OSS的对象名
    public static String uploadObject = "";
}
