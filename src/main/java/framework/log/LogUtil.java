/*
 * Logs title and message joined with no separator, at debug or info level.
 */
package framework.log;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String title, String msg) {
        Log.d(tag, title + msg);
    }

    public static void i(String tag, String title, String msg) {
        Log.i(tag, title + msg);
    }
}
