/*
 * Stand-in for Firebase Analytics (not served here): each event with its parameters, and each user
 * property, is recorded in the log under the tag "FirebaseAnalytics" instead of being uploaded.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Map<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
        }
        Log.i(TAG, "event " + name + " " + values);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "user_property " + name + "=" + value);
    }
}
