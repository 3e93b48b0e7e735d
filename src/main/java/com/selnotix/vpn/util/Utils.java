package com.selnotix.vpn.util;

import android.content.Context;
import android.util.Log;

public class Utils {
    /**
     * Subscribers always have time; others while AVAILABLE_MILLISECONDS (60 minutes when unset) is
     * above 0.
     */
    public static boolean hasAvailableTime(Context context) {
        return PrefsUtils.getBoolean(context, PrefsUtils.Key.IS_SUBSCRIBED.name(), false)
                || PrefsUtils.getLong(context, PrefsUtils.Key.AVAILABLE_MILLISECONDS.name(), 3600000) > 0;
    }

    /**
     * The analytics service can't be had here, so the conversion event is logged.
     */
    public static void sendConversion(Context context, String event, String value) {
        Log.i("Conversion", event + ": " + value);
    }
}
