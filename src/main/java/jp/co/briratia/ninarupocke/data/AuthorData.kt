package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

/**
 * Implements AuthorInterface; name and authorType are declared non-null, as the interface has them.
 */
data class AuthorData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    override val name: String,
    @SerializedName("followable")
    val followable: Boolean,
    @SerializedName("author_type")
    override val authorType: String,
) : AuthorInterface
