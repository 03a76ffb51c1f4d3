/*
 * Gson wrapper that unpacks the categories_for_tab array into Category objects.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class CategoriesForTab(
    @SerializedName("categories_for_tab")
    val categories: List<Category>
)
