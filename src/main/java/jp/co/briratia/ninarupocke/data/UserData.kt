/*
 * Gson maps the JSON "auth_token" string and the numeric Long "id".
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class UserData(
    @SerializedName("auth_token")
    val authToken: String,
    @SerializedName("id")
    val id: Long
)
