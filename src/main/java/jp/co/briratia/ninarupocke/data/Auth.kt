package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

/**
 * Answer to user creation: the new user's auth token and id.
 */
data class Auth(
    @SerializedName("user")
    val user: UserData,
)
