/*
 * Matches a JSON object whose author key holds a DetailAuthor.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class Author(
    @SerializedName("author")
    val author: DetailAuthor,
)
