/*
 * Pairs one DetailArticle with the is_read and is_new flags, which sit beside the article, not
 * inside it.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class DetailSerialArticles(
    @SerializedName("article")
    val article: DetailArticle,
    @SerializedName("is_read")
    val isRead: Boolean,
    @SerializedName("is_new")
    val isNew: Boolean
)
