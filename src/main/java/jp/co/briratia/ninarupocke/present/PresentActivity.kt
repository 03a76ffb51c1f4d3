/*
 * Hosts the present tab: an action bar, a bottom navigation fragment and a WebView that shows the
 * landing page URL from PresentViewModel. onCreate wires these in order, and onResume reloads the
 * page, showing a no-present message when the URL is blank. Links tapped in the page are routed by
 * handleOverrideUrlLoading to Crashlytics, WebViewActivity or an ACTION_VIEW intent. Back needs
 * two presses before the task moves to the background.
 */
package jp.co.briratia.ninarupocke.present

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.tabs.TabLayout

import jp.co.briratia.ninarupocke.BottomNavigationFragment
import jp.co.briratia.ninarupocke.PockeApplication
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.extension.getCrashlytics
import jp.co.briratia.ninarupocke.extension.obtainViewModel
import jp.co.briratia.ninarupocke.extension.replaceFragmentInActivity
import jp.co.briratia.ninarupocke.extension.setupActionBar
import jp.co.briratia.ninarupocke.util.AppConst
import jp.co.briratia.ninarupocke.util.showAlert
import jp.co.briratia.ninarupocke.webview.WebViewActivity
import jp.co.briratia.ninarupocke.webview.WebViewViewModel

class PresentActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent key for the source screen name; any non-empty value makes the next onResume
         * select the present tab.
         */
        const val EXTRA_MOVED_FROM = "MOVED_FROM"
    }

    /**
     * Cleared once the tab has been selected, so later resumes leave the tab selection alone.
     */
    private var movedFrom: String = ""
    /**
     * Set by the first back press and only cleared by the second, so the second press moves the
     * task back however long after the first it comes.
     */
    private var isBackPressedOnce: Boolean = false

    private lateinit var viewModel: PresentViewModel
    private lateinit var webViewViewModel: WebViewViewModel

    private lateinit var lpWebView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.present_activity)
        setupActionBar()
        setupViewFragment()
        setupViewModel()
        setExtraData()
        // Must run before onResume's loadLandingPage, because lpWebView is lateinit.
        setupWebView()
        sendScreenViewIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        selectPresentTabIfNeeded()
        // Runs on every resume, so returning from WebViewActivity or another app loads the landing
        // page again.
        loadLandingPage()
    }

    override fun onBackPressed() {
        if (isBackPressedOnce) {
            // 終了処理
            isBackPressedOnce = false
            // moveTaskToBack keeps the activity alive rather than finishing it; the flag was
            // cleared first so a returning user again needs two presses.
            moveTaskToBack(true)
        } else {
            Toast.makeText(this, getString(R.string.bottom_navigation_app_close), Toast.LENGTH_SHORT).show()
            isBackPressedOnce = true
        }
    }

    // ActionBarを表示
    private fun setupActionBar() {
        setupActionBar(R.id.actionBar) {
            it.setCustomView(
                LayoutInflater.from(this@PresentActivity).inflate(
                    R.layout.action_bar_present, null
                )
            )
        }
    }

    // BottomNavigation Fragmentを設定
    private fun setupViewFragment() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.bottomNavigation)
        // Adds the fragment only on a fresh start; after recreation the FragmentManager restores
        // the existing one, and adding again would stack a duplicate.
        if (currentFragment == null) {
            replaceFragmentInActivity(
                BottomNavigationFragment.newInstance(), R.id.bottomNavigation
            )
        }
    }

    private fun setupViewModel() {
        viewModel = this.obtainViewModel(PresentViewModel::class.java)
        webViewViewModel = this.obtainViewModel(WebViewViewModel::class.java)
    }

    private fun setExtraData() {
        movedFrom = intent.getStringExtra(EXTRA_MOVED_FROM) ?: ""
    }

    // 自作WebViewのリスナーを設定
    private fun setupWebView() {
        lpWebView = findViewById(R.id.webView)

        val webSettings = lpWebView.settings
        // UserAgentにアプリ名を付加
        val defaultUserAgent = webSettings.userAgentString
        // No separator is inserted, so the application ID is joined directly to the last token of
        // the default agent, followed by "/3.2".
        webSettings.userAgentString = defaultUserAgent + AppConst.APPLICATION_ID + "/3.2"
        webSettings.javaScriptEnabled = true

        lpWebView.webViewClient = getWebViewListener()
        lpWebView.webChromeClient = getWebChromeClient()
    }

    @Suppress("DEPRECATION")
    private fun getWebViewListener(): WebViewClient {
        return object : WebViewClient() {
            /**
             * API 24+ callback; the deprecated String overload below serves older versions, and
             * both go through handleOverrideUrlLoading.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val uri = request?.url
                return handleOverrideUrlLoading(uri)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleOverrideUrlLoading(Uri.parse(url))
            }

            private fun handleOverrideUrlLoading(uri: Uri?): Boolean {
                // Returning false lets the WebView load the URL itself; every other branch returns
                // true, so the WebView never navigates on its own for a non-null URI.
                if (uri == null) return false
                val urlString = uri.toString()
                return when {
                    !URLUtil.isValidUrl(urlString) -> { onClickInvalidUrl(urlString) }
                    webViewViewModel.isInternalPage(urlString) -> { startWebViewActivity(urlString) }
                    else -> { startChromeApp(urlString) }
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request == null) return
                // Only main-frame failures show the alert; failed subresources such as images are
                // ignored. Dismissing the alert finishes the activity.
                if (request.isForMainFrame) {
                    showAlert(
                        this@PresentActivity,
                        getString(R.string.dialog_nw_error_title),
                        getString(R.string.dialog_nw_error_message)
                    ) { finish() }
                }
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?
            ) {
                if (handler != null) {
                    // Answers every HTTP auth challenge with an empty user name and password.
                    handler.proceed("", "")
                }
            }
        }
    }

    private fun onClickInvalidUrl(urlString: String): Boolean {
        val error = RuntimeException("不正なURLを検知しました // [url = $urlString]")
        // Logs the URL as a non-fatal exception; returning true stops the WebView from loading it.
        getCrashlytics().recordException(error)
        return true
    }

    private fun startWebViewActivity(urlString: String): Boolean {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra(WebViewActivity.EXTRA_PAGE_URL, urlString)
        startActivity(intent)
        return true
    }

    private fun startChromeApp(urlString: String): Boolean {
        // The intent is implicit, so any app that handles ACTION_VIEW for the URI may open it;
        // startActivity throws ActivityNotFoundException if none does.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
        startActivity(intent)
        return true
    }

    private fun getWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                // タイトル設定とnullチェック
                view.title?.let { setActionBarTitle(it) }
            }
        }
    }

    private fun setActionBarTitle(text: String) {
        supportActionBar?.title = text
    }

    // ランディングページを読み込み
    private fun loadLandingPage() {
        val loadUrl = viewModel.getLandingPageUrl()
        // A blank URL, empty or spaces only, means there is no present: the WebView is hidden and
        // noPresentTextView is shown instead.
        if (loadUrl.isNotBlank()) {
            setWebViewVisibility(true)
            lpWebView.loadUrl(loadUrl)
        } else {
            setWebViewVisibility(false)
        }
    }

    // WebView表示
    private fun setWebViewVisibility(presentExists: Boolean) {
        if (presentExists) {
            lpWebView.visibility = View.VISIBLE
            findViewById<TextView>(R.id.noPresentTextView).visibility = View.INVISIBLE
        } else {
            lpWebView.visibility = View.INVISIBLE
            findViewById<TextView>(R.id.noPresentTextView).visibility = View.VISIBLE
        }
    }

    private fun selectPresentTabIfNeeded() {
        if (movedFrom.isNotEmpty()) {
            // Safe calls make this a no-op when the tab layout or the present tab is absent.
            findViewById<TabLayout>(R.id.bottomNaviTabs)?.getTabAt(AppConst.PRESENT_TAB_INDEX)?.select()
            movedFrom = ""
        }
    }

    private fun sendScreenViewIfNeeded() {
        // Runs on each onCreate, so a recreation such as rotation sends the event again unless the
        // application flag is set.
        if (!PockeApplication.isPresentActivityScreenViewSended) {
            viewModel.sendEventToFirebase(this, FirebaseAnalyticsEvent.PRESENT_SCREENVIEW.value)
        }
    }
}
