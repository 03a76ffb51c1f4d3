/* Stand-in for Realm's dynamic access used by migrations (see Realm.java). */
package io.realm;

public final class DynamicRealm {
    private final RealmSchema schema = new RealmSchema(Realm.getDefaultInstance());

    public RealmSchema getSchema() {
        return schema;
    }
}
