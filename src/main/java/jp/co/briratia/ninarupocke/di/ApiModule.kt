/*
 * Builds the app's API objects for Dagger: one lazily built Retrofit per module instance makes the
 * REST interfaces, while the ad, analytics and error-reporting objects are constructed directly.
 * Every request goes through an OkHttp interceptor that reads the stored token at send time, so a
 * token stored after the client was built still applies.
 */
package jp.co.briratia.ninarupocke.di

import dagger.Module
import dagger.Provides
import jp.co.briratia.ninarupocke.ErrorReporter
import jp.co.briratia.ninarupocke.ErrorReporterFactory
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.source.local.AuthTokenKeyStore
import jp.co.briratia.ninarupocke.data.source.remote.CategoryApi
import jp.co.briratia.ninarupocke.data.source.remote.DfpApi
import jp.co.briratia.ninarupocke.data.source.remote.FirebaseAnalyticsApi
import jp.co.briratia.ninarupocke.data.source.remote.HomeApi
import jp.co.briratia.ninarupocke.data.source.remote.MyPockeApi
import jp.co.briratia.ninarupocke.data.source.remote.SearchApi
import jp.co.briratia.ninarupocke.data.source.remote.WebViewApi
import jp.co.briratia.ninarupocke.util.ContextManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The REST APIs share one Retrofit on the base URL setting (R.string.api_base_url). Callers pass
 * "" as the Authorization header; the stored auth token replaces it once the user exists.
 */
@Module
class ApiModule {

    /**
     * Built on the first provide call, so ContextManager must already hold a context by then,
     * because the base URL is read from its resources.
     */
    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = AuthTokenKeyStore().get()
                // header() replaces any Authorization value the caller set; with an empty token
                // the caller's value goes out unchanged.
                val request = chain.request().newBuilder()
                if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
                chain.proceed(request.build())
            }
            .build()
        // Gson parses bodies and the RxJava2 adapter lets the interfaces return Rx types such as
        // Single.
        Retrofit.Builder()
            .baseUrl(ContextManager.getInstance().context.getString(R.string.api_base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @Provides
    fun provideHomeApi(): HomeApi = retrofit.create(HomeApi::class.java)

    @Provides
    fun provideCategoryApi(): CategoryApi = retrofit.create(CategoryApi::class.java)

    @Provides
    fun provideWebViewApi(): WebViewApi = retrofit.create(WebViewApi::class.java)

    @Provides
    fun provideMyPockeApi(): MyPockeApi = retrofit.create(MyPockeApi::class.java)

    @Provides
    fun provideSearchApi(): SearchApi = retrofit.create(SearchApi::class.java)

    /**
     * Made by its constructor rather than by Retrofit, so it gets no Retrofit proxy.
     */
    @Provides
    fun provideDfpApi(): DfpApi = DfpApi()

    @Provides
    fun provideFirebaseAnalyticsApi(): FirebaseAnalyticsApi = FirebaseAnalyticsApi()

    /**
     * Unscoped, so each injection point gets a new reporter from the factory.
     */
    @Provides
    fun provideErrorReporter(): ErrorReporter = ErrorReporterFactory.create()
}
