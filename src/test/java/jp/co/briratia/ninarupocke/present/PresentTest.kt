/*
 * Tests for PresentActivity. It shows a WebView loading a present page whose URL comes from remote
 * config, and a notice instead when that URL is blank. Further tests cover link routing and
 * main-frame errors, the bottom tab chosen when arriving from the present popup, and screen-view
 * and back handling. No real page loads under Robolectric, so the WebViewClient is taken from the
 * WebView's shadow and its callbacks are called directly.
 */
package jp.co.briratia.ninarupocke.present

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.google.android.material.tabs.TabLayout
import jp.co.briratia.ninarupocke.AppTestBase
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

class PresentTest : AppTestBase() {

    /**
     * The intent parameter is optional, so a test can pass one carrying EXTRA_MOVED_FROM.
     */
    private fun openPresent(intent: Intent = Intent(app, PresentActivity::class.java)) =
        Robolectric.buildActivity(PresentActivity::class.java, intent).setup().get()

    @Test
    fun loadsThePresentPageFromRemoteConfig() {
        val activity = openPresent()

        assertEquals("https://site.example/present", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.noPresentTextView).visibility)
        // The WebView's user agent must end with the package name and "/3.2".
        assertTrue(activity.findViewById<WebView>(R.id.webView).settings.userAgentString.endsWith("jp.co.briratia.ninarupocke/3.2"))
    }

    @Test
    fun withoutAPresentTheNoticeShows() {
        // A remote-config value of a single space still yields the notice, so a blank URL counts
        // as no present.
        settings("firebase.remote_config", "present_lp_url= ")
        val activity = openPresent()

        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.webView).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noPresentTextView).visibility)
    }

    @Test
    fun linksRouteInsideOutsideOrAreRecorded() {
        val activity = openPresent()
        val webView = activity.findViewById<WebView>(R.id.webView)
        val client = shadowOf(webView).webViewClient

        // Three links are tapped: a same-site article, an outside site and a string that is not a
        // URL.
        client.shouldOverrideUrlLoading(webView, request("https://site.example/12"))
        client.shouldOverrideUrlLoading(webView, request("https://sponsor.example/campaign"))
        client.shouldOverrideUrlLoading(webView, request("notaurl"))

        // nextStarted yields the newest intent first, so reversing the drained list puts the
        // intents in tap order for the indexes below.
        val started = generateSequence { nextStarted(activity) }.toList().reversed()
        assertEquals(WebViewActivity::class.java.name, started[0].component!!.className)
        assertEquals("https://site.example/12", started[0].getStringExtra("PAGE_URL"))
        assertEquals(Uri.parse("https://sponsor.example/campaign"), started[1].data)
        // Only two intents are started. The unparsable link opens nothing and leaves an
        // "exception" entry in the Crashlytics log instead.
        assertEquals(2, started.size)
        assertTrue(log("FirebaseCrashlytics").any { it.startsWith("exception") })
    }

    @Test
    fun mainFrameErrorShowsTheAlertAndCloses() {
        val activity = openPresent()
        val webView = activity.findViewById<WebView>(R.id.webView)

        // The error is reported for the main page URL with a null error object; that is enough to
        // raise the alert.
        shadowOf(webView).webViewClient.onReceivedError(webView, request("https://site.example/present"), null)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The main looper is idled so work posted by the dialog's button runs before isFinishing
        // is read.
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun comingFromThePopupSelectsThePresentTabOnce() {
        val intent = Intent(app, PresentActivity::class.java).putExtra(PresentActivity.EXTRA_MOVED_FROM, "PresentPopupActivity")
        val controller = Robolectric.buildActivity(PresentActivity::class.java, intent).setup()
        val tabs = controller.get().findViewById<TabLayout>(R.id.bottomNaviTabs)
        // Arriving from the present popup selects tab 1 on setup.
        assertEquals(1, tabs.selectedTabPosition)

        tabs.getTabAt(0)!!.select()
        // After the user picks tab 0, pausing and resuming keeps tab 0. The popup-driven selection
        // is applied once and not again on resume.
        controller.pause().resume()

        assertEquals(0, tabs.selectedTabPosition)
    }

    @Test
    fun screenViewIsSentOnceAndBackTwiceLeavesTheAppRunning() {
        openPresent()
        // Two instances are opened, yet only one "Present_screenview" event is counted afterwards.
        val activity = openPresent()
        activity.onBackPressed()
        activity.onBackPressed()

        assertEquals(1, eventNames().count { it == "Present_screenview" })
        assertEquals(1, ShadowToast.shownToastCount())
        assertFalse(activity.isFinishing)
    }
}
