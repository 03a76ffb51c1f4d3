/*
 * Keeps a local Realm record of the articles the user has read, storing each article ID with its
 * URL. Every call opens the default Realm instance, queries or writes UserReadArticlesEntity rows
 * and closes the instance before returning, so calls share no open Realm state. create updates the
 * URL of an existing row for the article or inserts a new one. The lookups answer by ID, by URL,
 * by checking a list of IDs against all stored IDs, or by listing stored URLs by readAt.
 */
package jp.co.briratia.ninarupocke.data.source.local

import io.realm.Realm
import jp.co.briratia.ninarupocke.data.ArticleData

class UserReadArticlesDao : BaseDao() {
    companion object {

        /**
         * @param articleData
         *              -> 保存するユーザーの既読記事データ
         *              -> 既読記事データ内にnullが見つかった場合があるので、nullの場合に対する処理
         */
        fun create(articleData: ArticleData) {
            val realm = Realm.getDefaultInstance()
            // The lookup by article ID picks update or insert, so repeating create for one article
            // rewrites the found row's URL instead of adding a row.
            val target = getBy(articleData.id)
            if (target != null) {
                realm.executeTransaction {
                    // A null babyNetUrl is stored as an empty string because articleUrl is
                    // non-null; only the URL changes here, so readAt keeps its value from when the
                    // row was created.
                    target.articleUrl = articleData.babyNetUrl ?: ""
                    realm.insertOrUpdate(target)
                }
            } else {
                // The ID from getNextId is fetched before the transaction and used as the new
                // row's primary key.
                val nextId = getNextId(UserReadArticlesEntity::class.java)
                realm.executeTransaction {
                    val entity = realm.createObject(UserReadArticlesEntity::class.java, nextId)
                    entity.articleId = articleData.id
                    entity.articleUrl = articleData.babyNetUrl ?: ""
                }
            }
            realm.close()
        }

        /**
         * 特定の記事がすでにユーザーによって読まれているか
         * (すでにuser_read_articlesに該当のIDの記事が保存されていないか)
         * @param articleId
         *              -> 記事ID
         * @return Boolean
         *             -> true: 該当の記事がすでにuser_read_articlesに保存されている
         *             -> false: 該当の記事がまだuser_read_articlesに保存されていない
         */
        fun isReadStatus(articleId: Int): Boolean {
            val realm = Realm.getDefaultInstance()
            val userReadAllArticle = realm.where(UserReadArticlesEntity::class.java)
                    .equalTo("articleId", articleId)
                    .count()
            realm.close()

            return userReadAllArticle > 0
        }

        /**
         * 特定の記事がすでにユーザーによって読まれているか
         * (すでにuser_read_articlesに該当のURLの記事が保存されていないか)
         * @param articleUrl
         *              -> 記事URL
         * @return Boolean
         *             -> true: 該当の記事がすでにuser_read_articlesに保存されている
         *             -> false: 該当の記事がまだuser_read_articlesに保存されていない
         */
        fun isArticleUrlRegistered(articleUrl: String): Boolean {
            val realm = Realm.getDefaultInstance()
            val userReadAllArticle = realm.where(UserReadArticlesEntity::class.java)
                    .equalTo("articleUrl", articleUrl)
                    .count()
            realm.close()

            return userReadAllArticle > 0
        }

        /**
         * 渡された記事IDリストに対して未読の記事があるか
         * @param articleIds
         *              -> 記事IDリスト
         * @return Boolean
         *             -> true: 未読の記事あり
         *             -> false: 未読の記事なし
         * */
        fun hasUnRead(articleIds: List<Int>): Boolean{
            // List minus drops every element found among the read IDs, e.g. [1, 2, 3] minus read
            // [2, 3] leaves [1], giving true; an empty input gives false.
            return articleIds.minus(getAllReadArticleIds()).isNotEmpty()
        }

        /**
         * 既読済みの記事IDリストの取得
         * @return List<Int>
         * */
        private fun getAllReadArticleIds(): List<Int> {
            val realm = Realm.getDefaultInstance()
            val userReadArticles = realm.where(UserReadArticlesEntity::class.java).findAll()
            // The IDs are copied into a plain list while the instance is open, since Realm results
            // cannot be read after close.
            val ids = userReadArticles.map {it.articleId}
            realm.close()
            return ids
        }

        /**
         * 全既読記事のurl文字列取得
         * (the 700 read last, newest first)
         */
        fun getAllReadArticleUrls(): List<String> {
            val realm = Realm.getDefaultInstance()
            val readArticles = realm.where(UserReadArticlesEntity::class.java).findAll()
            // The sort runs in memory over all stored rows, e.g. with 750 rows only the 700 latest
            // URLs are returned.
            val urls = readArticles.sortedByDescending { it.readAt }
                    .take(700)
                    .map {it.articleUrl}
            realm.close()
            return urls
        }

        /**
         * 記事を取得
         * (create's own open instance keeps the result open)
         */
        private fun getBy(articleId: Int): UserReadArticlesEntity? {
            val realm = Realm.getDefaultInstance()
            val entity = realm.where(UserReadArticlesEntity::class.java).equalTo("articleId", articleId).findFirst()
            realm.close()
            return entity
        }
    }
}
