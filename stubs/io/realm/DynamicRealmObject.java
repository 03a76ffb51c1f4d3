/* Stand-in for Realm's dynamic object (see Realm.java): sets a stored object's field by name. */
package io.realm;

import java.lang.reflect.Field;
import java.util.Date;

public final class DynamicRealmObject {
    private final Object object;

    DynamicRealmObject(Object object) {
        this.object = object;
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public void setDate(String fieldName, Date value) {
        set(fieldName, value);
    }

    /**
     * No write transaction is needed here, unlike Realm, which throws outside one.
     */
    private void set(String fieldName, Object value) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(object, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
