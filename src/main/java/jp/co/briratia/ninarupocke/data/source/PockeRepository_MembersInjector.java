/*
 * Fills the seven API fields of a PockeRepository from javax.inject providers. The constructor, or
 * the matching static create factory, stores one provider per API. injectMembers then asks each
 * provider for a value and passes it to the matching static inject method, which writes it
 * straight into the repository's field. Because providers are held rather than values, every
 * injectMembers call fetches again, and the repository gets whatever each provider returns at that
 * moment. The static inject methods can also be called alone to set a single field.
 */
package jp.co.briratia.ninarupocke.data.source;

import dagger.MembersInjector;

import jp.co.briratia.ninarupocke.data.source.remote.CategoryApi;
import jp.co.briratia.ninarupocke.data.source.remote.DfpApi;
import jp.co.briratia.ninarupocke.data.source.remote.FirebaseAnalyticsApi;
import jp.co.briratia.ninarupocke.data.source.remote.HomeApi;
import jp.co.briratia.ninarupocke.data.source.remote.MyPockeApi;
import jp.co.briratia.ninarupocke.data.source.remote.SearchApi;
import jp.co.briratia.ninarupocke.data.source.remote.WebViewApi;

/**
 * Holds no repository state of its own, so one injector can fill any number of PockeRepository
 * instances.
 */
public final class PockeRepository_MembersInjector implements MembersInjector<PockeRepository> {
    private final javax.inject.Provider<HomeApi> homeApiProvider;

    private final javax.inject.Provider<CategoryApi> categoryApiProvider;

    private final javax.inject.Provider<WebViewApi> webViewApiProvider;

    private final javax.inject.Provider<MyPockeApi> myPockeApiProvider;

    private final javax.inject.Provider<SearchApi> searchApiProvider;

    private final javax.inject.Provider<DfpApi> dfpApiProvider;

    private final javax.inject.Provider<FirebaseAnalyticsApi> firebaseAnalyticsApiProvider;

    public PockeRepository_MembersInjector(javax.inject.Provider<HomeApi> homeApiProvider, javax.inject.Provider<CategoryApi> categoryApiProvider, javax.inject.Provider<WebViewApi> webViewApiProvider, javax.inject.Provider<MyPockeApi> myPockeApiProvider, javax.inject.Provider<SearchApi> searchApiProvider, javax.inject.Provider<DfpApi> dfpApiProvider, javax.inject.Provider<FirebaseAnalyticsApi> firebaseAnalyticsApiProvider) {
        this.homeApiProvider = homeApiProvider;
        this.categoryApiProvider = categoryApiProvider;
        this.webViewApiProvider = webViewApiProvider;
        this.myPockeApiProvider = myPockeApiProvider;
        this.searchApiProvider = searchApiProvider;
        this.dfpApiProvider = dfpApiProvider;
        this.firebaseAnalyticsApiProvider = firebaseAnalyticsApiProvider;
    }

    /**
     * Each provider is typed to its own API, so passing them in the wrong order fails to compile
     * instead of cross-wiring the fields.
     */
    public static MembersInjector<PockeRepository> create(javax.inject.Provider<HomeApi> homeApiProvider, javax.inject.Provider<CategoryApi> categoryApiProvider, javax.inject.Provider<WebViewApi> webViewApiProvider, javax.inject.Provider<MyPockeApi> myPockeApiProvider, javax.inject.Provider<SearchApi> searchApiProvider, javax.inject.Provider<DfpApi> dfpApiProvider, javax.inject.Provider<FirebaseAnalyticsApi> firebaseAnalyticsApiProvider) {
		return new PockeRepository_MembersInjector(homeApiProvider, categoryApiProvider, webViewApiProvider, myPockeApiProvider, searchApiProvider, dfpApiProvider, firebaseAnalyticsApiProvider);
    }

    @Override
    public void injectMembers(PockeRepository instance) {
        // Fields are filled in declaration order, with one get() per provider on each call; if a
        // get() throws, the fields after it keep their previous values.
        injectHomeApi(instance, homeApiProvider.get());
        injectCategoryApi(instance, categoryApiProvider.get());
        injectWebViewApi(instance, webViewApiProvider.get());
        injectMyPockeApi(instance, myPockeApiProvider.get());
        injectSearchApi(instance, searchApiProvider.get());
        injectDfpApi(instance, dfpApiProvider.get());
        injectFirebaseAnalyticsApi(instance, firebaseAnalyticsApiProvider.get());
    }

    /**
     * Plain assignment with no check, so a null argument leaves homeApi null; the other inject
     * methods below treat their own fields the same way.
     */
    public static void injectHomeApi(PockeRepository instance, HomeApi homeApi) {
        instance.homeApi = homeApi;
    }

    public static void injectCategoryApi(PockeRepository instance, CategoryApi categoryApi) {
        instance.categoryApi = categoryApi;
    }

    public static void injectWebViewApi(PockeRepository instance, WebViewApi webViewApi) {
        instance.webViewApi = webViewApi;
    }

    public static void injectMyPockeApi(PockeRepository instance, MyPockeApi myPockeApi) {
        instance.myPockeApi = myPockeApi;
    }

    public static void injectSearchApi(PockeRepository instance, SearchApi searchApi) {
        instance.searchApi = searchApi;
    }

    public static void injectDfpApi(PockeRepository instance, DfpApi dfpApi) {
        instance.dfpApi = dfpApi;
    }

    public static void injectFirebaseAnalyticsApi(PockeRepository instance, FirebaseAnalyticsApi firebaseAnalyticsApi) {
        instance.firebaseAnalyticsApi = firebaseAnalyticsApi;
    }
}
