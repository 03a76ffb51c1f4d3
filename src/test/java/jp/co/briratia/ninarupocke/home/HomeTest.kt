/*
 * Robolectric tests that drive the home screen of the main activity end to end: each test launches
 * home through the base-class helpers, lets the main looper run until view-model LiveData or
 * stored state settles, then checks section contents, started intents, analytics event names and
 * ad log lines. Reading started intents drains them from the activity, so a later read only sees
 * intents started after the earlier one. Tests that move the Joda clock undo it in a finally block
 * so later tests see the real time.
 */
package jp.co.briratia.ninarupocke.home

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import jp.co.briratia.ninarupocke.AppTestBase
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.LatestArticle
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference
import jp.co.briratia.ninarupocke.data.source.local.UserLikeHistoriesDao
import jp.co.briratia.ninarupocke.menu.ChildInfoEditActivity
import jp.co.briratia.ninarupocke.menu.MenuActivity
import jp.co.briratia.ninarupocke.mypocke.MyPockeActivity
import jp.co.briratia.ninarupocke.popup.PresentPopupActivity
import jp.co.briratia.ninarupocke.service.PockeFirebaseMessagingService
import jp.co.briratia.ninarupocke.webview.WebViewActivity
import okhttp3.ResponseBody.Companion.toResponseBody
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response

class HomeTest : AppTestBase() {

    /**
     * Pulls every started intent until nextStarted returns null, which also discards the ones
     * aimed at other classes, then keeps only those for cls. The list is reversed so it runs in
     * start order, as the banner test expects: the special banner's URL comes before the second
     * banner's.
     */
    private fun started(activity: android.app.Activity, cls: Class<*>): List<Intent> =
        generateSequence { nextStarted(activity) }.filter { it.component?.className == cls.name }.toList().reversed()

    @Test
    fun firstLaunchCreatesTheUserAndLoadsHome() {
        val activity = launchHome()

        val pref = SharedPreference()
        assertFalse(pref.isFirstLaunch())
        assertEquals(user().id, pref.userId)
        // Only rows with a non-null article are counted, because list rows can also hold in-feed
        // ad entries (see the dfp checks further down).
        assertEquals(3, activity.viewModel.latestArticlesList.value!!.count { it.article != null })
        assertTrue(eventNames().contains("Home_screenview"))
    }

    @Test
    fun laterLaunchReadsTheUserAndSendsItsToken() {
        val user = existingUser()
        // Following author 1 before launch is what gives the home screen a non-empty following
        // section, which the test then expects to hold three articles and be visible.
        user.following.add(1)

        val activity = launchHome()

        // The stored user id and the following articles arrive asynchronously after launch, so
        // both are awaited before the assertions.
        idleUntil { SharedPreference().userId == user.id }
        idleUntil { activity.viewModel.followingAuthorArticles.value != null }
        assertEquals(3, activity.viewModel.followingAuthorArticles.value!!.size)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.followingAuthorsListViewArea).visibility)
        assertTrue(eventNames().contains("Home_show_followingLatestArticle"))
    }

    @Test
    fun followingAuthorArticlesLeaveOutTheReadOnes() {
        val user = existingUser()
        user.following.add(6)
        val repo = PockeRepository.getInstance()
        val own = repo.getFollowingAuthorArticles().blockingGet().followingAuthors
        // Marks every following-author article except the last as read locally; with n articles in
        // the feed, n - 1 are read and only the last id should remain on the home screen.
        own.take(own.size - 1).forEach { repo.createLocalReadArticle(it.article!!) }

        val activity = launchHome()

        idleUntil { activity.viewModel.followingAuthorArticles.value != null }
        assertEquals(listOf(own.last().article!!.id), activity.viewModel.followingAuthorArticles.value!!.map { it.article!!.id })
    }

    @Test
    fun sectionsSplitTheArticles() {
        val activity = launchHome()
        val vm = activity.viewModel

        // Ranking is split 1 + 2 + 7, so the high, grid and small-list sections together hold 10
        // articles; recommended is split 2 + 4.
        assertEquals(1, vm.highRankingArticles.value!!.size)
        assertEquals(2, vm.rankingArticlesGrid.value!!.size)
        assertEquals(7, vm.lowRankingArticlesList.value!!.size)
        assertEquals(2, vm.recommendedArticleGrid.value!!.size)
        assertEquals(4, vm.recommendedArticlesList.value!!.size)
        // No followed authors here, so the following section is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.followingAuthorsListViewArea).visibility)
        val small = activity.findViewById<ListView>(R.id.rankingArticlesListSmall)
        val row = small.adapter.getView(0, null, small)
        // The small ranking list starts after the 1 high and 2 grid entries, so its row 0 is rank
        // 4 and must show the number 4 icon.
        assertEquals(app.resources.getIdentifier("home_ranking_number_4_icon", "drawable", app.packageName),
            org.robolectric.Shadows.shadowOf(row.findViewById<ImageView>(R.id.rankingArticlesRankingNum).drawable).createdFromResId)
    }

    @Test
    fun rowsShowNewReadAndLikeCounts() {
        existingUser()
        val activity = launchHome()
        val first = activity.viewModel.latestArticlesList.value!![0].article!!
        // The like and read state is written after launch but before getView, so the row reflects
        // local state at the moment it is bound, not at load time.
        UserLikeHistoriesDao.createOrUpdate(first.id)
        PockeRepository.getInstance().createLocalReadArticle(first)
        val list = activity.findViewById<ListView>(R.id.latestArticlesListView)

        val row = list.adapter.getView(0, null, list)

        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.latestArticleNewIcon).visibility)
        // The local like history adds one to the server like count, e.g. 12 shows as 13.
        assertEquals((first.likeCount!! + 1).toString(), row.findViewById<TextView>(R.id.latestArticlesLikeCount).text.toString())
        // A read article's title keeps the default typeface (null), while an unread one at row 2
        // is bold.
        assertNull(row.findViewById<TextView>(R.id.latestArticlesArticleTitle).typeface)
        val unread = list.adapter.getView(2, null, list).findViewById<TextView>(R.id.latestArticlesArticleTitle)
        assertEquals(Typeface.BOLD, unread.typeface.style)
    }

    @Test
    fun tappingAnArticleMarksItReadAndOpensItOncePerSecond() {
        registerChild()
        val activity = launchHome()
        val list = activity.findViewById<ListView>(R.id.latestArticlesListView)
        val article = activity.viewModel.latestArticlesList.value!![0].article!!

        // Two taps at the same instant must start WebViewActivity only once.
        tapItem(list, 0)
        tapItem(list, 0)

        val opened = started(activity, WebViewActivity::class.java)
        assertEquals(1, opened.size)
        assertEquals(article.babyNetUrl, opened[0].getStringExtra("PAGE_URL"))
        assertTrue(PockeRepository.getInstance().isReadStatus(article.id))
        // Read status is stored locally at once, but reaches the server-side user only after the
        // looper runs.
        idleUntil { user().read.contains(article.id) }
        assertTrue(events().any { it.startsWith("Home_tap_latestArticle") && it.contains("article_id=${article.id}") })
        // After one second of looper time the throttle has passed; because the earlier read
        // drained the first intent, a count of 1 here means the third tap opened the article
        // again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tapItem(list, 0)
        assertEquals(1, started(activity, WebViewActivity::class.java).size)
    }

    @Test
    fun inFeedAdsGoToListIndexOneAndGridIndexesOneAndSix() {
        val activity = launchHome()
        val vm = activity.viewModel

        // Ads load after the articles, so the test waits until the grid holds two ad entries and
        // the list has grown to four rows.
        idleUntil { vm.latestArticlesGrid.value!!.count { it.dfp != null } == 2 && vm.latestArticlesList.value!!.size == 4 }
        assertNotNull(vm.latestArticlesList.value!![1].dfp)
        // With 12 grid cells, the ads sit at positions 1 and 6 and the other 10 cells are
        // articles.
        assertEquals(listOf(1, 6), vm.latestArticlesGrid.value!!.withIndex().filter { it.value.dfp != null }.map { it.index })
        assertEquals(12, vm.latestArticlesGrid.value!!.size)
        assertTrue(log("Ads").any { it.startsWith("impression /pocke/home_latest_infeed_2") })
    }

    @Test
    fun adRowsOpenTheirLinkOutsideOrInTheApp() {
        registerChild()
        val activity = launchHome()
        val vm = activity.viewModel
        idleUntil { vm.latestArticlesGrid.value!!.count { it.dfp != null } == 2 && vm.latestArticlesList.value!!.size == 4 }

        tapItem(activity.findViewById<ListView>(R.id.latestArticlesListView), 1)
        // The list ad at row 1 leaves the app: it starts an ACTION_VIEW intent, and the sequence
        // stops at the first one found.
        val outside = generateSequence { nextStarted(activity) }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse("https://sponsor.example/diaper"), outside.data)

        // Waits out the one-second tap throttle, otherwise the grid tap would be ignored.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tapItem(activity.findViewById<GridView>(R.id.latestArticlesGridView), 1)
        // The grid ad at position 1 opens inside the app, passing both its link and its headline
        // to WebViewActivity; single() requires exactly one such start.
        val inApp = started(activity, WebViewActivity::class.java).single()
        assertEquals("https://site.example/writer/5", inApp.getStringExtra("PAGE_URL"))
        assertEquals("はじめての離乳食セット", inApp.getStringExtra("EXTRA_PAGE_TITLE"))
        assertTrue(log("Ads").any { it.startsWith("click /pocke/home_latest_infeed_5") })
    }

    @Test
    fun bannersOpenTheirLinkWithTheirHeadline() {
        val activity = launchHome()
        // Both banner LiveData values must be set before tapping, since the click handlers take
        // their link and headline from them.
        idleUntil { activity.viewModel.homeTopBanner.value != null && activity.viewModel.homeSecondBanner.value != null }

        activity.onShowSpecialContents(activity.findViewById(R.id.dfpBannerSpecialContents))
        activity.onShowSecondContents(activity.findViewById(R.id.dfpBannerSecondContents))

        val opened = started(activity, WebViewActivity::class.java)
        assertEquals(listOf("https://site.example/category_for_tab/1", "https://site.example/tag/recipe"), opened.map { it.getStringExtra("PAGE_URL") })
        assertEquals(listOf("冬のプレゼント特集", "離乳食レシピ特集"), opened.map { it.getStringExtra("EXTRA_PAGE_TITLE") })
        assertTrue(eventNames().containsAll(listOf("Home_tap_specialContents", "Home_tap_secondContents")))
    }

    @Test
    fun bannersThatFailAreHidden() {
        // With the ad settings emptied, neither banner loads and both views end up GONE.
        settings("ads.settings", "")
        val activity = launchHome()

        assertEquals(View.GONE, activity.findViewById<View>(R.id.dfpBannerSpecialContents).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.dfpBannerSecondContents).visibility)
    }

    @Test
    fun floatingBannerShowsAndOpensItsLink() {
        val activity = launchHome()
        idleUntil { activity.viewModel.dfpFloatingBanner.value != null }

        activity.onClickHomeFloatingBanner(activity.findViewById(R.id.dfpFooterOverlayNativeCustomAd))

        assertEquals("https://sponsor.example/sale", started(activity, WebViewActivity::class.java).single().getStringExtra("PAGE_URL"))
    }

    @Test
    fun floatingBannerFallsBackToABannerRequestWhenTheTemplateFails() {
        // An empty ad setting makes the template request fail, so the footer overlay unit is
        // requested a second time as a plain banner, two requests in all.
        settings("ads.settings", "")
        launchHome()

        assertEquals(2, log("Ads").count { it.startsWith("request /pocke/home_footer_overlay") })
    }

    @Test
    fun rectanglesBelowLatestAndRankingAreRequested() {
        val activity = launchHome()

        // One banner request each for the rectangles below the latest and the ranking sections;
        // the latest-below view is still GONE right after launch.
        assertEquals(2, log("Ads").count { it.startsWith("banner request") })
        assertTrue(jp.co.briratia.ninarupocke.webview.DfpLatestArticleBelowFragment.canRequest && DfpRankingArticleBelowFragment.canRequest)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.dfpViewLatestArticleBelow).visibility)
    }

    @Test
    fun myPockeAndMenuOpen() {
        val activity = launchHome()

        activity.onClickShowMyPocke(View(activity))
        activity.onClickHomeMenu(View(activity))

        val opened = generateSequence { nextStarted(activity) }.map { it.component?.className }.toList()
        assertTrue(opened.containsAll(listOf(MyPockeActivity::class.java.name, MenuActivity::class.java.name)))
        // Opening the menu also moves the bottom navigation to tab position 2.
        assertEquals(2, activity.findViewById<TabLayout>(R.id.bottomNaviTabs).selectedTabPosition)
        assertTrue(eventNames().containsAll(listOf("Home_tap_toMyPocke", "Menu_screenview")))
    }

    @Test
    fun backOnceShowsTheToastAndTwiceLeavesTheAppRunning() {
        val activity = launchHome()

        // The first back press only warns with a toast; the second press neither shows another
        // toast nor finishes the activity.
        activity.onBackPressed()
        assertEquals(app.getString(R.string.bottom_navigation_app_close), ShadowToast.getTextOfLatestToast())
        activity.onBackPressed()

        assertEquals(1, ShadowToast.shownToastCount())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun failedRequestsShowTheNetworkErrorOnce() {
        existingUser()
        // With the backend stopped, every request fails; the activity is launched directly so the
        // test can wait for the dialog itself.
        backend.BackendServer.stop(server.baseUrl)

        val activity = jp.co.briratia.ninarupocke.host.AndroidHost.launch().get()
        idleUntil { ShadowAlertDialog.getShownDialogs().isNotEmpty() }
        // The condition never holds, so this idles for the whole 500 budget, giving later failing
        // requests time to open more dialogs; exactly one must be shown.
        jp.co.briratia.ninarupocke.host.AndroidHost.idleUntil(500) { false }

        assertEquals(1, ShadowAlertDialog.getShownDialogs().size)
        assertEquals(app.getString(R.string.dialog_nw_error_title), org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun maintenanceErrorsShowTheMaintenanceNotice() {
        val activity = launchHome()
        @Suppress("UNCHECKED_CAST")
        val error = activity.viewModel.error as MutableLiveData<Throwable>

        // A 503 response is what selects the maintenance notice rather than the network error
        // dialog.
        error.value = HttpException(Response.error<Any>(503, "".toResponseBody()))

        assertEquals(app.getString(R.string.dialog_maintenance_title),
            org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun dynamicLinkToAnArticleOpensIt() {
        registerChild()
        // An article link on the launcher intent opens that URL in WebViewActivity after launch,
        // logged with user_type=existing and page_type=article.
        val intent = jp.co.briratia.ninarupocke.host.AndroidHost.launcherIntent().setData(Uri.parse("https://site.example/7"))

        val activity = launchHome(intent)

        assertEquals("https://site.example/7", started(activity, WebViewActivity::class.java).single().getStringExtra("PAGE_URL"))
        assertTrue(events().any { it.startsWith("Application_launch_fromDynamicLinks") && it.contains("user_type=existing") && it.contains("page_type=article") })
    }

    @Test
    fun dynamicLinkWaitsForTheChildRegistration() {
        val intent = jp.co.briratia.ninarupocke.host.AndroidHost.launcherIntent().setData(Uri.parse("https://site.example/writer/2"))
        val controller = jp.co.briratia.ninarupocke.host.AndroidHost.launch(intent)
        val activity = controller.get()
        idleUntil { (activity as jp.co.briratia.ninarupocke.main.MainActivity).viewModel.highRankingArticles.value != null }
        // With no child registered, the registration screen is started first and the link is held
        // back.
        assertEquals(ChildInfoEditActivity::class.java.name, nextStarted(activity)!!.component!!.className)
        assertTrue(started(activity, WebViewActivity::class.java).isEmpty())

        registerChild()
        // Pause and resume after registering is what lets the held link go through, this time
        // logged as user_type=new and page_type=author for the /writer/ path.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()

        assertEquals("https://site.example/writer/2", started(activity, WebViewActivity::class.java).single().getStringExtra("PAGE_URL"))
        assertTrue(events().any { it.startsWith("Application_launch_fromDynamicLinks") && it.contains("user_type=new") && it.contains("page_type=author") })
    }

    @Test
    fun newPushTokenIsSentUnlessItIsTheFirstLaunch() {
        val service = Robolectric.buildService(PockeFirebaseMessagingService::class.java).create().get()
        // This token arrives before any user exists, so only the later token is expected to reach
        // the stored user.
        service.onNewToken("first-launch-token")
        existingUser()

        service.onNewToken("new-token")

        idleUntil { user().fcmToken == "new-token" }
    }

    @Test
    fun homePicksThePopupToShow() {
        val noChild = launchHome()
        // Without a child the first popup is the registration screen; once a child exists it is
        // the present popup instead.
        assertEquals(ChildInfoEditActivity::class.java.name, nextStarted(noChild)!!.component!!.className)

        registerChild()
        val withChild = launchHome()
        assertEquals(PresentPopupActivity::class.java.name, nextStarted(withChild)!!.component!!.className)
    }

    @Test
    fun homeKeptOvernightReloadsOnTheNextDay() {
        existingUser()
        val controller = jp.co.briratia.ninarupocke.host.AndroidHost.launch()
        val activity = controller.get() as jp.co.briratia.ninarupocke.main.MainActivity
        idleUntil { activity.viewModel.recommendedArticlesList.value != null && activity.viewModel.highRankingArticles.value != null }
        val shown = activity.viewModel.recommendedArticlesList.value

        // Fixes the Joda clock to 13:00 tomorrow, past the next noon, so the resume sees a new
        // day.
        org.joda.time.DateTimeUtils.setCurrentMillisFixed(DateTime.now().plusDays(1).withTime(13, 0, 0, 0).millis)
        try {
            controller.pause().resume()
            // Compared by identity: only a freshly loaded list instance counts as a reload.
            idleUntil { activity.viewModel.recommendedArticlesList.value !== shown }
        } finally {
            org.joda.time.DateTimeUtils.setCurrentMillisSystem()
        }
    }

    @Test
    fun aRecreatedHomeViewKeepsOneObserverPerSection() {
        val activity = launchHome()
        val home = activity.supportFragmentManager.fragments.first { it is HomeFragment }
        val before = observerCount(activity.viewModel.latestArticlesList)

        // Detach and attach tear down and rebuild the fragment view; if each new view added
        // observers without the old ones being removed, the count would grow.
        activity.supportFragmentManager.beginTransaction().detach(home).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(home).commitNow()

        assertEquals(before, observerCount(activity.viewModel.latestArticlesList))
    }

    @Test
    fun latestArticlesAreCachedUntilTheNextNoon() {
        existingUser()
        val repo = PockeRepository.getInstance()
        val fresh = repo.getLatestArticles().blockingGet()
        val cached = LatestArticle(fresh.latestArticles.take(4))
        // Seeds a 4-article cache, while the server returns 15, so the article count shows which
        // source answered.
        SharedPreference().setLatestArticlesCache(Gson().toJson(cached))
        assertEquals(4, repo.getLatestArticles().blockingGet().latestArticles.size)

        val now = DateTime.now()
        // lastNoon is the latest 12:00 at or before now: at 09:00 it is yesterday's noon, at 15:00
        // today's.
        val lastNoon = now.withTimeAtStartOfDay().withHourOfDay(12).minusDays(if (now.hourOfDay < 12) 1 else 0)
        // A cache stamped 1 ms before lastNoon is stale, so the full 15 come from the server;
        // stamped exactly at lastNoon it is still served.
        app.getSharedPreferences("pocke", 0).edit().putLong("latest_articles_cached_date", lastNoon.millis - 1).commit()
        assertEquals(15, repo.getLatestArticles().blockingGet().latestArticles.size)
        app.getSharedPreferences("pocke", 0).edit().putLong("latest_articles_cached_date", lastNoon.millis).commit()
        assertEquals(4, repo.getLatestArticles().blockingGet().latestArticles.size)
    }
}
