/*
 * Counts a user's likes per article in the default Realm, with one UserLikeHistoriesEntity row per
 * articleId. createOrUpdate either inserts the row with a count of 1 or raises its count by one,
 * capped at 5. getLikesCount reports 0 for an article with no row. Each method opens and closes
 * its own default Realm instance.
 */
package jp.co.briratia.ninarupocke.data.source.local

import io.realm.Realm

class UserLikeHistoriesDao : BaseDao() {
    companion object {
        /**
         * The first call for an article inserts a row with count 1, and later calls go through
         * update.
         */
        fun createOrUpdate(articleId: Int) {
            val model = findById(articleId)
            if (model == null) {
                create(articleId)
            } else {
                update(articleId)
            }
        }

        fun getLikesCount(articleId: Int): Int {
            val realm = Realm.getDefaultInstance()
            // 記録がない場合は0を返す
            val result = realm.where(UserLikeHistoriesEntity::class.java)
                .equalTo("articleId", articleId)
                .findFirst()
            val count = result?.count ?: 0
            realm.close()
            return count
        }

        private fun create(articleId: Int) {
            val realm = Realm.getDefaultInstance()
            val newId = getNextId(UserLikeHistoriesEntity::class.java)

            realm.executeTransaction { _ ->
                realm.createObject(UserLikeHistoriesEntity::class.java, newId).apply {
                    this.articleId = articleId
                    this.count = 1
                }
            }
            realm.close()
        }

        /**
         * Increments only while the count is below 5. For example, 3 becomes 4 and 4 becomes 5,
         * but 5 stays 5. No row means no change.
         */
        private fun update(articleId: Int) {
            val realm = Realm.getDefaultInstance()

            realm.executeTransaction {
                val model = findById(articleId)
                val count = model?.count
                if (count != null) {
                    if (count < 5) {
                        model.count = count + 1
                    }
                }
            }
            realm.close()
        }

        /**
         * The result is only checked for null, or changed inside update's own open instance.
         */
        private fun findById(articleId: Int): UserLikeHistoriesEntity? {
            val realm = Realm.getDefaultInstance()
            val model = realm.where(UserLikeHistoriesEntity::class.java)
                .equalTo("articleId", articleId)
                .findFirst()
            realm.close()
            return model
        }
    }
}
