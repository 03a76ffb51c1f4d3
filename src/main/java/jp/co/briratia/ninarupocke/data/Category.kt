/*
 * Gson-mapped category whose cover image and link may be null; articles is a var, so the list can
 * be replaced after parsing.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("cover_image_url")
    val coverImageUrl: String?,
    @SerializedName("cover_link_url")
    val coverLinkUrl: String?,
    @SerializedName("category_articles")
    var articles: List<Article>
)
