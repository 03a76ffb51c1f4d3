/*
 * Serial summary whose title and thumbnail URL are nullable, so a JSON null is accepted there.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class SerialData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
)
