/*
 * Reads and writes strings in one private preferences file named repair. The file is reached
 * through UeApp's stored context, so these methods need UeApp.onCreate to have run.
 */
package framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import hk.m4s.lr.repair.test.UeApp;

public class SharedPreferencesUtils {
    public static final String NAME = "repair";

    private static SharedPreferences preferences() {
        return UeApp.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getSharedPreferences(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void addgetSharedPreferences(String key, String value) {
        // apply writes to disk in the background, but the new value is readable at once in this
        // process.
        preferences().edit().putString(key, value).apply();
    }
}
