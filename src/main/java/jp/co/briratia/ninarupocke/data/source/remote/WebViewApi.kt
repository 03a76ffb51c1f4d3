/*
 * Retrofit endpoints that look up an article or author by URL, post like histories, and follow or
 * unfollow authors. Each is authorized by header and returns an RxJava Single.
 */
package jp.co.briratia.ninarupocke.data.source.remote

import io.reactivex.Single
import jp.co.briratia.ninarupocke.data.Article
import jp.co.briratia.ninarupocke.data.ArticleData
import jp.co.briratia.ninarupocke.data.Author
import jp.co.briratia.ninarupocke.data.AuthorData
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface WebViewApi {
    /**
     * With encoded = true, url is inserted as given, so callers must pass it already
     * percent-encoded.
     */
    @GET("articles")
    fun getDetailArticle(@Header("Authorization") auth: String, @Query("url", encoded = true) url: String): Single<Article>

    @POST("user_like_histories")
    fun updateLike(@Header("Authorization") auth: String, @Body articleLikes: @JvmSuppressWildcards Map<String, List<Map<String, Int>>>): Single<ArticleData>

    @GET("authors/by_url")
    fun getDetailAuthor(@Header("Authorization") auth: String, @Query("url", encoded = true) url: String): Single<Author>

    /**
     * A list field is sent as one pair per element, for example author_ids[]=3&author_ids[]=7.
     */
    @FormUrlEncoded
    @POST("user_following_authors")
    fun followAuthor(
        @Header("Authorization") auth: String,
        @Field("author_ids[]") authorIds: List<Int>
    ): Single<AuthorData>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "user_following_authors", hasBody = true)
    fun unfollowAuthor(
        @Header("Authorization") auth: String,
        @Field("author_ids[]") authorIds: List<Int>
    ): Single<AuthorData>
}
