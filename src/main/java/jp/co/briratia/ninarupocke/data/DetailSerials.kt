/*
 * Holds one serial parsed by Gson, with its episode as an Int and its articles as
 * DetailSerialArticles, each carrying read and new flags.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class DetailSerials(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("cover_url")
    val coverUrl: String,
    @SerializedName("episode")
    val episode: Int,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String,
    @SerializedName("serial_articles")
    val serialArticles: List<DetailSerialArticles>
)
