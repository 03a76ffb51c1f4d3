/*
 * Declares Retrofit endpoints for user setup and article lists. Each one takes the Authorization
 * header value and returns an RxJava Single that emits one parsed response or an error. Paths are
 * relative, so they resolve against the base URL of the Retrofit instance that creates this
 * interface.
 */
package jp.co.briratia.ninarupocke.data.source.remote

import io.reactivex.Single
import jp.co.briratia.ninarupocke.data.Article
import jp.co.briratia.ninarupocke.data.Auth
import jp.co.briratia.ninarupocke.data.FollowingAuthorArticle
import jp.co.briratia.ninarupocke.data.LatestArticle
import jp.co.briratia.ninarupocke.data.RankingArticle
import jp.co.briratia.ninarupocke.data.RecommendedArticle
import jp.co.briratia.ninarupocke.data.UserId
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface HomeApi {
    /**
     * Sends a POST with no body; only the header goes with the request.
     */
    @POST("users")
    fun createUser(@Header("Authorization") auth: String): Single<Auth>

    @FormUrlEncoded
    @POST("user_read_articles")
    fun createUserReadArticle(@Header("Authorization") auth: String, @Field("article_id") articleId: Int): Single<Article>

    @FormUrlEncoded
    @POST("users/register_token")
    fun createOrUpdateFCMToken(@Header("Authorization") auth: String, @Field("fcm_token") fcmToken: String): Single<Any>

    @GET("users/id")
    fun getUserId(@Header("Authorization") auth: String): Single<UserId>

    @GET("articles/latest")
    fun getLatestArticles(@Header("Authorization") auth: String): Single<LatestArticle>

    @GET("articles/recommended")
    fun getRecommendedArticles(@Header("Authorization") auth: String): Single<RecommendedArticle>

    @GET("articles/likes_daily_ranking")
    fun getRankingArticles(@Header("Authorization") auth: String): Single<RankingArticle>

    @GET("articles/following_authors/latest")
    fun getFollowingAuthorArticles(@Header("Authorization") auth: String): Single<FollowingAuthorArticle>
}
