/*
 * Typed get and put helpers over one private SharedPreferences file named "prefs", with Key names
 * used as keys. Puts use apply, so the new value is in memory at once and written to disk in the
 * background, and a following get in the same process already sees it.
 */
package com.selnotix.vpn.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    /**
     * The constant names are the stored key strings, so renaming one loses values saved under the
     * old name.
     */
    public enum Key {SELECTED_UUID, AVAILABLE_MILLISECONDS, IS_SUBSCRIBED}

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
