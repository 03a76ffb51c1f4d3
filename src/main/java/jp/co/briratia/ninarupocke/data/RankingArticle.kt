/*
 * Wraps the JSON array "ranked_articles", exposed in Kotlin as rankingArticles.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class RankingArticle(
    @SerializedName("ranked_articles")
    val rankingArticles: List<Article>,
)
