/*
 * Gson wrapper holding only a category_articles array of Article items.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class CategoryArticle(
    @SerializedName("category_articles")
    val categoryArticles: List<Article>)
