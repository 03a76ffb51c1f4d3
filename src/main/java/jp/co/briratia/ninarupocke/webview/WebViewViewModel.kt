/*
 * Backs a WebView screen that shows articles, author pages, archive pages and ad pages, and
 * manages likes, favorites, follow events and interstitial ads. getPageDetail classifies a URL
 * through the repository and either starts an Rx request for an article or author, or flags the
 * page as an ad page, with results reaching the screen through LiveData. Like counts are kept
 * locally per article, and only the change made since the page loaded is sent to the server.
 * Pending subscriptions share one CompositeDisposable that is cleared in onCleared. The loaded
 * interstitial ad lives in the companion object, so every instance of this class sees the same ad.
 */
package jp.co.briratia.ninarupocke.webview

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.Article
import jp.co.briratia.ninarupocke.data.ArticleData
import jp.co.briratia.ninarupocke.data.Author
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.data.RemoteConfigKey
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.util.ContextManager

class WebViewViewModel(
    private val repo: PockeRepository
) : PockeViewModel(repo) {

    companion object {
        /**
         * These three values are matched with startsWith, so any URL that begins with one of them,
         * including its query part, counts as that button's tap.
         */
        private const val LOAD_MORE_BUTTON_SCHEME = "ninarupockeloadmore"
        private const val FAVORITE_BUTTON_SCHEME = "ninarupockebookmark"
        private const val FOLLOW_BUTTON_SCHEME = "ninarupockefollow"
        private const val MAX_LIKE_COUNT = 5
        /**
         * Keys run from 0 to MAX_LIKE_COUNT, and counts 1 to 3 share one drawable.
         */
        private val LIKE_BUTTON_COUNT_MAP = mapOf(
            0 to R.drawable.webview_like_button_0_to_1,
            1 to R.drawable.webview_like_button_1_to_4,
            2 to R.drawable.webview_like_button_1_to_4,
            3 to R.drawable.webview_like_button_1_to_4,
            4 to R.drawable.webview_like_button_4_to_5,
            5 to R.drawable.webview_like_button_5_to_5
        )
        /**
         * Used when the remote config value for the interstitial interval is an empty string.
         */
        private const val DEFAULT_WEB_VIEW_TRANSITION_THRESHOLD = 3

        private val redirectURLPrefixes = listOf("https://adclick.g.doubleclick.net")

        /**
         * Set only by a successful load in showInterstitial, and cleared by a failed load or by
         * resetAd.
         */
        var interstitialAd: InterstitialAd? = null
    }

    /**
     * Taken from the ContextManager singleton and used for colors, strings and ad loading.
     */
    private val context = ContextManager.getInstance().context
    /**
     * Holds every request subscription so that onCleared can cancel the ones still pending when
     * the screen goes away.
     */
    private val disposable = CompositeDisposable()

    private val _article = MutableLiveData<Article>()
    val article: LiveData<Article> get() = _article

    private val _author = MutableLiveData<Author>()
    val author: LiveData<Author> get() = _author

    /**
     * Set to true only when getPageDetail finds that the URL is not an article, author or archive
     * page.
     */
    private val _isDfpPage = MutableLiveData<Boolean>()
    val isDfpPage: LiveData<Boolean> get() = _isDfpPage

    private val _apiError = MutableLiveData<Boolean>()
    val apiError: LiveData<Boolean> get() = _apiError

    private val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> get() = _error

    private val _isFavoriteState = MutableLiveData<Boolean>()
    val isFavoriteState: LiveData<Boolean> get() = _isFavoriteState

    /**
     * Set to true only when a favorite is added, and nothing here sets it back to false.
     */
    private val _shouldShowFavoriteAnimation = MutableLiveData<Boolean>()
    val shouldShowFavoriteAnimation: LiveData<Boolean> get() = _shouldShowFavoriteAnimation

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun isMaxLikeCountState(currentLikeCount: Int): Boolean = currentLikeCount >= MAX_LIKE_COUNT

    fun createOrUpdateLocalLike(articleId: Int) {
        repo.createOrUpdateLocalLike(articleId)
    }

    /**
     * @param currentLikeCount 現在の端末全体のいいね数
     * @param likeCountOnPageLoaded WebViewがロードされた時点での端末全体のいいね数
     */
    fun updateRemoteLike(articleId: Int, currentLikeCount: Int, likeCountOnPageLoaded: Int) {
        // Only the change made on this page is sent, so likes counted earlier are not sent twice:
        // if the page loaded at 2 and the count is now 5, the diff is 3. A drop in the count gives
        // a negative diff, which is sent unchanged.
        val diff = currentLikeCount - likeCountOnPageLoaded
        if (diff == 0) {
            return
        }

        // The request body holds one list under "user_like_histories", with a single entry of
        // article_id and like_count.
        val body = mutableMapOf<String, MutableList<Map<String, Int>>>(
            "user_like_histories" to mutableListOf()
        )
        body["user_like_histories"]?.add(
            mapOf(
                "article_id" to articleId,
                "like_count" to diff
            )
        )

        disposable.add(
            repo.updateRemoteLike(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ArticleData>() {
                    override fun onSuccess(t: ArticleData) {
                        // Success clears any earlier error state, and the ArticleData it returns
                        // is not used.
                        _apiError.postValue(false)
                        _error.postValue(null)
                    }

                    override fun onError(e: Throwable) {
                        // Errors arrive on the main thread through observeOn, so the value is set
                        // directly before the error is reported.
                        _apiError.value = true
                        _error.value = e
                        errorReporter.sendApiError(e)
                    }
                })
        )
    }

    fun getLocalLikeCount(articleId: Int): Int = repo.getLocalLikeCount(articleId)

    fun getLikeCountColor(likeCount: Int): Int {
        // Only exactly 0 gets the zero color, and every other count, negative ones included, gets
        // the 1 to 5 color.
        return when (likeCount) {
            0 -> context.getColor(R.color.webview_like_text_count_0)
            else -> context.getColor(R.color.webview_like_text_count_1_to_5)
        }
    }

    /**
     * getValue throws NoSuchElementException for any count outside 0 to 5.
     */
    fun getLikeButtonResource(likeCount: Int) = LIKE_BUTTON_COUNT_MAP.getValue(likeCount)

    fun onClickFavoriteButton(article: ArticleData) {
        val params = mutableMapOf(
            context.getString(R.string.event_key_article_id) to article.id.toString()
        )

        // Toggles the favorite based on the stored state before the change: an existing favorite
        // is deleted, a missing one is created and the add animation is triggered.
        val event = if (isFavorite(article.id)) {
            repo.deleteFavoriteArticle(article.id)
            FirebaseAnalyticsEvent.ARTICLEDETAIL_REMOVE_FAVORITE.value
        } else {
            repo.createFavoriteArticle(article)
            _shouldShowFavoriteAnimation.value = true
            FirebaseAnalyticsEvent.ARTICLEDETAIL_ADD_FAVORITE.value
        }
        sendEventToFirebase(context, event, params)
        // Reads the repository again after the change, so the published state is what was stored
        // and not just the toggled value.
        _isFavoriteState.value = isFavorite(articleId = article.id)
    }

    fun isFavorite(articleId: Int): Boolean = repo.isFavoriteArticle(articleId)

    fun getPageDetail(pageUrl: String) {
        val pageUrlWithProtocol = pageUrl.replace(Regex("https://ninaru-baby.net"), "https://ninaru-baby.net")
        // The order matters when a URL matches more than one check, because the article check
        // wins. The loaders get the original pageUrl rather than the result of replace.
        when {
            isArticlePage(pageUrl = pageUrlWithProtocol) -> getArticleBy(pageUrl)
            isAuthorPage(pageUrl = pageUrlWithProtocol) -> getAuthorBy(pageUrl)
            isArchivePage(pageUrl = pageUrlWithProtocol) -> getUrlForWebView(pageUrl)
            else -> _isDfpPage.value = true
        }
    }

    fun isArticlePage(pageUrl: String): Boolean = repo.isArticlePage(pageUrl)

    fun isAuthorPage(pageUrl: String): Boolean = repo.isAuthorPage(pageUrl)

    fun isArchivePage(pageUrl: String): Boolean = repo.isArchivePage(pageUrl)

    fun isInternalPage(pageUrl: String): Boolean = repo.isInternalPage(pageUrl)

    fun removeDfpUrlForWebView(dfpUrl: String): String = repo.removeDfpUrlForWebView(dfpUrl)

    /**
     * Appends the remote config A/B test key and value with "&", so the URL from
     * getDfpUrlForWebView is expected to already have a query string, as in "url&key=value".
     */
    fun getUrlForWebView(originalUrl: String): String {
        val url = getDfpUrlForWebView(originalUrl)
        val webAbtest = FirebaseRemoteConfig.getInstance()
            .getValue(RemoteConfigKey.WEB_ABTEST.value)
        return "$url&${RemoteConfigKey.WEB_ABTEST.value}=${webAbtest.asString()}"
    }


    fun getAllReadArticleUrls(): List<String> = repo.getAllReadArticleUrls()

    fun isFollowButtonScheme(url: String): Boolean =
        url.startsWith(FOLLOW_BUTTON_SCHEME)

    fun isFavoriteButtonScheme(url: String): Boolean =
        url.startsWith(FAVORITE_BUTTON_SCHEME)

    fun isLoadMoreButtonScheme(url: String): Boolean =
        url.startsWith(LOAD_MORE_BUTTON_SCHEME)

    /**
     * Returns true when the URL begins with any prefix in redirectURLPrefixes.
     */
    fun isRedirectURL(url: String): Boolean = redirectURLPrefixes.filter {
        url.startsWith(it)
    }.size > 0

    /**
     * Returns an empty string when the URL is neither an article page nor an author page.
     * isFollowing picks the unfollow event, because the tap undoes the current follow.
     */
    fun getEventNameForFollowButton(url: String, isFollowing: Boolean): String {
        return when {
            isArticlePage(url) -> (if (isFollowing) FirebaseAnalyticsEvent.ARTICLEDETAIL_TAP_UNFOLLOW else FirebaseAnalyticsEvent.ARTICLEDETAIL_TAP_FOLLOW).value
            isAuthorPage(url) -> (if (isFollowing) FirebaseAnalyticsEvent.AUTHORDETAIL_TAP_UNFOLLOW else FirebaseAnalyticsEvent.AUTHORDETAIL_TAP_FOLLOW).value
            else -> ""
        }
    }

    /**
     * onSuccess is called only after a successful load. A failed load just clears the shared ad,
     * and no callback is made.
     */
    fun showInterstitial(onSuccess: (InterstitialAd) -> Unit) {
        InterstitialAd.load(
            ContextManager.getInstance().context,
            getInterstitialId(),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    onSuccess(interstitialAd!!)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                }
            })
    }

    fun resetAd() {
        interstitialAd = null
    }

    fun execInterstitialTaskIfRightTime(webViewTransition: Int): Boolean {
        // The remote value counts the pages between ads, so the interval is one more. With the
        // default of 3 the interval is 4, so transitions 4, 8, 12 and 0 return true. A remote
        // value of 0 makes every transition return true, and -1 makes the interval 0, so the
        // modulo throws ArithmeticException.
        val interval = getRemoteConfigForInterstitial() + 1

        return webViewTransition % interval == 0
    }

    private fun getDfpUrlForWebView(originalUrl: String): String =
        repo.getDfpUrlForWebView(originalUrl)

    private fun getRemoteConfigForInterstitial(): Int {
        val count = FirebaseRemoteConfig.getInstance()
            .getString(RemoteConfigKey.PAGE_COUNT_TO_SHOW_ADMOB_INTERSTITIAL_ON_WEBVIEW.value)
        // toInt throws NumberFormatException if the remote string is not empty but is not an
        // integer.
        return if (count.isNotEmpty()) {
            count.toInt()
        } else {
            DEFAULT_WEB_VIEW_TRANSITION_THRESHOLD
        }
    }

    /**
     * On success this clears the error state and publishes the article. On failure it sets
     * apiError and error and reports the exception.
     */
    private fun getArticleBy(url: String) {
        disposable.add(
            repo.getArticleBy(url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<Article>() {
                    override fun onSuccess(t: Article) {
                        _apiError.postValue(false)
                        _error.postValue(null)
                        _article.value = t
                    }

                    override fun onError(e: Throwable) {
                        _apiError.value = true
                        _error.value = e
                        errorReporter.sendApiError(e)
                    }
                })
        )
    }

    /**
     * Works like getArticleBy, but sets values directly instead of posting them, since observeOn
     * delivers the results on the main thread.
     */
    private fun getAuthorBy(url: String) {
        disposable.add(
            repo.getAuthorBy(url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<Author>() {
                    override fun onSuccess(t: Author) {
                        _apiError.value = false
                        _error.value = null
                        _author.value = t
                    }

                    override fun onError(e: Throwable) {
                        _apiError.value = true
                        _error.value = e
                        errorReporter.sendApiError(e)
                    }
                })
        )
    }

    private fun getInterstitialId(): String {
        return "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"
    }

}
