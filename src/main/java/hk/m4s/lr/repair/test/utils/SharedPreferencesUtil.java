/*
 * Eager singleton that reads string values by key through framework.utils.SharedPreferencesUtils.
 */
package hk.m4s.lr.repair.test.utils;

import framework.utils.SharedPreferencesUtils;

public class SharedPreferencesUtil {
    private static final SharedPreferencesUtil instance = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    public String getString(String key) {
        // Passes null as the second argument of getSharedPreferences.
        return SharedPreferencesUtils.getSharedPreferences(key, null);
    }
}
