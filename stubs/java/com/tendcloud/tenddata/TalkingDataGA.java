package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement for the TalkingData game analytics SDK, which is not served: every call is
 * recorded, with its values, as one log line under the tag {@value #TAG}.
 */
public class TalkingDataGA {
    public static final String TAG = "TalkingDataGA";

    static void record(String call, Object... values) {
        Log.i(TAG, call + " " + Arrays.toString(values));
    }

    public static void init(Context context, String appId, String channel) {
        record("init", appId, channel);
    }

    /** Made once, then kept in the app's preferences. */
    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String deviceId = preferences.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("deviceId", deviceId).apply();
        }
        record("getDeviceId", deviceId);
        return deviceId;
    }

    public static void onEvent(String eventId, Map<String, Object> eventData) {
        record("onEvent", eventId, eventData);
    }

    public static void onResume(Activity activity) {
        record("onResume", activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        record("onPause", activity.getClass().getName());
    }
}
