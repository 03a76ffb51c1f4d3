/*
 * Gson maps one followed author's entry: the author, their latest serial, and a list of new
 * article IDs.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class FollowingAuthorData(
    @SerializedName("author")
    val author: AuthorInFollowingAuthor,
    @SerializedName("latest_serial")
    val latestSerial: LatestSerial,
    @SerializedName("new_article_ids")
    val newArticleIds: List<Int>
)
