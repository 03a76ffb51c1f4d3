/*
 * Holds the following_authors list and the meta object from one Gson-parsed JSON response.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class FollowingAuthor(
    @SerializedName("following_authors")
    val followingAuthors: List<FollowingAuthorData>,
    @SerializedName("meta")
    val meta: Meta
)
