/*
 * Wraps a single Long taken from the JSON field "user_id"; the property keeps that snake_case
 * name.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class UserId(
    @SerializedName("user_id")
    val user_id: Long,
)
