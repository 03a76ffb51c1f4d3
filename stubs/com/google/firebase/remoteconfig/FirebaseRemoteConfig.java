/*
 * Stand-in for Firebase Remote Config (not served here): values come from a properties file, the
 * one named by the system property "firebase.remote_config" or else remote_config.properties on the
 * class path, read at each call. A key it lacks gives Firebase's static defaults: false, 0, "".
 */
package com.google.firebase.remoteconfig;

import java.util.Properties;

import settings.StandInSettings;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        return new FirebaseRemoteConfigValue(values().getProperty(key));
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    private static Properties values() {
        return StandInSettings.load("firebase.remote_config", "/remote_config.properties");
    }
}
