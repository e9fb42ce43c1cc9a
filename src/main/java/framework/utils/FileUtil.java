/*
 * Checks whether a string has a mobile number's format.
 */
package framework.utils;

import java.util.regex.Pattern;

public class FileUtil {

    /**
     * 是否为手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobiles) {
        // Null gives false, and the second digit must be 3 to 9, so 12000000000 fails while
        // 13000000000 passes.
        return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }
}
