package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

/**
 * Implements AuthorInterface; name is nullable, while authorType is declared non-null.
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
