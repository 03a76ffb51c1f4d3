/*
 * Gson maps a JSON object's integer "status" field into status.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("status")
    val status: Int
)
