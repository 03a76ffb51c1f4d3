package jp.co.briratia.ninarupocke

import backend.BackendServer
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.home.DfpRankingArticleBelowFragment
import jp.co.briratia.ninarupocke.home.HomeFragment
import jp.co.briratia.ninarupocke.host.AndroidHost
import jp.co.briratia.ninarupocke.webview.DfpLatestArticleBelowFragment
import jp.co.briratia.ninarupocke.webview.WebViewActivity
import jp.co.briratia.ninarupocke.webview.WebViewViewModel
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Each test is a fresh install in a fresh process: the static state of the app that Robolectric
 * keeps between tests is put back first, then the host's part is done (AndroidHost).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var server: BackendServer

    @Before
    fun startProcess() {
        PockeRepository::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        ViewModelFactory.hashMapViewModel.clear()
        ViewModelFactory.destroyInstance()
        HomeFragment.canShowAlert = true
        BottomNavigationFragment.currentTabIndex = 0
        PockeApplication.isMyPockeActivityScreenViewSended = false
        PockeApplication.isSearchActivityScreenViewSended = false
        PockeApplication.isPresentActivityScreenViewSended = false
        DfpLatestArticleBelowFragment.canRequest = true
        DfpRankingArticleBelowFragment.canRequest = true
        WebViewViewModel.interstitialAd = null
        WebViewActivity::class.java.getDeclaredField("isOnCreateLoaded").apply { isAccessible = true }.set(null, true)
        WebViewActivity::class.java.getDeclaredField("webViewTransition").apply { isAccessible = true }.set(null, 0)
        server = AndroidHost.prepare()
    }

    @After
    fun clearSettings() {
        System.clearProperty("firebase.remote_config")
        System.clearProperty("ads.settings")
    }

    fun idleUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) =
        check(AndroidHost.idleUntil(timeoutMillis, done)) { "timed out" }

    /** The Analytics events logged so far, as "name {key=value, ...}". */
    fun events(): List<String> = ShadowLog.getLogsForTag(FirebaseAnalytics.TAG)
        .map { it.msg }.filter { it.startsWith("event ") }.map { it.removePrefix("event ") }

    fun eventNames(): List<String> = events().map { it.substringBefore(' ') }

    fun log(tag: String): List<String> = ShadowLog.getLogsForTag(tag).map { it.msg }

}
