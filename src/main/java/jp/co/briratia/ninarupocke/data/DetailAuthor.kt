/*
 * Holds an author profile parsed by Gson, including the author's serials, each of which nests its
 * articles through DetailSerials and DetailSerialArticles.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class DetailAuthor(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("name_kana")
    val nameKana: String,
    @SerializedName("profile")
    val profile: String,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("cover_url")
    val coverUrl: String,
    @SerializedName("serials")
    val serials: List<DetailSerials>
)
