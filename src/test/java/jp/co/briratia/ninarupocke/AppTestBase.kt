package jp.co.briratia.ninarupocke

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.AdapterView
import androidx.lifecycle.LiveData
import backend.BackendServer
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.util.Date
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.data.source.local.AuthTokenKeyStore
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference
import jp.co.briratia.ninarupocke.home.DfpRankingArticleBelowFragment
import jp.co.briratia.ninarupocke.home.HomeFragment
import jp.co.briratia.ninarupocke.host.AndroidHost
import jp.co.briratia.ninarupocke.main.MainActivity
import jp.co.briratia.ninarupocke.webview.DfpLatestArticleBelowFragment
import jp.co.briratia.ninarupocke.webview.WebViewActivity
import jp.co.briratia.ninarupocke.webview.WebViewViewModel
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        // Requests that a test started end inside it, so their answers don't reach the next test.
        idleUntil { Thread.getAllStackTraces().keys.none { it.name.startsWith("RxNewThreadScheduler") } }
        System.clearProperty("firebase.remote_config")
        System.clearProperty("ads.settings")
    }

    val app get() = RuntimeEnvironment.getApplication()

    fun idleUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) =
        check(AndroidHost.idleUntil(timeoutMillis, done)) { "timed out; log: " + ShadowLog.getLogs().takeLast(15).map { "${it.tag}: ${it.msg} ${it.throwable ?: ""}" } }

    /** Remote Config or ad settings for this test, in properties form. */
    fun settings(property: String, vararg lines: String) {
        val file = File.createTempFile("settings", ".properties")
        file.deleteOnExit()
        file.writeText(lines.joinToString("\n"))
        System.setProperty(property, file.path)
    }

    fun registerChild(birthday: Date = Date(System.currentTimeMillis() - 400L * 24 * 3600 * 1000)) =
        PockeRepository.getInstance().createOrEditChild(birthday)

    /** Home after its first load: the user exists and the latest articles are shown. */
    fun launchHome(intent: Intent = AndroidHost.launcherIntent()): MainActivity {
        val activity = AndroidHost.launch(intent).get() as MainActivity
        idleUntil { activity.viewModel.recommendedArticlesList.value != null && activity.viewModel.highRankingArticles.value != null }
        return activity
    }

    /** A user made on an earlier launch: the server knows it and the app keeps its token. */
    fun existingUser(): BackendServer.User {
        val auth = PockeRepository.getInstance().createUser().blockingGet()
        AuthTokenKeyStore().regist(auth.user.authToken)
        SharedPreference().registerFirstLaunch()
        return server.userOf(auth.user.authToken)
    }

    fun token() = AuthTokenKeyStore().get()

    fun user() = server.userOf(token())!!

    /** Taps the item at [position] of a list or grid, as its row view handles the tap. */
    fun tapItem(list: AdapterView<*>, position: Int) {
        list.adapter.getView(position, null, list).performClick()
    }

    /** A page load request of a WebView, as the WebView hands it to its client. */
    fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** The Analytics events logged so far, as "name {key=value, ...}". */
    fun events(): List<String> = ShadowLog.getLogsForTag(FirebaseAnalytics.TAG)
        .map { it.msg }.filter { it.startsWith("event ") }.map { it.removePrefix("event ") }

    fun eventNames(): List<String> = events().map { it.substringBefore(' ') }

    fun log(tag: String): List<String> = ShadowLog.getLogsForTag(tag).map { it.msg }

    /** How many observers [live] holds now. */
    fun observerCount(live: LiveData<*>): Int {
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(live)
        return observers.javaClass.getMethod("size").invoke(observers) as Int
    }
}
