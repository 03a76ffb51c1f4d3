/* Stand-in for Realm's base object (see Realm.java). */
package io.realm;

public abstract class RealmObject implements RealmModel {
    public final void deleteFromRealm() {
        Realm.getDefaultInstance().remove(this);
    }
}
