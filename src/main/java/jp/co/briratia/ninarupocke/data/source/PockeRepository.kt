/*
 * Acts as a single app-wide entry point that forwards requests to Dagger-injected remote APIs,
 * static local DAOs, shared preferences and the ad loader. Most remote methods hand back whatever
 * the injected API returns, so callers subscribe and pick threads themselves; only
 * fetchCategoriesForTab subscribes here. Ad banners arrive as LiveData from DfpApi and are copied
 * into repository-owned LiveData for as long as the caller's LifecycleOwner allows. Latest
 * articles come from a stored JSON cache when it is newer than the most recent noon, otherwise
 * from the network. Instances come only from getInstance, whose private constructor fills every
 * injected field before first use.
 */
package jp.co.briratia.ninarupocke.data.source

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import jp.co.briratia.ninarupocke.data.ArticleData
import jp.co.briratia.ninarupocke.data.CategoriesForTab
import jp.co.briratia.ninarupocke.data.LatestArticle
import jp.co.briratia.ninarupocke.data.SearchAuthorsList
import jp.co.briratia.ninarupocke.data.source.local.ChildDao
import jp.co.briratia.ninarupocke.data.source.local.ChildEntity
import jp.co.briratia.ninarupocke.data.source.local.FavoriteDao
import jp.co.briratia.ninarupocke.data.source.local.FavoriteEntity
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference
import jp.co.briratia.ninarupocke.data.source.local.UserFollowingAuthorsDao
import jp.co.briratia.ninarupocke.data.source.local.UserLikeHistoriesDao
import jp.co.briratia.ninarupocke.data.source.local.UserReadArticlesDao
import jp.co.briratia.ninarupocke.data.source.remote.CategoryApi
import jp.co.briratia.ninarupocke.data.source.remote.DfpApi
import jp.co.briratia.ninarupocke.data.source.remote.FirebaseAnalyticsApi
import jp.co.briratia.ninarupocke.data.source.remote.HomeApi
import jp.co.briratia.ninarupocke.data.source.remote.MyPockeApi
import jp.co.briratia.ninarupocke.data.source.remote.SearchApi
import jp.co.briratia.ninarupocke.data.source.remote.WebViewApi
import jp.co.briratia.ninarupocke.di.DaggerApiComponent
import org.joda.time.DateTime

class PockeRepository {
    /**
     * Each private MutableLiveData here is written only inside this class and is exposed below
     * through a read-only LiveData getter of the same name without the underscore.
     */
    private val _homeTopBanner = MutableLiveData<NativeCustomTemplateAd>()
    private val _homeSecondBanner = MutableLiveData<NativeCustomTemplateAd>()
    private val _homeFloatingBanner = MutableLiveData<NativeCustomTemplateAd>()
    private val _homeFloatingBannerFailure = MutableLiveData<AdManagerAdView>()
    /**
     * Written only by setChildCount, which sets the value directly and so must run on the main
     * thread.
     */
    private val _isChildRegistered = MutableLiveData<Boolean>()
    /**
     * Filled by fetchCategoriesForTab; once it holds a value, later fetch calls do nothing.
     */
    private val _categoriesForTab = MutableLiveData<CategoriesForTab>()

    @Inject
    lateinit var myPockeApi: MyPockeApi

    @Inject
    lateinit var homeApi: HomeApi

    @Inject
    lateinit var dfpApi: DfpApi

    @Inject
    lateinit var firebaseAnalyticsApi: FirebaseAnalyticsApi

    @Inject
    lateinit var searchApi: SearchApi

    @Inject
    lateinit var categoryApi: CategoryApi

    @Inject
    lateinit var webViewApi: WebViewApi

    private constructor() {
        DaggerApiComponent.create().inject(this)
    }

    val homeTopBanner: LiveData<NativeCustomTemplateAd>
        get() = _homeTopBanner
    val homeSecondBanner: LiveData<NativeCustomTemplateAd>
        get() = _homeSecondBanner
    val homeFloatingBanner: LiveData<NativeCustomTemplateAd>
        get() = _homeFloatingBanner
    val homeFloatingBannerFailure: LiveData<AdManagerAdView>
        get() = _homeFloatingBannerFailure
    val isChildRegistered: LiveData<Boolean>
        get() = _isChildRegistered
    val categoriesForTab: LiveData<CategoriesForTab>
        get() = _categoriesForTab

    /* Remote Callings */
    fun createUser() = homeApi.createUser("")
    fun getUserId() = homeApi.getUserId("")
    fun getFollowingAuthorArticles() = homeApi.getFollowingAuthorArticles("")
    /**
     * A valid cache is wrapped in a Single that emits it at once without a network call. This
     * method itself never writes the network result back to the cache.
     */
    fun getLatestArticles(): Single<LatestArticle> {
        getLatestArticlesCacheIfValid()?.let {
            return Single.create { emitter ->
                emitter.onSuccess(it)
            }
        }
        return homeApi.getLatestArticles("")
    }
    fun getRankingArticles() = homeApi.getRankingArticles("")
    fun getRecommendedArticle() = homeApi.getRecommendedArticles("")


    /***** DFP ****/
    fun getDfpForSpecialContents(
        context: Context,
        targetView: ImageView,
        lifecycleOwner: LifecycleOwner
    ) {
        // The forwarder is attached before the load starts. LiveData delivers to it only while
        // lifecycleOwner is at least started and removes it when the owner is destroyed.
        dfpApi.getHomeTopBanner().observe(lifecycleOwner) { _homeTopBanner.value = it }
        dfpApi.loadBannerDFP(context, targetView)
    }

    fun getDfpForSecondContents(
        context: Context,
        targetView: ImageView,
        lifecycleOwner: LifecycleOwner
    ) {
        dfpApi.getHomeSecondBanner().observe(lifecycleOwner) { _homeSecondBanner.value = it }
        dfpApi.loadBannerSecondDFP(context, targetView)
    }

    fun getOverlayDfp(context: Context, lifecycleOwner: LifecycleOwner) {
        dfpApi.getHomeFloatingBanner().observe(lifecycleOwner) { _homeFloatingBanner.value = it }
        // A loaded overlay ad and a failed one go to separate LiveData, so observers of the
        // repository can react to either outcome.
        dfpApi.getHomeFloatingBannerForFailure().observe(lifecycleOwner) { _homeFloatingBannerFailure.value = it }
        dfpApi.loadOverlayDFP(context)
    }

    /**
     * Returns whatever view DfpApi returns for the supplied target view.
     */
    fun getDfpForLatestArticleBelow(targetView: AdManagerAdView) : AdManagerAdView {
        return dfpApi.loadRectangleLatestArticleBelow(targetView)
    }

    fun getDfpForRankingArticleBelow(targetView: AdManagerAdView) : AdManagerAdView {
        return dfpApi.loadRectangleRankingArticleBelow(targetView)
    }

    /**
     * Unlike the banner methods, the in-feed loaders fill LiveData supplied by the caller, so each
     * list can own its own ad slots.
     */
    fun getDfpInfeedFirst(
        context: Context,
        nativeAd: MutableLiveData<NativeCustomTemplateAd>
    ) {
        dfpApi.loadInfeedFirst(context, nativeAd)
    }

    fun getDfpInfeedSecond(
        context: Context,
        nativeAd: MutableLiveData<NativeCustomTemplateAd>
    ) {
        dfpApi.loadInfeedSecond(context, nativeAd)
    }

    fun getDfpInfeedThird(
        context: Context,
        nativeAd: MutableLiveData<NativeCustomTemplateAd>
    ) {
        dfpApi.loadInfeedThird(context, nativeAd)
    }

    fun getDfpInfeedForTab(
        context: Context,
        nativeAd: MutableLiveData<NativeCustomTemplateAd>,
        tabIndex: Int
    ) {
        dfpApi.loadInfeedForTab(context, nativeAd, tabIndex)
    }

    /**
     * Marks the article only in the local store. createRemoteReadArticle is a separate call, and
     * callers needing both must invoke both.
     */
    fun createLocalReadArticle(articleData: ArticleData) {
        UserReadArticlesDao.create(articleData)
    }

    fun createRemoteReadArticle(articleId: Int) = homeApi.createUserReadArticle("", articleId)
    fun getAllReadArticleUrls() = UserReadArticlesDao.getAllReadArticleUrls()
    fun isReadStatus(articleId: Int) = UserReadArticlesDao.isReadStatus(articleId)

    fun isArticleUrlRegistered(articleUrl: String): Boolean {
        return UserReadArticlesDao.isArticleUrlRegistered(articleUrl)
    }

    /* Check whether there is even a single unread article among articles loaded from API */
    fun hasNewUnreadArticle(newArticleIDs: List<Int>) = UserReadArticlesDao.hasUnRead(newArticleIDs)

    /**
     * The null check skips the request after a success. The request runs on a new thread, and the
     * result is switched to the main thread because assigning MutableLiveData.value must happen
     * there.
     */
    fun fetchCategoriesForTab() {
        if (_categoriesForTab.value == null) {
            val compositeDisposable = CompositeDisposable()
            compositeDisposable.add(categoryApi.getAllCategories("")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CategoriesForTab>() {
                    override fun onSuccess(t: CategoriesForTab) {
                        _categoriesForTab.value = t
                    }

                    // Errors are ignored, so the value stays null and the next call sends the
                    // request again.
                    override fun onError(e: Throwable) {}
                })
            )
        }
    }

    fun getCategoryArticle(categoryId: Int, lastOrder: Int)
            = categoryApi.getCategoryArticle("", categoryId, lastOrder)

    /**
     * Local following works on one author id, while the remote follow and unfollow calls below
     * take a list of ids.
     */
    fun createLocalFollowing(authorId: Int) {
        UserFollowingAuthorsDao.create(authorId)
    }

    fun createRemoteFollowing(authorIds: List<Int>) = webViewApi.followAuthor("", authorIds)

    fun deleteLocalFollowing(authorId: Int) {
        UserFollowingAuthorsDao.delete(authorId)
    }

    fun deleteRemoteFollowing(authorIds: List<Int>) = webViewApi.unfollowAuthor("", authorIds)
    fun isFollowing(authorId: Int) = UserFollowingAuthorsDao.isFollowing(authorId)
    fun createOrUpdateLocalLike(articleId: Int) {
        UserLikeHistoriesDao.createOrUpdate(articleId)
    }

    /**
     * The nested like map is passed to webViewApi unchanged; its keys and shape are whatever that
     * API expects.
     */
    fun updateRemoteLike(articleLikes: Map<String, List<Map<String, Int>>>)
            = webViewApi.updateLike("", articleLikes)

    fun getLocalLikeCount(articleId: Int) = UserLikeHistoriesDao.getLikesCount(articleId)
    fun getArticleBy(url: String) = webViewApi.getDetailArticle("", url)
    fun getAuthorBy(url: String) = webViewApi.getDetailAuthor("", url)
    fun getFollowingAuthors() = myPockeApi.getFollowingAuthors("")
    fun getFavoriteArticles(): List<FavoriteEntity> {
        return FavoriteDao.getAll()
    }

    /**
     * Checking isFavorite first keeps a second save of the same article id from creating another
     * entry.
     */
    fun createFavoriteArticle(article: ArticleData) {
        if (FavoriteDao.isFavorite(article.id)) return
        FavoriteDao.create(article)
    }

    /**
     * Deleting an id that is not a favourite returns early without touching the DAO.
     */
    fun deleteFavoriteArticle(articleId: Int) {
        if (!FavoriteDao.isFavorite(articleId)) return
        FavoriteDao.delete(articleId)
    }

    fun isFavoriteArticle(articleId: Int): Boolean{
        return FavoriteDao.isFavorite(articleId)
    }

    fun getAllAuthors(): Single<SearchAuthorsList> {
        return searchApi.getAllAuthors("")
    }

    fun createOrEditChild(birthday: Date) {
        ChildDao.createOrEdit(birthday)
    }

    fun findChild(): ChildEntity? {
        return ChildDao.find()
    }

    /**
     * Publishes the current registration state, so observers update after createOrEditChild only
     * once this is called.
     */
    fun setChildCount() {
        _isChildRegistered.value = checkIsChildRegistered()
    }

    /**
     * True whenever ChildDao.find returns any entity, false only for null.
     */
    fun checkIsChildRegistered(): Boolean {
        val childEntity = findChild()
        return when (childEntity) {
            null -> false
            else -> true
        }
    }

    fun createOrUpdateFCMToken(fcmToken: String) =
        homeApi.createOrUpdateFCMToken("", fcmToken)

    fun getFollowingAuthorsIds(): List<Int> {
        return UserFollowingAuthorsDao.getIds()
    }

    /**
     * params defaults to an empty map, so callers can send events without parameters.
     */
    fun sendEventToFirebase(
        context: Context,
        eventName: String,
        params: Map<String, String> = emptyMap(),
    ) {
        firebaseAnalyticsApi.sendEvent(context, eventName, params)
    }

    fun getDfpUrlForWebView(originalUrl: String) = dfpApi.getDfpUrlForWebView(originalUrl)

    fun removeDfpUrlForWebView(dfpUrl: String) = dfpApi.removeDfpUrlForWebView(dfpUrl)

    fun isArticlePage(pageUrl: String) =
        ARTICLE_PAGE_REGEX.containsMatchIn(pageUrl)

    fun isAuthorPage(pageUrl: String) =
        AUTHOR_PAGE_REGEX.containsMatchIn(pageUrl)

    /**
     * Both category-tab and tag listings count as archive pages.
     */
    fun isArchivePage(pageUrl: String) =
        TAB_CATEGORY_ARCHIVE_PAGE_REGEX.containsMatchIn(pageUrl)
                || HASH_TAG_ARCHIVE_PAGE_REGEX.containsMatchIn(pageUrl)

    /**
     * INTERNAL_PAGE_REGEX has no anchor, so a match anywhere in the URL counts. Only URLs that
     * fail it go on to the corp page list.
     */
    fun isInternalPage(pageUrl: String): Boolean {
        val result = INTERNAL_PAGE_REGEX.containsMatchIn(pageUrl)
        if (result) return true
        return isInternalCorpPage(
            pageUrl
        )
    }

    private fun isInternalCorpPage(pageUrl: String): Boolean {
        val findItems = mutableListOf<String>()
        BRIRATIA_CORP_INAPP_PAGES.forEach {
            if (pageUrl.contains(it)) findItems.add(it)
        }
        return findItems.count() > 0
    }

    /**
     * The boundary is the most recent noon in the default zone. At 09:00 on day D, the hour is
     * below 12, so diffToCache is 1 and the boundary is D-1 12:00. At 15:00 on D, the boundary is
     * D 12:00. A cache stored at D-1 13:00 is therefore still served at D 09:00 but has expired by
     * D 15:00.
     */
    private fun getLatestArticlesCacheIfValid(): LatestArticle? {
        var latestArticlesCachedDate = DateTime.now()
        // dayOfMonth().roundFloorCopy() moves to midnight of the current day before the hour is
        // set to 12 and a day is possibly subtracted.
        val diffToCache = if (latestArticlesCachedDate.hourOfDay < 12) 1 else 0
        latestArticlesCachedDate = latestArticlesCachedDate.dayOfMonth()
            .roundFloorCopy()
            .withHourOfDay(12)
            .minusDays(diffToCache)

        val isExpired = SharedPreference().getLatestArticlesCachedDate().isBefore(
            latestArticlesCachedDate
        )
        if (isExpired) return null

        // Any parse failure becomes null, so the caller falls back to the network instead of
        // crashing.
        return runCatching {
            Gson().fromJson(
                SharedPreference().getLatestArticlesCache(),
                LatestArticle::class.java
            )
        }.getOrNull()
    }

    /* Singleton */
    companion object {
        @Volatile
        private var INSTANCE: PockeRepository? = null

        fun getInstance(): PockeRepository {
            return INSTANCE ?: synchronized(PockeRepository::class.java) {
                INSTANCE ?: PockeRepository().also { INSTANCE = it }
            }
        }

        private val ARTICLE_PAGE_REGEX = "^https://site.example/[0-9]+".toRegex()
        private val AUTHOR_PAGE_REGEX = "^https://site.example/writer".toRegex()
        private val TAB_CATEGORY_ARCHIVE_PAGE_REGEX =
            "^https://site.example/category_for_tab".toRegex()
        private val HASH_TAG_ARCHIVE_PAGE_REGEX =
            "^https://site.example/tag".toRegex()
        private val INTERNAL_PAGE_REGEX =
            "https://site.example".toRegex()
        private val BRIRATIA_CORP_INAPP_PAGES = listOf(
            "https://corp.example/product/app/contact",
            "https://corp.example/product/app/policy"
        )
    }
}
