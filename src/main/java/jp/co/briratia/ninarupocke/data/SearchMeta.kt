/*
 * Gson maps the search response's "meta" object and keeps only its integer status.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class SearchMeta(
    @SerializedName("status")
    val status: Int
)
