/*
 * Formats an amount string as ¥ with exactly two decimals.
 */
package hk.m4s.lr.repair.test.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额显示：接口给的金额以元为单位，显示为 ¥ 加两位小数
 */
public class MoneyTool {

    public static String getLocalMoney(String money) {
        if (money == null || money.trim().equals("")) {
            return "¥0.00";
        }
        try {
            // BigDecimal keeps the exact value and DecimalFormat rounds half-even, so "1.005"
            // gives ¥1.00 and "3" gives ¥3.00.
            return "¥" + new DecimalFormat("0.00").format(new BigDecimal(money.trim()));
        } catch (NumberFormatException e) {
            // Unparsable text is shown as given, for example "abc" gives ¥abc.
            return "¥" + money;
        }
    }
}
