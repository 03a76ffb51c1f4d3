/* Stand-in for a Firebase Remote Config value (see FirebaseRemoteConfig.java). */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value == null ? "" : value.trim();
    }

    public String asString() {
        return value;
    }

    /**
     * Only "true" or "1" give true; Firebase also accepts yes and on.
     */
    public boolean asBoolean() {
        return value.equalsIgnoreCase("true") || value.equals("1");
    }

    public long asLong() {
        try {
            return value.isEmpty() ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }
}
