/* Stand-in for Realm's class schema (see Realm.java): fields are the model class's own, transform visits each stored object. */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public final class RealmObjectSchema {
    private final Realm realm;
    private final String className;

    RealmObjectSchema(Realm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /**
     * Ignores its arguments; Realm adds the field and throws when it already exists.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        List<RealmModel> objects;
        synchronized (realm) {
            objects = new ArrayList<>(realm.objects);
        }
        for (RealmModel object : objects) {
            if (object.getClass().getSimpleName().equals(className)) {
                function.apply(new DynamicRealmObject(object));
            }
        }
        return this;
    }
}
