/*
 * Backs the home screen. On start it either creates a user on first launch, or refreshes the
 * stored user id and loads following-author, latest, ranking and recommended articles plus tab
 * categories. Each load is an RxJava Single that runs on a new thread and delivers on the main
 * thread into private MutableLiveData, which is exposed read-only. Each ad slot is requested once,
 * guarded by a per-slot flag, and the three in-feed ads are spliced into the latest-article lists
 * whether the ad or the list arrives first. Successful loads clear the error state and register
 * this instance with ViewModelFactory; failed list loads raise a throttled alert.
 */
package jp.co.briratia.ninarupocke.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import jp.co.briratia.ninarupocke.Event
import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.ViewModelFactory
import jp.co.briratia.ninarupocke.data.Article
import jp.co.briratia.ninarupocke.data.Auth
import jp.co.briratia.ninarupocke.data.FollowingAuthorArticle
import jp.co.briratia.ninarupocke.data.LatestArticle
import jp.co.briratia.ninarupocke.data.RankingArticle
import jp.co.briratia.ninarupocke.data.RecommendedArticle
import jp.co.briratia.ninarupocke.data.RemoteConfigKey
import jp.co.briratia.ninarupocke.data.UserId
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.data.source.local.AuthTokenKeyStore
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference
import jp.co.briratia.ninarupocke.home.HomeFragment
import jp.co.briratia.ninarupocke.util.AppConst

class MainViewModel(
    private val repo: PockeRepository
) : PockeViewModel(repo) {
    /**
     * Collects every Single subscription made here so onCleared can dispose them together.
     */
    private val disposable = CompositeDisposable()
    private val sharedPreference = SharedPreference()

    /**
     * Compared with beforeIsChildRegistered by isJustNowChildRegistered; updated only by the
     * observer set up in observeChildRegistered.
     */
    private var afterIsChildRegistered = false
    private var beforeIsChildRegistered = repo.checkIsChildRegistered()
    /**
     * One-shot guards per ad slot. The banner and floating flags flip when a result arrives; the
     * in-feed flags flip as soon as the request is made.
     */
    private var isDfpBannerAlreadyRequested = false
    private var isDfpBannerSecondAlreadyRequested = false
    private var isDfpFloatingBannerAlreadyRequested = false
    private var isDfpInfeedFirstAlreadyRequested = false
    private var isDfpInfeedSecondAlreadyRequested = false
    private var isDfpInfeedThirdAlreadyRequested = false

    /**
     * Assigned only in getLatestArticles' success path, so reading it before the first successful
     * load throws UninitializedPropertyAccessException.
     */
    private lateinit var originalLatestArticlesGrid: List<Article>
    /**
     * Keeps the raw following-author response so refreshFollowingAuthorArticles can re-filter it
     * by read status without another request.
     */
    var originalFollowingAuthorArticles: FollowingAuthorArticle? = null
    /**
     * Holders passed to the repository to be filled. Their values are also read by
     * getLatestArticles to splice in ads that arrived before the articles.
     */
    private var dfpLatestArticleInfeedFirst = MutableLiveData<NativeCustomTemplateAd>()
    private var dfpLatestArticleInfeedSecond = MutableLiveData<NativeCustomTemplateAd>()
    private var dfpLatestArticleInfeedThird = MutableLiveData<NativeCustomTemplateAd>()

    private val _createUserIfNeeded = MutableLiveData<Auth>()
    private val _followingAuthorArticles = MutableLiveData<List<Article>>()
    private var _latestArticlesList = MutableLiveData<List<Article>>()
    private var _latestArticlesGrid = MutableLiveData<List<Article>>()
    private val _highRankingArticles = MutableLiveData<List<Article>>()
    private val _rankingArticlesGrid = MutableLiveData<List<Article>>()
    private val _lowRankingArticlesList = MutableLiveData<List<Article>>()
    private val _recommendedArticlesGrid = MutableLiveData<List<Article>>()
    private val _recommendedArticlesList = MutableLiveData<List<Article>>()
    private val _openDetailEvent = MutableLiveData<Event<Article>>()
    private val _homeTopBanner = MutableLiveData<NativeCustomTemplateAd>()
    private val _homeSecondBanner = MutableLiveData<NativeCustomTemplateAd>()
    private val _apiError = MutableLiveData<Boolean>()
    private val _error = MutableLiveData<Throwable>()
    /**
     * Cleared by openDetailArticle and set again by runnable after CLICK_DISABLED_DURATION, so
     * rapid taps open one article.
     */
    private var isClickable = true
    private var _dfpFloatingBanner = MutableLiveData<NativeCustomTemplateAd>()
    private var _dfpFloatingBannerFailure = MutableLiveData<AdManagerAdView>()

    val createUserIfNeeded: LiveData<Auth>
        get() = _createUserIfNeeded
    val followingAuthorArticles: LiveData<List<Article>>
        get() = _followingAuthorArticles
    val latestArticlesList: LiveData<List<Article>>
        get() = _latestArticlesList
    val latestArticlesGrid: LiveData<List<Article>>
        get() = _latestArticlesGrid
    val highRankingArticles: LiveData<List<Article>>
        get() = _highRankingArticles
    val rankingArticlesGrid: LiveData<List<Article>>
        get() = _rankingArticlesGrid
    val lowRankingArticlesList: LiveData<List<Article>>
        get() = _lowRankingArticlesList
    val recommendedArticleGrid: LiveData<List<Article>>
        get() = _recommendedArticlesGrid
    val recommendedArticlesList: LiveData<List<Article>>
        get() = _recommendedArticlesList
    val openDetailEvent: LiveData<Event<Article>>
        get() = _openDetailEvent
    val homeTopBanner: LiveData<NativeCustomTemplateAd>
        get() = _homeTopBanner
    val homeSecondBanner: LiveData<NativeCustomTemplateAd>
        get() = _homeSecondBanner
    val apiError: LiveData<Boolean>
        get() = _apiError
    val error: LiveData<Throwable>
        get() = _error
    val dfpFloatingBanner: LiveData<NativeCustomTemplateAd>
        get() = _dfpFloatingBanner
    val dfpFloatingBannerFailure: LiveData<AdManagerAdView>
        get() = _dfpFloatingBannerFailure

    companion object {
        val TAG: String = MainViewModel::class.java.simpleName
        private const val MAX_FOLLOWING_AUTHORS_ARTICLES = 3
        private const val MAX_LATEST_ARTICLES_GRID = 12
        /**
         * Index in the three-item latest list. The second and third indices refer to the grid, and
         * the third is counted in a grid that may already hold the second ad.
         */
        private const val DFP_INFEED_FIRST_POSITION_INDEX = 1
        private const val DFP_INFEED_SECOND_POSITION_INDEX = 1
        private const val DFP_INFEED_THIRD_POSITION_INDEX = 6
    }

    /**
     * Both snapshots are taken from the same repository state, so no pending child-registration
     * change survives a restart. The first-launch path only creates the user and does not call
     * fetchData.
     */
    fun start() {
        beforeIsChildRegistered = repo.checkIsChildRegistered()
        afterIsChildRegistered = repo.checkIsChildRegistered()

        if (sharedPreference.isFirstLaunch()) {
            createUser()
        } else {
            saveUserId()
            fetchData()
        }
    }

    /**
     * On success the auth token, first-launch mark, install version and user id are stored before
     * createUserIfNeeded fires, so its observers see them saved. On failure the error is posted
     * directly, without the alert throttle.
     */
    private fun createUser() {
        val auth = repo.createUser()
        disposable.add(
            auth.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<Auth>() {
                    override fun onSuccess(t: Auth) {
                        resetHttpError()
                        AuthTokenKeyStore().regist(t.user.authToken)
                        sharedPreference.registerFirstLaunch()
                        sharedPreference.setFirstInstallVersion()
                        sharedPreference.registerUserId(t.user.id)
                        sendRegistrationFCMToken()
                        _createUserIfNeeded.postValue(t)
                        retainViewModel()
                    }

                    override fun onError(e: Throwable) {
                        _apiError.postValue(true)
                        _error.postValue(e)
                        errorReporter.sendApiError(e)
                    }
                })
        )
    }

    /**
     * Failure is only reported, so the existing stored id stays in place and the screen still
     * loads.
     */
    private fun saveUserId() {
        val userId = repo.getUserId()
        disposable.add(
            userId.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<UserId>() {
                    override fun onSuccess(t: UserId) {
                        resetHttpError()
                        sharedPreference.registerUserId(t.user_id)
                    }

                    override fun onError(e: Throwable) {
                        errorReporter.sendApiError(e)
                    }
                })
        )
    }

    /**
     * Example: a second tap within CLICK_DISABLED_DURATION of the first finds isClickable false
     * and emits no event.
     */
    fun openDetailArticle(article: Article) {
        if (isClickable) {
            isClickable = false
            _openDetailEvent.value = Event(article)
            Handler(Looper.getMainLooper()).postDelayed(runnable, AppConst.CLICK_DISABLED_DURATION)
        }
    }

    /**
     * The flag is set inside the observer, once a banner value arrives. Later calls re-post the
     * cached banner so newly attached views receive it again without a new request.
     */
    fun fetchDFPForSpecialContents(
        context: Context,
        targetView: ImageView,
        lifecycleOwner: LifecycleOwner
    ) {
        if (!isDfpBannerAlreadyRequested) {
            repo.getDfpForSpecialContents(context, targetView, lifecycleOwner)
            repo.homeTopBanner.observe(lifecycleOwner, Observer {
                _homeTopBanner.value = it
                isDfpBannerAlreadyRequested = true
                retainViewModel()
            })
        } else {
            _homeTopBanner.postValue(_homeTopBanner.value)
        }
    }

    /**
     * Same scheme as fetchDFPForSpecialContents, for the second banner slot.
     */
    fun fetchDFPForSecondContents(
        context: Context,
        targetView: ImageView,
        lifecycleOwner: LifecycleOwner
    ) {
        if (!isDfpBannerSecondAlreadyRequested) {
            repo.getDfpForSecondContents(context, targetView, lifecycleOwner)
            repo.homeSecondBanner.observe(lifecycleOwner, Observer {
                _homeSecondBanner.value = it
                isDfpBannerSecondAlreadyRequested = true
                retainViewModel()
            })
        } else {
            _homeSecondBanner.postValue(_homeSecondBanner.value)
        }
    }

    /**
     * Pass-through; the repository configures and returns the given view.
     */
    fun fetchDFPForLatestArticleBelow(targetView: AdManagerAdView): AdManagerAdView {
        return repo.getDfpForLatestArticleBelow(targetView)
    }

    fun fetchDFPForRankingArticleBelow(targetView: AdManagerAdView): AdManagerAdView {
        return repo.getDfpForRankingArticleBelow(targetView)
    }

    /**
     * The observer splices the ad into the three-item list each time the holder changes. The flag
     * stops later calls from requesting again or adding more observers.
     */
    fun fetchDFPInfeedFirstForLatestArticle(
        context: Context,
        lifecycleOwner: LifecycleOwner
    ) {
        if (!isDfpInfeedFirstAlreadyRequested) {
            repo.getDfpInfeedFirst(context, dfpLatestArticleInfeedFirst)
            dfpLatestArticleInfeedFirst.observe(lifecycleOwner, Observer {
                insertDfpInfeedFirstToLatestArticleList()
            })
            isDfpInfeedFirstAlreadyRequested = true
        }
    }

    /**
     * Same as the first in-feed ad, but the ad is spliced into the grid at
     * DFP_INFEED_SECOND_POSITION_INDEX.
     */
    fun fetchDFPInfeedSecondForLatestArticle(
        context: Context,
        lifecycleOwner: LifecycleOwner
    ) {
        if (!isDfpInfeedSecondAlreadyRequested) {
            repo.getDfpInfeedSecond(context, dfpLatestArticleInfeedSecond)
            dfpLatestArticleInfeedSecond.observe(lifecycleOwner, Observer {
                insertDfpInfeedSecondToLatestArticleGrid()
            })
            isDfpInfeedSecondAlreadyRequested = true
        }
    }

    /**
     * Same as the second in-feed ad, at grid index DFP_INFEED_THIRD_POSITION_INDEX.
     */
    fun fetchDFPInfeedThirdForLatestArticle(
        context: Context,
        lifecycleOwner: LifecycleOwner
    ) {
        if (!isDfpInfeedThirdAlreadyRequested) {
            repo.getDfpInfeedThird(context, dfpLatestArticleInfeedThird)
            dfpLatestArticleInfeedThird.observe(lifecycleOwner, Observer {
                insertDfpInfeedThirdToLatestArticleGrid()
            })
            isDfpInfeedThirdAlreadyRequested = true
        }
    }

    /**
     * Refreshes the repository's child count, then mirrors its isChildRegistered into
     * afterIsChildRegistered for isJustNowChildRegistered.
     */
    fun observeChildRegistered(
        lifecycleOwner: LifecycleOwner
    ) {
        repo.setChildCount()
        repo.isChildRegistered.observe(lifecycleOwner, Observer<Boolean> {
            afterIsChildRegistered = it
        })
    }

    /**
     * Reports each change once, then re-syncs. Example: before false and the observer sets after
     * to true; the first call returns true and the next call returns false.
     */
    fun isJustNowChildRegistered(): Boolean {
        return if (beforeIsChildRegistered != afterIsChildRegistered) {
            beforeIsChildRegistered = afterIsChildRegistered
            true
        } else false
    }

    fun needToShowRegisterChild(): Boolean {
        return repo.findChild() == null
    }

    fun needToShowCategoryTabTutorial(): Boolean {
        // All three must hold: the tutorial not yet shown, at least two launches, and an install
        // before the given version according to SharedPreference.
        return !sharedPreference.isCategoryTabTutorialShown && sharedPreference.launchCount >= 2 && sharedPreference.isInstalledBefore("2.0")
    }

    /**
     * The launch count must equal the remote value exactly. Example: a configured 5 shows the
     * request only on the fifth launch, never on the sixth.
     */
    fun needToShowReviewRequest(): Boolean {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        return remoteConfig.getValue(RemoteConfigKey.SHOW_REVIEW_REQUEST.value).asBoolean()
                && remoteConfig.getLong(RemoteConfigKey.SHOW_REVIEW_REQUEST_LAUNCH_COUNT.value).toInt() == sharedPreference.launchCount
                && !sharedPreference.isReviewRequested
    }

    /**
     * Skipped on first launch. Errors go through the throttled alert.
     */
    fun getFollowingAuthorArticlesIfNeeded() {
        if (!sharedPreference.isFirstLaunch()) {
            val articles = repo.getFollowingAuthorArticles()
            disposable.add(
                articles.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<FollowingAuthorArticle>() {
                        override fun onSuccess(value: FollowingAuthorArticle) {
                            resetHttpError()
                            originalFollowingAuthorArticles = value
                            refreshFollowingAuthorArticles(originalFollowingAuthorArticles)
                            retainViewModel()
                        }

                        override fun onError(e: Throwable) {
                            showAlertOnError(e)
                            errorReporter.sendApiError(e)
                        }
                    })
            )
        }
    }

    /**
     * A null value leaves the current list untouched. Items with no article are skipped and read
     * ones are dropped, stopping at MAX_FOLLOWING_AUTHORS_ARTICLES. Example: five items where the
     * second is read and the fourth has no article yield items 1, 3 and 5.
     */
    fun refreshFollowingAuthorArticles(value: FollowingAuthorArticle?) {
        if (value == null) return
        val followingAuthorsFromReadStatus = mutableListOf<Article>()
        for (item in value.followingAuthors) {
            val articleData = item.article ?: continue
            if (!isReadStatus(articleData.id)) {
                followingAuthorsFromReadStatus.add(item)
            }
            if (followingAuthorsFromReadStatus.size >= MAX_FOLLOWING_AUTHORS_ARTICLES) break
        }
        _followingAuthorArticles.value = followingAuthorsFromReadStatus
    }

    /**
     * Splits the response: the first three articles go to the list and the rest to the grid, so at
     * least three articles are assumed. Example: 15 articles give a list of 3 and a grid of 12.
     */
    fun getLatestArticles() {
        val articles = repo.getLatestArticles()
        disposable.add(
            articles.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<LatestArticle>() {
                    override fun onSuccess(value: LatestArticle) {
                        resetHttpError()
                        _latestArticlesList.value = value.latestArticles.subList(0, 3)
                        originalLatestArticlesGrid =
                            value.latestArticles.subList(3, value.latestArticles.lastIndex + 1)
                        _latestArticlesGrid.value = originalLatestArticlesGrid

                        // Ads that loaded before the articles had no list to join; they are
                        // spliced in now. The already-present check in
                        // insertDfpInfeedToLatestArticle prevents duplicates.
                        if (dfpLatestArticleInfeedFirst.value != null) {
                            insertDfpInfeedFirstToLatestArticleList()
                        }
                        if (dfpLatestArticleInfeedSecond.value != null) {
                            insertDfpInfeedSecondToLatestArticleGrid()
                        }
                        if (dfpLatestArticleInfeedThird.value != null) {
                            insertDfpInfeedThirdToLatestArticleGrid()
                        }

                        // Caches the unsplit response without ads, using a fresh SharedPreference
                        // instance.
                        val json = Gson().toJson(value)
                        SharedPreference().setLatestArticlesCache(json)
                        retainViewModel()
                    }

                    override fun onError(e: Throwable) {
                        showAlertOnError(e)
                        errorReporter.sendApiError(e)
                    }
                })
        )
    }

    /**
     * Item 0 is the top article, items 1–2 form the grid and the rest the list, so at least three
     * are assumed. Example: 10 items give 1, 2 and 7.
     */
    fun getRankingArticles() {
        val articles = repo.getRankingArticles()
        disposable.add(
            articles.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RankingArticle>() {
                    override fun onSuccess(value: RankingArticle) {
                        resetHttpError()
                        _highRankingArticles.value = value.rankingArticles.subList(0, 1)
                        _rankingArticlesGrid.value = value.rankingArticles.subList(1, 3)
                        _lowRankingArticlesList.value =
                            value.rankingArticles.subList(3, value.rankingArticles.lastIndex + 1)
                        retainViewModel()
                    }

                    override fun onError(e: Throwable) {
                        showAlertOnError(e)
                        errorReporter.sendApiError(e)
                    }
                })
        )
    }

    /**
     * The first two articles fill the grid and the rest the list. Example: 6 items give 2 and 4.
     */
    fun getRecommendedArticle() {
        val articles = repo.getRecommendedArticle()
        disposable.add(
            articles.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RecommendedArticle>() {
                    override fun onSuccess(value: RecommendedArticle) {
                        resetHttpError()
                        _recommendedArticlesGrid.value = value.recommendedArticles.subList(0, 2)
                        _recommendedArticlesList.value =
                            value.recommendedArticles.subList(2, value.recommendedArticles.lastIndex + 1)
                        retainViewModel()
                    }

                    override fun onError(e: Throwable) {
                        showAlertOnError(e)
                        errorReporter.sendApiError(e)
                    }
                })
        )
    }

    /**
     * Both the success and the failure observer set the flag, so after either outcome later calls
     * return at once. Before then, each call adds observers and requests again.
     */
    fun getOverlayDfp(context: Context, lifecycleOwner: LifecycleOwner) {
        if (isDfpFloatingBannerAlreadyRequested) return

        repo.homeFloatingBanner.observe(lifecycleOwner, Observer {
            _dfpFloatingBanner.value = it
            isDfpFloatingBannerAlreadyRequested = true
        })
        repo.homeFloatingBannerFailure.observe(lifecycleOwner, Observer {
            _dfpFloatingBannerFailure.value = it
            isDfpFloatingBannerAlreadyRequested = true
        })

        repo.getOverlayDfp(context, lifecycleOwner)
    }

    /**
     * The five loads run independently, and their results arrive in any order.
     */
    private fun fetchData() {
        getFollowingAuthorArticlesIfNeeded()
        getLatestArticles()
        getRankingArticles()
        getRecommendedArticle()
        getAllCategoriesIfNeeded()
    }

    fun getAllCategoriesIfNeeded() {
        repo.fetchCategoriesForTab()
    }

    fun getLocalLikeCount(articleId: Int): Int {
        return repo.getLocalLikeCount(articleId)
    }

    private val runnable = Runnable {
        try {
            isClickable = true
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Only requests the messaging token and logs on success. The token value itself is not used
     * here.
     */
    private fun sendRegistrationFCMToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@addOnCompleteListener
                }
                Log.d("javaClass", "complete generate new firebase token.")
            }
    }

    /**
     * Uses the fully qualified class name as the tag, so every call registers under the same key.
     */
    private fun retainViewModel() {
        val tag = MainViewModel::class.java.name
        ViewModelFactory.addViewModel(tag, this)
    }

    private var canShowAlert = true

    /**
     * Sets HomeFragment's static flag, then sets error before apiError so an apiError observer
     * reading error sees this throwable. Further failures within SHOW_DIALOG_DISABLED_DURATION are
     * ignored.
     */
    private fun showAlertOnError(e: Throwable) {
        if (canShowAlert) {
            HomeFragment.canShowAlert = true

            _error.value = e
            _apiError.value = true

            toggleAlertState()
        }
    }

    private val resetAlertState = Runnable {
        try {
            canShowAlert = true
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Closes the alert window now and schedules resetAlertState to reopen it on the main looper.
     */
    private fun toggleAlertState() {
        canShowAlert = false
        Handler(Looper.getMainLooper()).postDelayed(resetAlertState, AppConst.SHOW_DIALOG_DISABLED_DURATION)
    }

    /**
     * Targets the three-item list; the grid variants below target the grid.
     */
    private fun insertDfpInfeedFirstToLatestArticleList() {
        insertDfpInfeedToLatestArticle(
            dfpContentData = dfpLatestArticleInfeedFirst.value,
            latestArticles = _latestArticlesList,
            index = DFP_INFEED_FIRST_POSITION_INDEX
        )
    }

    private fun insertDfpInfeedSecondToLatestArticleGrid() {
        insertDfpInfeedToLatestArticle(
            dfpContentData = dfpLatestArticleInfeedSecond.value,
            latestArticles = _latestArticlesGrid,
            index = DFP_INFEED_SECOND_POSITION_INDEX
        )
    }

    private fun insertDfpInfeedThirdToLatestArticleGrid() {
        insertDfpInfeedToLatestArticle(
            dfpContentData = dfpLatestArticleInfeedThird.value,
            latestArticles = _latestArticlesGrid,
            index = DFP_INFEED_THIRD_POSITION_INDEX
        )
    }

    /**
     * Skips when the list or ad is missing, the list is empty, or an ad already sits at the index.
     * An index past the end also inserts nothing, because the loop never reaches it.
     */
    private fun insertDfpInfeedToLatestArticle(
        dfpContentData: NativeCustomTemplateAd?,
        latestArticles: MutableLiveData<List<Article>>,
        index: Int
    ) {
        val currentArticles = latestArticles.value
        // skip when there is nothing to insert or an ad already sits at the index
        if (currentArticles == null || dfpContentData == null ||
            currentArticles.isEmpty() || (currentArticles.size >= index + 1) &&
            currentArticles[index].dfp != null
        ) return
        // Wraps the ad in an Article with no other data so it can sit in the same list as real
        // articles.
        val dfpArticle = Article(null, null, false, null, dfpContentData)

        // Builds a new list with the ad placed before the article at the index, capped at
        // MAX_LATEST_ARTICLES_GRID. Example: a 12-item grid with index 1 gives a0, ad, a1…a10; a11
        // is dropped because the size reaches 12 before it is added.
        val dfpList = mutableListOf<Article>()
        for ((i, article) in currentArticles.withIndex()) {
            if (i == index) {
                dfpList.add(dfpArticle)
            }
            if (dfpList.size >= MAX_LATEST_ARTICLES_GRID) break
            dfpList.add(article)
        }

        // Set at once, so an ad inserted right after this one sees the list with it.
        latestArticles.value = dfpList
        retainViewModel()
    }

    /**
     * The article check runs first. A URL matching neither pattern gives an empty string.
     */
    fun getDynamicLinksPageType(pageUrl: String, context: Context): String {
        return when {
            repo.isArticlePage(pageUrl) -> context.getString(R.string.event_value_page_type_article)
            repo.isAuthorPage(pageUrl) -> context.getString(R.string.event_value_page_type_author)
            else -> ""
        }
    }

    /**
     * Posted rather than set, so the clearing lands on the main thread after the current callback
     * finishes.
     */
    private fun resetHttpError() {
        _apiError.postValue(false)
        _error.postValue(null)
    }

    /**
     * Disposing the pending Singles stops their callbacks from writing to this cleared instance.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
