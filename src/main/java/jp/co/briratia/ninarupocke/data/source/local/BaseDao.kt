/*
 * Gives a Realm model its next integer id, one more than the largest "id", or 1 when empty; a
 * maximum of 4 gives 5.
 */
package jp.co.briratia.ninarupocke.data.source.local

import io.realm.Realm
import io.realm.RealmModel

open class BaseDao {

    companion object {

        fun <T : RealmModel> getNextId(clazz: Class<T>): Int {
            val realm = Realm.getDefaultInstance()
            val max: Number? = realm.where(clazz).max("id")
            realm.close()

            return if (max != null) max.toInt() + 1 else 1
        }
    }
}
