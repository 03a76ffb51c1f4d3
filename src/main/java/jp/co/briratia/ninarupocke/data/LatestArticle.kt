/*
 * Wraps the Gson-parsed JSON array "latest_articles" as a list of Article.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class LatestArticle(
    @SerializedName("latest_articles")
    val latestArticles: List<Article>,
)
