package jp.co.briratia.ninarupocke.data.source.remote

import io.reactivex.Single
import jp.co.briratia.ninarupocke.data.FollowingAuthor
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Retrofit GET of the following path, authorized by header, emitting one FollowingAuthor or an
 * error.
 */
interface MyPockeApi {
    @GET("following")
    fun getFollowingAuthors(@Header("Authorization") auth: String): Single<FollowingAuthor>
}
