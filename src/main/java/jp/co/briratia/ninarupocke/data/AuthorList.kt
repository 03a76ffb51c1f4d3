package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

/**
 * 作者の情報
 */
data class AuthorList (
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    override val name: String,
    @SerializedName("name_kana")
    val kanaName: String,
    @SerializedName("profile")
    val profile: String,
    @SerializedName("page_url")
    val pageUrl: String,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("cover_url")
    val coverUrl: String,
    @SerializedName("followable")
    val followable: Boolean,
    @SerializedName("author_type")
    override val authorType: String,
    var firstInTheAuthorType: Boolean = false
) : AuthorInterface
