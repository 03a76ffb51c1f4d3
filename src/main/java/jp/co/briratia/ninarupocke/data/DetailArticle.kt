/*
 * Holds one article parsed by Gson, with each @SerializedName tying a snake_case JSON key to its
 * camelCase property.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

/**
 * createdAt and updatedAt stay unparsed strings, and episode is text here, unlike the Int in
 * DetailSerials.
 */
data class DetailArticle(
    @SerializedName("id")
    val id: Int,
    @SerializedName("serial_id")
    val serialId: Int,
    @SerializedName("episode")
    val episode: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String
)
