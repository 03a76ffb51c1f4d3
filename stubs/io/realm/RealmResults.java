/* Stand-in for Realm's query results (see Realm.java): a list of the stored objects. */
package io.realm;

import java.util.ArrayList;

public final class RealmResults<E> extends ArrayList<E> {
}
