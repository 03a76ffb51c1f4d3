/*
 * Shows a web page in a WebView and layers native controls over it: a follow item in the toolbar,
 * a like button with a count, and JavaScript from assets that restyles follow, favorite and
 * article-list markup in the page. Each onResume takes the page URL from the WebView (or the
 * intent extra on first launch), asks WebViewViewModel for that page's article or author detail
 * and reloads the page; LiveData callbacks then store the result and push it into the page. Links
 * the page tries to open are routed by URL: custom button schemes run native actions, internal
 * pages open a new instance of this activity, and other valid URLs go to the system viewer.
 * Companion state shared by all instances counts opened screens for interstitial timing and gates
 * screen-view events and page-finish setup. Likes added on this screen are sent to the view model
 * in onStop.
 */
package jp.co.briratia.ninarupocke.webview

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import jp.co.briratia.ninarupocke.BottomNavigationFragment
import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.Article
import jp.co.briratia.ninarupocke.data.Author
import jp.co.briratia.ninarupocke.data.DetailSerialArticles
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.extension.getCrashlytics
import jp.co.briratia.ninarupocke.extension.obtainViewModel
import jp.co.briratia.ninarupocke.extension.replaceFragmentInActivity
import jp.co.briratia.ninarupocke.extension.showMaintenanceIfNeeded
import jp.co.briratia.ninarupocke.util.AppConst
import jp.co.briratia.ninarupocke.util.loadImageWithAnimation
import jp.co.briratia.ninarupocke.util.loadImageWithoutAnimation
import jp.co.briratia.ninarupocke.util.scaleAnimator
import jp.co.briratia.ninarupocke.util.showAlert

/**
 * Started with EXTRA_PAGE_URL and an optional EXTRA_PAGE_TITLE; every internal link opens another
 * instance of this class on top of this one.
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var viewModel: WebViewViewModel
    private lateinit var pockeViewModel: PockeViewModel
    private lateinit var webView: WebView
    /**
     * Filled by the article LiveData; stays null on pages that are not articles, and code reading
     * it falls back to defaults.
     */
    private var articleData: Article? = null
    private var authorData: Author? = null
    /**
     * Null until onCreateOptionsMenu runs, so follow-button updates made before the menu exists
     * change only the page, not the toolbar.
     */
    private var menuFollowItem: MenuItem? = null
    /**
     * Makes sure the animation view is shifted only once, however often window focus changes.
     */
    private var isMovedMyPockeFollowAnimation = false
    /**
     * Both ids stay 0 until data arrives; onFetchAuthor later overwrites authorId with the
     * author's own id.
     */
    private var articleId = 0
    private var authorId = 0
    /**
     * Server like count plus local likes, e.g. 12 from the server and 3 local gives 15.
     */
    private var displayLikeCount = 0
    private var pageUrl = ""
    /**
     * The two URL variants come from pageUrl in fetchPageDetail: the production one is sent to
     * getPageDetail, while eachEnvPageUrl is loaded into the WebView and used for the article-page
     * checks.
     */
    private var eachEnvPageUrl = ""
    private var productionPageUrl = ""
    private var pageTitle = ""
    private val serialArticles = mutableListOf<DetailSerialArticles>()
    private var isBackMode = false

    /**
     * Snapshot of localLikeCount taken when the like button is set up; onStop passes both values
     * so the view model gets the count at load and the count now.
     */
    private var localLikeCountOnPageLoaded = 0
    private var localLikeCount = 0

    /**
     * Order matters: the view models must exist before they are observed, and the WebView must be
     * found before the chrome client is set on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_activity)
        initActionBar()

        setupViewFragment()
        setupViewModel()
        observeViewModel()
        setExtraData()
        setupWebView()
        setWebChromeClient()

        // Set here and cleared in onBackPressed; because it lives in the companion, a back press
        // also clears it for the instance shown beneath, so that one does not send screen views
        // again or run setup in onPageFinished when it resumes.
        isOnCreateLoaded = true
        // Counts each created screen; showInterstitialIfPossible hands the running total to the
        // view model to decide whether an ad is due.
        webViewTransition++
    }

    /**
     * Runs on every return to this screen, so follow, read and favorite state set on child pages
     * is fetched again and the page is reloaded.
     */
    override fun onResume() {
        super.onResume()

        hideAnimationOnResume()
        // Must run before the load below because it sets eachEnvPageUrl; on the first resume
        // webView.url is null and the intent URL is used.
        fetchPageDetail()
        webView.loadUrl(viewModel.getUrlForWebView(eachEnvPageUrl))

        showInterstitialIfPossible()
    }

    private fun showInterstitialIfPossible() {
        if (!viewModel.execInterstitialTaskIfRightTime(webViewTransition)) return

        // Only runs when the view model reports a loaded ad; after showing it the ad is reset and
        // the counter is bumped, so the ad counts as a transition too.
        viewModel.showInterstitial { interstitialAd ->
            interstitialAd.show(this)
            viewModel.resetAd()
            webViewTransition++
        }
    }

    /**
     * View widths are only known after layout, which is done by the time the window gains focus;
     * in onCreate the tab bar width would still be 0.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!isMovedMyPockeFollowAnimation) {
            setupMyPockeFollowAnimationLayout()
        }
    }

    override fun onStop() {
        super.onStop()
        // Sends the count at page load and the current local count so the view model can reconcile
        // the server's likes with those made here.
        viewModel.updateRemoteLike(articleId, localLikeCount, localLikeCountOnPageLoaded)
    }

    override fun onBackPressed() {
        // Super finishes the activity; the shared flag is cleared afterwards.
        super.onBackPressed()
        isOnCreateLoaded = false
        isBackMode = true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.webview_action_bar_menu, menu)
        menuFollowItem = menu?.findItem(R.id.webviewMenuFollow)
        // Clicks on a custom action view do not reach onOptionsItemSelected by themselves, so the
        // listener forwards them.
        menuFollowItem?.actionView?.setOnClickListener { onOptionsItemSelected(menuFollowItem!!) }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == R.id.webviewMenuFollow -> {
            val param = mutableMapOf<String, String>()
            param[getString(R.string.event_key_author_id)] = authorId.toString()
            param[getString(R.string.event_key_article_id)] = articleId.toString()

            // The event name reflects the state before toggling: an author already followed logs
            // the unfollow event.
            val eventName = if (pockeViewModel.isFollowing(authorId))
                FirebaseAnalyticsEvent.ARTICLEDETAIL_TAP_HEADERUNFOLLOW.value
            else
                FirebaseAnalyticsEvent.ARTICLEDETAIL_TAP_HEADERFOLLOW.value

            pockeViewModel.toggleFollowState(
                authorId,
                findViewById(R.id.webviewMyPockeFollowAnimation),
                resources,
                this,
                eventName,
                param
            )

            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the toolbar up arrow through onBackPressed so the shared flag is cleared on that
        // path too.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    private fun initActionBar() {
        setSupportActionBar(findViewById(R.id.toolBar))
        // Left empty until the WebChromeClient receives a page title.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setActionBarTitle(title: String) {
        supportActionBar?.title = title
    }

    private fun setExtraData() {
        // Falls back to a fixed site root when no URL extra was given; a missing title keeps the
        // empty string, which makes onReceivedTitle use the page's own title.
        pageUrl = intent.getStringExtra(EXTRA_PAGE_URL) ?: "https://ninaru-baby.net"
        pageTitle = intent.getStringExtra(EXTRA_PAGE_TITLE) ?: pageTitle
    }

    private fun setupViewFragment() {
        val fragmentManager = supportFragmentManager
        var bottomNavigationFragment =
                fragmentManager.findFragmentById(R.id.bottomNavigation)
        // The fragment manager restores fragments after recreation, so a new one is added only
        // when none exists yet, avoiding a duplicate.
        if (bottomNavigationFragment == null) {
            bottomNavigationFragment = BottomNavigationFragment.newInstance()
            replaceFragmentInActivity(bottomNavigationFragment, R.id.bottomNavigation)
        }
    }

    private fun setupViewModel() {
        viewModel = obtainViewModel(WebViewViewModel::class.java)
        pockeViewModel = obtainViewModel(PockeViewModel::class.java)
    }

    private fun observeViewModel() {
        viewModel.article.observe(this, Observer(this::onFetchArticle))
        viewModel.author.observe(this, Observer(this::onFetchAuthor))
        // The favorite state feeds both the page button script and, through the separate flag
        // below, the native animation.
        viewModel.isFavoriteState.observe(this, Observer(this::toggleWebViewFavoriteButton))
        viewModel.shouldShowFavoriteAnimation.observe(this,
                Observer(this::showFavoriteAnimationIfNeeded))
        // Reads the current error value rather than the emitted one; any emission triggers the
        // maintenance check.
        viewModel.error.observe(this, Observer { showMaintenanceIfNeeded(viewModel.error.value) })
        // Any change of follow state refreshes both follow buttons, passing true regardless of
        // whether the author is followable.
        pockeViewModel.isFollowingState.observe(this, Observer { setupFollowingResources(true) })
    }

    private fun setupMyPockeFollowAnimationLayout() {
        findViewById<SimpleDraweeView>(R.id.webviewMyPockeFollowAnimation).run {
            // Moves the animation view right by one eighth of the tab bar width, e.g. a 1080 px
            // tab bar shifts it 135 px.
            x += (findViewById<TabLayout>(R.id.bottomNaviTabs).width / 8f)
        }
        isMovedMyPockeFollowAnimation = true
    }

    private fun onFetchArticle(article: Article) {
        articleData = article
        // Ids default to 0 when the article or its author is absent.
        articleId = article.article?.id ?: 0
        authorId = article.article?.author?.id ?: 0
        // A null article or author counts as not followable, which skips all follow UI.
        setupFollowingResources(articleData?.article?.author?.followable ?: false)
        setupFab()
        // Marks the article read so author and archive page decoration later shows it as read.
        pockeViewModel.changeArticleToReadStatus(article.article)
        sendScreenViewIfNeeded()
    }

    private fun onFetchAuthor(author: Author) {
        authorData = author
        // Serial articles are flattened before the page setup, because author-page decoration
        // reads that list.
        authorId = author.author.id
        setSerialArticles()
        setupWebViewResources()
        sendAuthorScreenViewIfNeeded()
    }

    private fun setSerialArticles() {
        // Flattens the articles of every serial, in order, into the list; an author fetched again
        // on resume replaces what the list held.
        serialArticles.clear()
        authorData?.author?.serials?.forEach { serial ->
            serial.serialArticles.forEach { serialArticle ->
                serialArticles.add(serialArticle)
            }
        }
    }

    private fun setupWebView() {
        webView = findViewById(R.id.webview)
        webView.settings.run {
            // Appends the application id to the user agent, so every request from this WebView
            // carries it.
            userAgentString += AppConst.APPLICATION_ID + "/3.2"
            // Needed for the javascript: URLs used to inject asset scripts and decoration calls.
            javaScriptEnabled = true
        }
        webView.webViewClient = getWebViewListener()
    }

    /**
     * Both overloads funnel into one handler: the request-based one covers newer API levels, the
     * deprecated string one older ones.
     */
    private fun getWebViewListener() = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // WebResourceRequest.isRedirect exists only from API 24 (N), so older devices always
            // report false.
            val isRedirect =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request?.isRedirect ?: false
            return handleOverrideUrlLoading(request?.url, isRedirect)
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            return handleOverrideUrlLoading(Uri.parse(url))
        }

        private fun handleOverrideUrlLoading(
            uri: Uri?,
            isRedirect: Boolean = false
        ): Boolean {
            // Returning false lets the WebView load the URL itself; returning true means it does
            // not.
            if (uri == null) return false
            val urlString = uri.toString()

            // Every branch returns true, so the WebView never follows a link itself. The custom
            // scheme checks come first; below the isValidUrl check, a scheme URL it rejects would
            // be logged instead of acted on.
            return when {
                viewModel.isFollowButtonScheme(urlString) ->
                    onClickFollowButton()
                viewModel.isFavoriteButtonScheme(urlString) ->
                    onClickFavoriteButton()
                viewModel.isLoadMoreButtonScheme(urlString) ->
                    onClickLoadMoreButton()
                viewModel.isInternalPage(urlString) ->
                    onClickInternalPage(urlString, isRedirect)
                URLUtil.isValidUrl(urlString).not() ->
                    onClickInvalidUrl(urlString)
                else ->
                    startChromeApp(urlString)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            when {
                // Runs setup after a load on the first created screen, and after every load on API
                // 23 (M) and below; otherwise setup happens when the author data arrives.
                isOnCreateLoaded ->
                    setupWebViewResources()
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ->
                    setupWebViewResources()
            }

            // Archive pages are decorated again after every finished load, using the URL from the
            // last fetchPageDetail.
            if (viewModel.isArchivePage(pageUrl)) setupWebViewArchivePage()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            request ?: return
            // Only a failed main document shows the network dialog and closes the screen; failed
            // images or scripts are ignored.
            if (request.isForMainFrame) {
                showAlert(
                    activity = this@WebViewActivity,
                    title = getString(R.string.dialog_nw_error_title),
                    message = getString(R.string.dialog_nw_error_message)
                ) {
                    finish()
                }
            }
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?
        ) {
            handler?.proceed("", "")
        }
    }

    private fun onClickFollowButton(): Boolean {
        val isFollowing = pockeViewModel.isFollowing(authorId)
        // The event name depends on the page type and on whether the author is followed before the
        // toggle.
        val eventName = viewModel.getEventNameForFollowButton(pageUrl, isFollowing)

        val param = mutableMapOf<String, String>()
        param[getString(R.string.event_key_author_id)] = authorId.toString()
        // The article id is only logged from article pages, where articleId was set from the
        // fetched article.
        if (viewModel.isArticlePage(pageUrl)) {
            param[getString(R.string.event_key_article_id)] = articleId.toString()
        }

        pockeViewModel.toggleFollowState(
            authorId,
            findViewById(R.id.webviewMyPockeFollowAnimation),
            resources,
            this,
            eventName,
            param
        )

        return true
    }

    private fun onClickFavoriteButton(): Boolean {
        articleData?.article?.run {
            // This return exits onClickFavoriteButton itself (run is inline), so an article
            // without babyNetUrl is never passed to the view model.
            babyNetUrl ?: return true
            viewModel.onClickFavoriteButton(this)
        }
        return true
    }

    private fun onClickLoadMoreButton(): Boolean {
        setupWebViewArchivePage()
        return true
    }

    private fun onClickInternalPage(urlString: String, isRedirect: Boolean): Boolean {
        // Opens a new screen for the link while this one stays in the back stack.
        startActivity(Intent(applicationContext, WebViewActivity::class.java).apply {
            putExtra(EXTRA_PAGE_URL, urlString)
        })

        val param = mutableMapOf<String, String>()
        param[getString(R.string.event_key_url)] = urlString
        pockeViewModel.sendEventToFirebase(
            this,
            FirebaseAnalyticsEvent.POCKEWEBVIEW_TAP_URLLINK.value,
            param
        )

        // A redirect, either reported by the WebView or recognised by the view model, finishes
        // this screen so back does not land on the redirecting page.
        if (isRedirect || viewModel.isRedirectURL(urlString)) finish()
        return true
    }

    private fun onClickInvalidUrl(urlString: String): Boolean {
        // Records a RuntimeException carrying the URL in Crashlytics; the WebView does not try to
        // open the link.
        getCrashlytics().recordException(RuntimeException("不正なURLを検知しました // [url = $urlString]"))
        return true
    }

    private fun startChromeApp(urlString: String): Boolean {
        // ACTION_VIEW lets the system choose the app that handles the URL.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)))
        return true
    }

    private fun setWebChromeClient() {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                // A title passed in the intent wins over the page's own title on every load.
                if (pageTitle.isNotEmpty()) {
                    setActionBarTitle(pageTitle)
                } else {
                    view.title?.let { setActionBarTitle(it) }
                }
            }
        }
    }

    private fun hideAnimationOnResume() {
        // Hides animation views each time the screen returns, so an image from an earlier
        // animation does not stay visible.
        findViewById<SimpleDraweeView>(R.id.webviewMyPockeFollowAnimation).visibility =
                View.INVISIBLE
        findViewById<SimpleDraweeView>(R.id.webviewFablikeRight).visibility = View.INVISIBLE
        findViewById<SimpleDraweeView>(R.id.webviewFablikeLeft).visibility = View.INVISIBLE
    }

    private fun fetchPageDetail() {
        // Prefers the WebView's current URL, which can differ from the start URL after in-page
        // navigation, and cleans both candidates the same way through the view model.
        pageUrl = webView.url?.let { viewModel.removeDfpUrlForWebView(it) }
                ?: viewModel.removeDfpUrlForWebView(pageUrl)
        productionPageUrl = pageUrl.replace(Regex("https://ninaru-baby.net"), "https://ninaru-baby.net")
        eachEnvPageUrl = pageUrl.replace(Regex("https://ninaru-baby.net"), "https://ninaru-baby.net")
        // The fetched detail arrives through the article or author LiveData observed in
        // observeViewModel.
        viewModel.getPageDetail(productionPageUrl)
    }

    private fun setupWebViewResources() {
        // Only the first matching page type is set up; an unmatched URL gets no decoration.
        when {
            viewModel.isArticlePage(pageUrl) -> {
                toggleWebViewFollowButton()
                toggleWebViewFavoriteButton(viewModel.isFavorite(articleId))
            }
            viewModel.isAuthorPage(pageUrl) -> {
                toggleWebViewFollowButton()
                setupWebViewAuthorPage()
            }
            viewModel.isArchivePage(pageUrl) -> {
                setupWebViewArchivePage()
            }
        }
    }

    private fun setupFollowingResources(followable: Boolean) {
        // Authors that cannot be followed get no follow UI at all.
        if (!followable) return
        toggleNativeFollowButton()
        toggleWebViewFollowButton()
    }

    private fun toggleNativeFollowButton() {
        // The toolbar follow item appears only on article pages.
        if (!viewModel.isArticlePage(eachEnvPageUrl)) return
        menuFollowItem?.isVisible = true
        val menuFollowButton = menuFollowItem?.actionView
        val menuFollowIcon =
            menuFollowButton?.findViewById<ImageView>(R.id.webviewActionFollowButton)
        menuFollowIcon?.apply {
            visibility = View.VISIBLE
            setImageResource(
                if (pockeViewModel.isFollowing(authorId))
                    R.drawable.webview_header_follow_on_button
                else
                    R.drawable.webview_header_follow_off_button
            )
        }
    }

    private fun toggleWebViewFollowButton() {
        // Chooses the asset script from the current follow state and runs its whole text in the
        // loaded page as a javascript: URL.
        val fileName = if (pockeViewModel.isFollowing(authorId))
            "followAuthor.js"
        else
            "unfollowAuthor.js"
        val inputStream = assets.open(fileName)
        val javaScript = inputStream.bufferedReader().use { it.readText() }
        webView.loadUrl(JAVASCRIPT_SCHEME + javaScript)
    }

    private fun setupFab() {
        // The like button is only set up on article pages.
        if (!viewModel.isArticlePage(eachEnvPageUrl)) return
        setLikeButtonView()
        setFabListener()
    }

    private fun setLikeButtonView() {
        localLikeCount = viewModel.getLocalLikeCount(articleId)
        // Baseline that onStop compares against the count after this visit.
        localLikeCountOnPageLoaded = localLikeCount
        displayLikeCount = (articleData?.article?.likeCount ?: 0) + localLikeCount

        findViewById<TextView>(R.id.webviewLikeCount).run {
            text = displayLikeCount.toString()
            setTextColor(viewModel.getLikeCountColor(localLikeCount))
        }

        findViewById<SimpleDraweeView>(R.id.webviewFab).run {
            loadImageWithoutAnimation(this, viewModel.getLikeButtonResource(localLikeCount))
        }
    }

    private fun setFabListener() {
        findViewById<SimpleDraweeView>(R.id.webviewFab).setOnClickListener {
            // At the maximum, a tap only replays the button and count animation; no like is stored
            // and no event is sent.
            if (viewModel.isMaxLikeCountState(localLikeCount)) {
                loadImageWithAnimation(
                    findViewById(R.id.webviewFab),
                    viewModel.getLikeButtonResource(localLikeCount),
                    resources
                )
                animateNativeLikeCountText()
            } else {
                // Stores the like in the view model first, then updates the views from
                // localLikeCount, which is incremented afterwards.
                viewModel.createOrUpdateLocalLike(articleId)
                updateNativeLikeResources()

                val param = mutableMapOf<String, String>()
                param[getString(R.string.event_key_article_id)] = articleId.toString()
                pockeViewModel.sendEventToFirebase(
                    this,
                    FirebaseAnalyticsEvent.ARTICLEDETAIL_TAP_LIKE.value,
                    param
                )
            }
        }
    }

    private fun updateNativeLikeResources() {
        // Chooses the button image from the count before this tap.
        loadImageWithAnimation(
            findViewById(R.id.webviewFab),
            viewModel.getLikeButtonResource(localLikeCount),
            resources
        )

        // Mini hearts alternate sides: count 0 uses the left view, 1 the right, 2 the left again.
        val miniHeartId = if (localLikeCount % 2 == 0)
            R.id.webviewFablikeLeft
        else
            R.id.webviewFablikeRight

        // Looks up the drawable by name from the next count, e.g. count 2 gives
        // webview_like_miniheart_3; getIdentifier returns 0 when no such drawable exists.
        val miniHeartResource = resources.getIdentifier(
            "webview_like_miniheart_" + (localLikeCount + 1),
            "drawable",
            packageName
        )
        loadImageWithAnimation(findViewById(miniHeartId), miniHeartResource, resources)
        // Both counters rise together, so displayLikeCount stays the server count plus
        // localLikeCount.
        localLikeCount++
        displayLikeCount++
        findViewById<TextView>(R.id.webviewLikeCount).setTextColor(getColor(R.color.webview_like_text_count_1_to_5))
        findViewById<TextView>(R.id.webviewLikeCount).text =
                displayLikeCount.toString()

        animateNativeLikeCountText()
    }

    private fun animateNativeLikeCountText() {
        findViewById<TextView>(R.id.webviewLikeCount).run {
            scaleAnimator(1.0f, 1.1f, 1.0f, 1.1f, 0.5f, 1.0f, this)
        }
    }

    private fun showFavoriteAnimationIfNeeded(isFavoriteState: Boolean) {
        // Only a change to favorite plays the animation; a change to not favorite does nothing
        // here.
        if (!isFavoriteState) return
        loadImageWithAnimation(
            findViewById(R.id.webviewMyPockeFollowAnimation),
            R.drawable.mypocke_favorite,
            resources
        )
    }

    private fun toggleWebViewFavoriteButton(isFavoriteState: Boolean) {
        // Same injection as the follow button, with the asset chosen from the favorite state.
        val fileName = if (isFavoriteState) "favorite_on.js" else "favorite_off.js"
        val inputStream = assets.open(fileName)
        val javaScript = inputStream.bufferedReader().use { it.readText() }
        webView.loadUrl(JAVASCRIPT_SCHEME + javaScript)
    }

    @Suppress("UNCHECKED_CAST")
    private fun setupWebViewAuthorPage() {
        // Builds {"articles":[{"url":...,"isNew":...,"isRead":...}]}; the values are typed Any?,
        // so the list is cast back to add items.
        val articleListArgs = mutableMapOf<String, Any?>("articles" to mutableListOf<Any>())
        serialArticles.forEach {
            // The new mark is only shown for authors the user follows; otherwise isNew is always
            // false.
            val isNew =
                    if (pockeViewModel.isFollowing(authorId)) it.isNew else false
            (articleListArgs["articles"] as MutableList<Any>?)?.add(
                    mapOf(
                            "url" to it.article.url,
                            "isNew" to isNew,
                            "isRead" to pockeViewModel.isReadStatus(it.article.id)
                    )
            )
        }

        val articleUrlsJson = Gson().toJson(articleListArgs)
        // The JSON replaces the placeholder word in the call, so the page function receives the
        // JSON.stringify result of that object literal.
        val jsStr = "decorateArticleList(JSON.stringify(replaceTarget));"
                .replace("replaceTarget", articleUrlsJson)

        webView.loadUrl(JAVASCRIPT_SCHEME + jsStr)
    }

    private fun setupWebViewArchivePage() {
        // The archive page is given the URLs of all read articles, so the page can mark them.
        val articleListArgs = mutableMapOf<String, Any?>("articles" to viewModel.getAllReadArticleUrls())

        val articleUrlsJson = Gson().toJson(articleListArgs)
        val jsStr = "decorateHashtagArticleList(JSON.stringify(replaceTarget));"
            .replace("replaceTarget", articleUrlsJson)

        webView.loadUrl(JAVASCRIPT_SCHEME + jsStr)
    }

    private fun sendScreenViewIfNeeded() {
        // Screen views are only logged while the shared flag is set, so resumes after a back press
        // log nothing.
        if (!isOnCreateLoaded) return

        val param = mutableMapOf<String, String>()
        param[getString(R.string.event_key_author_id)] = authorId.toString()
        param[getString(R.string.event_key_article_id)] = articleId.toString()
        // An article without a serial is logged with serial id 0.
        param[getString(R.string.event_key_serial_id)] =
                (articleData?.article?.serial?.id ?: 0).toString()
        pockeViewModel.sendEventToFirebase(
            this,
            FirebaseAnalyticsEvent.ARTICLEDETAIL_SCREENVIEW.value,
            param
        )
    }

    private fun sendAuthorScreenViewIfNeeded() {
        if (!isOnCreateLoaded) return

        val param = mutableMapOf<String, String>()
        param[getString(R.string.event_key_author_id)] = authorId.toString()
        pockeViewModel.sendEventToFirebase(
            this,
            FirebaseAnalyticsEvent.AUTHORDETAIL_SCREENVIEW.value,
            param
        )
    }

    companion object {
        const val EXTRA_PAGE_URL = "PAGE_URL"
        const val EXTRA_PAGE_TITLE = "EXTRA_PAGE_TITLE"
        private const val JAVASCRIPT_SCHEME = "javascript:"

        /**
         * Companion fields are shared by every instance in the process, so one screen's back press
         * or creation affects the others.
         */
        private var isOnCreateLoaded = true
        /**
         * Never reset here; it only grows with each created screen and each interstitial shown.
         */
        private var webViewTransition = 0
    }
}
