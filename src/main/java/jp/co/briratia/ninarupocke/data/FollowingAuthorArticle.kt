/*
 * Holds the Gson-parsed JSON array "following_authors_latest_articles" as a list of Article.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class FollowingAuthorArticle(
    @SerializedName("following_authors_latest_articles")
    val followingAuthors: List<Article>,
)
