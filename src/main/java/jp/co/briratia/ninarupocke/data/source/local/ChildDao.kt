/*
 * Keeps one child record in Realm under the fixed id CHILD_ID and answers pregnancy questions from
 * its birthday. A future birthday is treated as the due date. createOrEdit creates the record on
 * the first call and only updates the birthday after that. getPastDays turns the days remaining
 * until that date into days already passed in the pregnancy term.
 */
package jp.co.briratia.ninarupocke.data.source.local

import io.realm.Realm

import java.util.Date

import jp.co.briratia.ninarupocke.util.AppConst
import jp.co.briratia.ninarupocke.util.getDiffDays

class ChildDao : BaseDao() {
    companion object {
        var CHILD_ID = 1

        /**
         * A missing record, a null birthday, or a birthday not after now all count as not
         * pregnant.
         */
        fun isPregnancy(): Boolean {
            val childEntity = find()
            return if (childEntity != null) {
                val birth: Date? = childEntity.birthday
                birth != null && birth > Date()
            } else {
                false
            }
        }

        /**
         * If getDiffDays reports 100 days, the result is the term minus 100; without a record or a
         * birthday, the subtraction uses 0 and the full term is returned.
         */
        fun getPastDays(): Int = AppConst.PREGNANCY_TERM_DAYS - (getDayCountToDateOfBirthInPregnancy() ?: 0)

        fun createOrEdit(birthday: Date?) {
            val childEntity = find()
            if (childEntity == null) {
                create(birthday)
            } else {
                edit(childEntity, birthday)
            }
        }

        private fun getDayCountToDateOfBirthInPregnancy(): Int? {
            find()?.let {
                val birthday = it.birthday
                if (birthday != null) {
                    return getDiffDays(Date(), birthday)
                }
            }
            return null
        }

        private fun create(birthday: Date?) {
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                // This is reached only after find returned null, because Realm rejects a second
                // object with the same primary key.
                val childEntity = realm.createObject(ChildEntity::class.java, CHILD_ID)
                childEntity.birthday = birthday
            }
            realm.close()
        }

        private fun edit(child: ChildEntity, birthday: Date?) {
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                // The child comes from find and is managed by Realm, so changing it needs a write
                // transaction.
                child.birthday = birthday
            }
            realm.close()
        }

        fun find(): ChildEntity? {
            return Realm.getDefaultInstance()
                    .where(ChildEntity::class.java)
                    .equalTo("id", CHILD_ID)
                    .findFirst()
        }
    }
}
