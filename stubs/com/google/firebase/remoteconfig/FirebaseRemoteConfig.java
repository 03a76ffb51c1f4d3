/*
 * Stand-in for Firebase Remote Config (not served here): values come from a properties file, the
 * one named by the system property "firebase.remote_config" or else remote_config.properties on the
 * class path, read at each call. A key it lacks gives Firebase's static defaults: false, 0, "".
 */
package com.google.firebase.remoteconfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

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
        Properties properties = new Properties();
        String file = System.getProperty("firebase.remote_config");
        try (InputStream in = file != null ? new FileInputStream(file)
                : FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.properties")) {
            if (in != null) {
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Remote Config settings can't be read: " + file, e);
        }
        return properties;
    }
}
