package com.selnotix.vpn.util;

import android.content.Context;
import android.util.Log;

public class Utils {
    public static boolean hasAvailableTime(Context context) {
        return PrefsUtils.getBoolean(context, PrefsUtils.Key.IS_SUBSCRIBED.name(), false)
                || PrefsUtils.getLong(context, PrefsUtils.Key.AVAILABLE_MILLISECONDS.name(), 3600000) > 0;
    }

    // No analytics service can be had here: the event is logged.
    public static void sendConversion(Context context, String event, String value) {
        Log.i("Conversion", event + ": " + value);
    }
}
