/*
 * Tracks which authors the user follows, as rows of UserFollowingAuthorsEntity in the default
 * Realm. Each method opens its own default Realm instance and closes it before returning. create
 * and delete first call isFollowing, so following an author twice or unfollowing one not followed
 * does nothing. The result is at most one row per authorId as long as rows go through create.
 */
package jp.co.briratia.ninarupocke.data.source.local

import io.realm.Realm
import java.util.ArrayList
import java.util.Date

class UserFollowingAuthorsDao : BaseDao() {
    companion object {
        /**
         * New rows take their id from BaseDao's getNextId and their createdAt from the current
         * time.
         */
        fun create(authorId: Int) {
            if (isFollowing(authorId)) return

            val realm = Realm.getDefaultInstance()
            val newId = getNextId(UserFollowingAuthorsEntity::class.java)

            realm.executeTransaction { _ ->
                realm.createObject(UserFollowingAuthorsEntity::class.java, newId).apply {
                    this.authorId = authorId
                    this.createdAt = Date()
                }
            }
            realm.close()
        }

        fun delete(authorId: Int) {
            if (!isFollowing(authorId)) return

            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                val targetEntity = findById(authorId)
                targetEntity?.deleteFromRealm()
            }
            realm.close()
        }

        /**
         * True when any row has this authorId.
         */
        fun isFollowing(authorId: Int): Boolean {
            val realm = Realm.getDefaultInstance()
            val following = realm.where(UserFollowingAuthorsEntity::class.java)
                .equalTo("authorId", authorId)
                .count() > 0
            realm.close()
            return following
        }

        /**
         * Copies the authorIds into a plain ArrayList before closing, so the returned list does
         * not depend on the Realm instance.
         */
        fun getIds(): List<Int> {
            val realm = Realm.getDefaultInstance()
            return ArrayList<Int>().apply {
                val entities = realm.where(UserFollowingAuthorsEntity::class.java).findAll()
                entities.map { this.add(it.authorId) }
                realm.close()
            }
        }

        /**
         * Used inside delete's transaction, whose own instance keeps the result open.
         */
        private fun findById(authorId: Int): UserFollowingAuthorsEntity? {
            val realm = Realm.getDefaultInstance()
            val entity = realm.where(UserFollowingAuthorsEntity::class.java)
                .equalTo("authorId", authorId)
                .findFirst()
            realm.close()
            return entity
        }
    }
}
