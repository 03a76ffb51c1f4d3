/*
 * Stores bookmarked articles as FavoriteEntity rows in Realm, keyed by article id. create copies
 * fields from ArticleData and replaces null strings with empty ones. delete removes a row by id,
 * and isFavorite checks whether one exists. getAll returns the rows newest first by createdAt.
 * Each method opens the default Realm and closes it itself.
 */
package jp.co.briratia.ninarupocke.data.source.local

import io.realm.Realm

import jp.co.briratia.ninarupocke.data.ArticleData

class FavoriteDao {

    companion object {
        fun getAll(): List<FavoriteEntity> {
            val realm = Realm.getDefaultInstance()
            val all = mutableListOf<FavoriteEntity>()
            // sortedByDescending copies the results into a plain list, latest createdAt first;
            // when it is empty, the early return hands back the same empty list.
            realm.where(FavoriteEntity::class.java).findAll()
                    .sortedByDescending { it.createdAt }.let {
                        if (it.isEmpty()) {
                            return all
                        }
                        it.forEach { item ->
                            all.add(item)
                        }
                    }
            return all
        }

        fun isFavorite(articleId: Int): Boolean {
            findBy(articleId)?.let {
                return true
            }
            return false
        }

        fun create(article: ArticleData) {
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                // The article id is the primary key, so a second create for an already stored id
                // makes createObject fail.
                val entity = realm.createObject(FavoriteEntity::class.java, article.id)
                entity.title = article.title ?: ""
                entity.serialTitle = article.serial.title ?: ""
                entity.authorName = article.author.displayName ?: ""
                entity.url = article.babyNetUrl ?: ""
                entity.thumbnailUrl = article.thumbnailUrl ?: ""
            }
            realm.close()
        }

        fun delete(articleId: Int) {
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                // Because of the safe call, deleting an id that has no favorite does nothing.
                findBy(articleId)?.deleteFromRealm()
            }
            realm.close()
        }

        /**
         * The result is only checked for null, or used inside delete's own open instance.
         */
        private fun findBy(articleId: Int): FavoriteEntity? {
            val realm = Realm.getDefaultInstance()
            val favorite = realm.where(FavoriteEntity::class.java)
                    .equalTo("articleId", articleId)
                    .findFirst()
            realm.close()
            return favorite
        }
    }
}
