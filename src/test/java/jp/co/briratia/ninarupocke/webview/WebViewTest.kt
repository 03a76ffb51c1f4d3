/*
 * Tests for WebViewActivity, opened with a PAGE_URL extra and an optional EXTRA_PAGE_TITLE. They
 * check the URL and fragment it loads and the read, like and favorite state it records. They also
 * cover the JavaScript injected on author and tag pages, custom-scheme links for favoriting and
 * following, the header follow button, link routing, error handling, navigation, titles and
 * interstitial frequency. Injected scripts are read from the scripts list of HostWebView, the
 * shadow extracted from the WebView. WebViewClient and WebChromeClient callbacks are called
 * directly because no page really loads.
 */
package jp.co.briratia.ninarupocke.webview

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import java.util.Date
import jp.co.briratia.ninarupocke.AppTestBase
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.data.source.local.UserLikeHistoriesDao
import jp.co.briratia.ninarupocke.data.source.local.UserReadArticlesEntity
import jp.co.briratia.ninarupocke.host.HostWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog

class WebViewTest : AppTestBase() {

    /**
     * The controller is returned rather than the activity, so a test can drive lifecycle steps
     * such as pause and stop.
     */
    private fun open(url: String, title: String? = null): ActivityController<WebViewActivity> {
        val intent = Intent(app, WebViewActivity::class.java).putExtra("PAGE_URL", url)
        title?.let { intent.putExtra("EXTRA_PAGE_TITLE", it) }
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
    }

    private fun WebViewActivity.webView() = findViewById<WebView>(R.id.webview)

    /**
     * Shadow.extract returns the shadow attached to the WebView, typed here as HostWebView to
     * reach its recorded scripts.
     */
    private fun WebViewActivity.host() = Shadow.extract<HostWebView>(webView())

    private fun WebViewActivity.client() = shadowOf(webView()).webViewClient

    /**
     * The result of shouldOverrideUrlLoading is returned, so a test can check whether a link was
     * consumed.
     */
    private fun WebViewActivity.tapLink(url: String) = client().shouldOverrideUrlLoading(webView(), request(url))

    @Test
    fun articlePageLoadsWithAdKeysAndIsMarkedRead() {
        existingUser()
        val activity = open("https://site.example/12").get()
        idleUntil { eventNames().contains("ArticleDetail_screenview") }

        val loaded = shadowOf(activity.webView()).lastLoadedUrl
        // The loaded URL keeps the article URL and adds a fragment starting with pocke-elapsedDays
        // and ending with "&web_abtest=a".
        assertTrue(loaded.startsWith("https://site.example/12#pocke-elapsedDays="))
        assertTrue(loaded.endsWith("&web_abtest=a"))
        assertTrue(activity.webView().settings.userAgentString.endsWith("jp.co.briratia.ninarupocke/3.2"))
        // Read status is set locally by the time the screen view is logged. The server-side record
        // is waited for separately.
        assertTrue(PockeRepository.getInstance().isReadStatus(12))
        idleUntil { user().read.contains(12) }
        assertTrue(events().any { it.startsWith("ArticleDetail_screenview") && it.contains("article_id=12") })
    }

    @Test
    fun authorPageDecoratesItsArticleList() {
        existingUser()
        // Article 5 is marked read before the author page opens, so its entry must carry isRead
        // true.
        PockeRepository.getInstance().createLocalReadArticle(PockeRepository.getInstance().getArticleBy("https://site.example/5").blockingGet().article!!)
        val activity = open("https://site.example/writer/3").get()
        idleUntil { eventNames().contains("AuthorDetail_screenview") }

        val script = activity.host().scripts.last { it.startsWith("decorateArticleList") }
        // The injected JSON lists article 5 with isNew false and isRead true, in exactly that key
        // order.
        assertTrue(script.contains("{\"url\":\"https://site.example/5\",\"isNew\":false,\"isRead\":true}"))
        assertTrue(events().any { it.startsWith("AuthorDetail_screenview") && it.contains("author_id=3") })
    }

    @Test
    fun archivePageDecoratesItsArticlesWithTheReadUrls() {
        val repo = PockeRepository.getInstance()
        existingUser()
        repo.createLocalReadArticle(repo.getArticleBy("https://site.example/5").blockingGet().article!!)
        val activity = open("https://site.example/tag/recipe").get()

        // onPageFinished is called by hand, since no page load ever finishes and would trigger it.
        activity.client().onPageFinished(activity.webView(), "https://site.example/tag/recipe")

        assertTrue(activity.host().scripts.last().startsWith("decorateHashtagArticleList(JSON.stringify({\"articles\":[\"https://site.example/5\"]}))"))

        // Past 700 read articles, the 700 read last are sent, newest first.
        io.realm.Realm.getDefaultInstance().executeTransaction { realm ->
            (1..700).forEach {
                // Ids run from 101 to 800 with readAt at 1 to 700 seconds after the epoch. old/700
                // has the latest of these times, and the oldest inserted entries are the ones cut.
                realm.createObject(UserReadArticlesEntity::class.java, 100 + it).apply { articleUrl = "https://site.example/old/$it"; readAt = Date(it * 1000L) }
            }
        }
        activity.client().onPageFinished(activity.webView(), "https://site.example/tag/recipe")
        // The URLs are taken from between the first "[" and the next "]" and split on commas.
        val sent = activity.host().scripts.last().substringAfter("[").substringBefore("]").split(",")
        assertEquals(700, sent.size)
        // Article 5, read in this test before the bulk insert, comes first, followed by old/700.
        assertEquals(listOf("\"https://site.example/5\"", "\"https://site.example/old/700\""), sent.take(2))
    }

    @Test
    fun likesCountUpToFiveAndTheDifferenceIsSentOnStop() {
        existingUser()
        val controller = open("https://site.example/9")
        val activity = controller.get()
        idleUntil { activity.findViewById<TextView>(R.id.webviewLikeCount).text.isNotEmpty() }
        val shown = activity.findViewById<TextView>(R.id.webviewLikeCount).text.toString().toInt()
        val fab = activity.findViewById<View>(R.id.webviewFab)

        // Six taps are made, but the count stops at 5. The display, the stored count and the
        // number of like events each grow by 5 only.
        repeat(6) { fab.performClick() }

        assertEquals(5, UserLikeHistoriesDao.getLikesCount(9))
        assertEquals((shown + 5).toString(), activity.findViewById<TextView>(R.id.webviewLikeCount).text.toString())
        assertEquals(app.getColor(R.color.webview_like_text_count_1_to_5), activity.findViewById<TextView>(R.id.webviewLikeCount).currentTextColor)
        assertEquals(5, eventNames().count { it == "ArticleDetail_tap_like" })
        // Pausing and stopping sends the difference. The test then waits until the server's
        // likeCount equals the shown value plus 5.
        controller.pause().stop()
        idleUntil { PockeRepository.getInstance().getArticleBy("https://site.example/9").blockingGet().article!!.likeCount == shown + 5 }
    }

    @Test
    fun favoriteLinkTogglesTheFavorite() {
        existingUser()
        val activity = open("https://site.example/4").get()
        idleUntil { eventNames().contains("ArticleDetail_screenview") }

        // The custom bookmark scheme is consumed, and each toggle flips the favorite and injects a
        // script that adds or removes the is-favorite class.
        assertTrue(activity.tapLink("ninarupockebookmark://toggle"))
        assertTrue(PockeRepository.getInstance().isFavoriteArticle(4))
        assertTrue(activity.host().scripts.last().contains("classList.add('is-favorite')"))
        activity.tapLink("ninarupockebookmark://toggle")

        assertFalse(PockeRepository.getInstance().isFavoriteArticle(4))
        assertTrue(activity.host().scripts.last().contains("classList.remove('is-favorite')"))
        assertEquals(listOf("ArticleDetail_add_favorite", "ArticleDetail_remove_favorite"), eventNames().filter { it.contains("favorite") })
    }

    @Test
    fun followLinkFollowsTheAuthorThroughTheServer() {
        val user = existingUser()
        val activity = open("https://site.example/4").get()
        idleUntil { eventNames().contains("ArticleDetail_screenview") }
        // The author to follow is whichever author the repository returns for article 4.
        val author = PockeRepository.getInstance().getArticleBy("https://site.example/4").blockingGet().article!!.author.id

        activity.tapLink("ninarupockefollow://toggle")
        idleUntil { PockeRepository.getInstance().isFollowing(author) }
        assertTrue(user.following.contains(author))
        assertTrue(activity.host().scripts.last().contains("classList.add('is-following')"))
        activity.tapLink("ninarupockefollow://toggle")
        idleUntil { !PockeRepository.getInstance().isFollowing(author) }

        assertFalse(user.following.contains(author))
        assertEquals(listOf("ArticleDetail_tap_follow", "ArticleDetail_tap_unfollow"), eventNames().filter { it.contains("follow") })
    }

    @Test
    fun headerFollowButtonShowsOnFollowableArticlesAndFollows() {
        existingUser()
        // As on a device, the action bar's menu is made before the page's article arrives: the
        // server answers once the first frames are done.
        val activity = synchronized(server) {
            // The main looper is idled for 100 ms while the server lock is still held.
            open("https://site.example/4").get().also {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            }
        }
        idleUntil { eventNames().contains("ArticleDetail_screenview") }
        val item = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBar).menu.findItem(R.id.webviewMenuFollow)
        val button = item.actionView!!.findViewById<ImageView>(R.id.webviewActionFollowButton)

        // For article 4 the follow item is visible and starts with the "off" drawable.
        assertTrue(item.isVisible)
        assertEquals(R.drawable.webview_header_follow_off_button, shadowOf(button.drawable).createdFromResId)
        item.actionView!!.performClick()
        // Author id 2 is the author expected for article 4 here.
        idleUntil { PockeRepository.getInstance().isFollowing(2) }

        // The same ImageView found before the click now shows the "on" drawable, so the drawable
        // is swapped in place.
        assertEquals(R.drawable.webview_header_follow_on_button, shadowOf(button.drawable).createdFromResId)
        assertTrue(eventNames().contains("ArticleDetail_tap_headerFollow"))
    }

    @Test
    fun linksRouteInsideOutsideOrAreRecorded() {
        val activity = open("https://site.example/4").get()

        activity.tapLink("https://site.example/writer/1")
        activity.tapLink("https://sponsor.example/page")
        activity.tapLink("notaurl")

        // Reversing the drained intents puts them in tap order, because nextStarted yields the
        // newest first.
        val started = generateSequence { nextStarted(activity) }.toList().reversed()
        assertEquals("https://site.example/writer/1", started[0].getStringExtra("PAGE_URL"))
        assertEquals(Intent.ACTION_VIEW, started[1].action)
        // The unparsable link starts nothing and is only recorded as an "exception" in the
        // Crashlytics log.
        assertEquals(2, started.size)
        assertTrue(events().any { it.startsWith("PockeWebView_tap_urlLink") && it.contains("url=https://site.example/writer/1") })
        assertTrue(log("FirebaseCrashlytics").any { it.startsWith("exception") })
    }

    @Test
    fun mainFrameErrorShowsTheAlertAndClosesTheScreen() {
        val activity = open("https://site.example/4").get()

        activity.client().onReceivedError(activity.webView(), request("https://site.example/4"), null)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets work posted by the dialog's button run before isFinishing is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun backAndUpCloseTheScreen() {
        val back = open("https://site.example/4").get()
        back.onBackPressed()
        val up = open("https://site.example/5").get()
        // Both back and up finish the screen.
        up.onSupportNavigateUp()

        assertTrue(back.isFinishing)
        assertTrue(up.isFinishing)
    }

    @Test
    fun titleComesFromTheExtraOrThePage() {
        val given = open("https://site.example/4", "特集").get()
        val page = open("https://site.example/5").get()

        shadowOf(given.webView()).webChromeClient!!.onReceivedTitle(given.webView(), "page title")
        shadowOf(page.webView()).webChromeClient!!.onReceivedTitle(page.webView(), "page title")

        // A title passed in the extra wins over the title the page reports.
        assertEquals("特集", given.supportActionBar!!.title)
        // Without the extra, the bar shows the page URL. The part from '#' on is the fragment
        // added at load and is cut before comparing.
        assertEquals("https://site.example/5", page.supportActionBar!!.title.toString().substringBefore('#'))
    }

    @Test
    fun interstitialIsRequestedEveryFourthPage() {
        // Eight pages are opened through setup, one after another.
        repeat(8) { open("https://site.example/${it + 1}") }

        // Eight opens yield two "interstitial request" entries in the Ads log, one for every
        // fourth page.
        assertEquals(2, log("Ads").count { it.startsWith("interstitial request") })
    }
}
