/*
 * Retrofit interface returning RxJava Singles: one request loads all categories for tabs, the
 * other loads one category's articles by path ID, paged by last_order, each sending the given
 * Authorization header.
 */
package jp.co.briratia.ninarupocke.data.source.remote

import io.reactivex.Single
import jp.co.briratia.ninarupocke.data.CategoriesForTab
import jp.co.briratia.ninarupocke.data.CategoryArticle
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CategoryApi {

    @GET("articles/categories")
    fun getAllCategories(@Header("Authorization") header: String): Single<CategoriesForTab>

    @GET("articles/category/{id}")
    fun getCategoryArticle(@Header("Authorization") auth: String,
                           @Path("id") categoryId: Int,
                           @Query(value = "last_order", encoded = true) lastOrder: Int)
            : Single<CategoryArticle>
}
