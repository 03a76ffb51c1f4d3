/*
 * Gson target for a serial summary: a numeric id, the title, cover and thumbnail URL strings, and
 * the boolean "is_single" flag.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class LatestSerial(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("cover_url")
    val coverUrl: String,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String,
    @SerializedName("is_single")
    val isSingle: Boolean
)
