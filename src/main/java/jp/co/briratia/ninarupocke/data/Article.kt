package jp.co.briratia.ninarupocke.data

import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import com.google.gson.annotations.SerializedName

/**
 * An article with its rank and order, or an ad in its place.
 */
data class Article(
    @SerializedName("article")
    val article: ArticleData?,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("is_new")
    val isNew: Boolean?,
    @SerializedName("order")
    val order: Int?,
    val dfp: NativeCustomTemplateAd?,
)
