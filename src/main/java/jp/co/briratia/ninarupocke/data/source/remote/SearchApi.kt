package jp.co.briratia.ninarupocke.data.source.remote

import io.reactivex.Single
import jp.co.briratia.ninarupocke.data.SearchAuthorsList
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Retrofit GET of all authors, authorized by header, emitting one SearchAuthorsList or an error.
 */
interface SearchApi {
    @GET("authors")
    fun getAllAuthors(@Header("Authorization") auth: String): Single<SearchAuthorsList>
}
