/*
 * Wraps the JSON array "recommended_articles" as a list of Article objects.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class RecommendedArticle(
    @SerializedName("recommended_articles")
    val recommendedArticles: List<Article>,
)
