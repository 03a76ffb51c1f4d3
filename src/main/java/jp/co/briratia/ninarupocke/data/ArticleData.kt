/*
 * Holds one article's fields as Gson reads them from JSON, matched by the SerializedName keys.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

/**
 * The url key is read into babyNetUrl, and every field except id, serial and author may be null.
 */
data class ArticleData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("serial")
    val serial: SerialData,
    @SerializedName("author")
    val author: AuthorData,
    @SerializedName("episode")
    val episode: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("url")
    val babyNetUrl: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerializedName("like_count")
    val likeCount: Int?,
    @SerializedName("created_at")
    val createdAt: String?
)
