/*
 * Robolectric tests for MyPockeActivity. They cover the followed-author grid and the favorites
 * list on the second pager page, the screens shown when either is empty, tab styling, analytics
 * events, the network error dialog and back handling. Each test first seeds state through the base
 * class's existingUser, the PockeRepository singleton or the backend, then builds the activity.
 * Because the adapters fill asynchronously, it waits with idleUntil on an adapter condition before
 * clicking. Started intents are read back with nextStarted, and events are matched by name prefix
 * plus "key=value" substrings.
 */
package jp.co.briratia.ninarupocke.mypocke

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import jp.co.briratia.ninarupocke.AppTestBase
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.search.SearchActivity
import jp.co.briratia.ninarupocke.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class MyPockeTest : AppTestBase() {

    /**
     * setup() takes the activity through create, start and resume, so its views exist and loading
     * has begun before a test reads them.
     */
    private fun openMyPocke(): MyPockeActivity = Robolectric.buildActivity(MyPockeActivity::class.java).setup().get()

    private fun followers(activity: MyPockeActivity) = activity.findViewById<GridView>(R.id.followersList)

    /**
     * Robolectric does not lay this RecyclerView out by itself. Measuring at an exact 480×800 and
     * calling layout makes it bind its visible rows, so findViewHolderForAdapterPosition can
     * return a holder instead of null.
     */
    private fun favorites(activity: MyPockeActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.favoriteRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list
    }

    @Test
    fun followedAuthorsFillTheGridAndOpenTheirPage() {
        // Following ids 1 and 3 on the server-side user is why the grid is expected to hold
        // exactly 2 authors below.
        existingUser().following.addAll(listOf(1, 3))
        val controller = Robolectric.buildActivity(MyPockeActivity::class.java).setup()
        val activity = controller.get()
        // The grid's adapter is filled after an asynchronous load, so the test waits for the count
        // rather than reading it right after setup.
        idleUntil { followers(activity).adapter?.count == 2 }
        val grid = followers(activity)
        // getView(0, null, grid) inflates and binds a fresh row for position 0. The row is not a
        // laid-out child of the GridView, so the performClick below only works if the adapter sets
        // a click listener on the row itself.
        val first = grid.adapter.getView(0, null, grid)

        assertEquals("さくら", first.findViewById<TextView>(R.id.AuthorName).text.toString())
        assertTrue(first.findViewById<TextView>(R.id.latestArticleTitle).text.isNotEmpty())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.followersListArea).visibility)
        first.performClick()

        assertEquals("https://site.example/writer/1", nextStarted(activity)!!.getStringExtra("PAGE_URL"))
        // Adapter index 0 is logged as position=1, so the logged position is one-based.
        assertTrue(events().any { it.startsWith("Mypocke_tap_followingAuthor") && it.contains("author_id=1") && it.contains("position=1") })
        // Turned: the handled tap opens nothing again.
        controller.recreate()
        assertEquals(null, nextStarted(controller.get()))
    }

    @Test
    fun unreadBadgeShowsWhileANewArticleIsUnread() {
        existingUser().following.add(1)
        val activity = openMyPocke()
        idleUntil { followers(activity).adapter?.count == 1 }
        val grid = followers(activity)
        // The unread icon is read from a freshly bound row. That makes the check reflect the read
        // state at bind time.
        assertEquals(View.VISIBLE, grid.adapter.getView(0, null, grid).findViewById<View>(R.id.unreadIcon).visibility)

        val repo = PockeRepository.getInstance()
        val followed = repo.getFollowingAuthors().blockingGet().followingAuthors.single()
        followed.newArticleIds.forEach { repo.createLocalReadArticle(repo.getArticleBy("https://site.example/$it").blockingGet().article!!) }

        // No idle or reload runs between marking the articles read and this check. getView must
        // therefore consult local read state each time it binds.
        assertEquals(View.GONE, grid.adapter.getView(0, null, grid).findViewById<View>(R.id.unreadIcon).visibility)
    }

    @Test
    fun withNoFollowTheImageLeadsToTheAuthors() {
        existingUser()
        val activity = openMyPocke()
        // With nobody followed, the test waits for the empty-state area rather than for an adapter
        // count.
        idleUntil { activity.findViewById<View>(R.id.noFollowerArea).visibility == View.VISIBLE }

        activity.findViewById<View>(R.id.myPockeNoFollowerImage).performClick()

        // The sequence drains every started intent until nextStarted returns null. Only the first
        // one it yields is checked as SearchActivity.
        assertEquals(SearchActivity::class.java.name, generateSequence { nextStarted(activity) }.toList().first().component!!.className)
        // Tab index 3 of the bottom navigation is the same one SearchTest treats as the authors
        // tab.
        assertEquals(3, activity.findViewById<TabLayout>(R.id.bottomNaviTabs).selectedTabPosition)
        assertTrue(eventNames().contains("Mypocke_tap_toAuthors"))
    }

    @Test
    fun favoritesShowNewestFirstAndOpenTheArticle() {
        existingUser()
        val repo = PockeRepository.getInstance()
        // Article 3 is saved as a favorite before article 8. The short sleep keeps the two saves
        // from sharing a timestamp, so newest-first puts article 8 at row 0.
        repo.createFavoriteArticle(repo.getArticleBy("https://site.example/3").blockingGet().article!!)
        Thread.sleep(5)
        repo.createFavoriteArticle(repo.getArticleBy("https://site.example/8").blockingGet().article!!)
        val activity = openMyPocke()
        // Favorites live on page 1 of the pager, so the page is switched before the RecyclerView
        // is expected to get its adapter.
        activity.findViewById<ViewPager>(R.id.myPockeViewPager).currentItem = 1
        idleUntil { favorites(activity).adapter?.itemCount == 2 }
        val list = favorites(activity)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView

        assertTrue(first.findViewById<TextView>(R.id.favoriteArticleTitle).text.startsWith("おやこの会話"))
        // The favorites description is hidden when the list has rows, in contrast with
        // withNoFavoriteTheDescriptionShows.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.favoriteDescription).visibility)
        first.performClick()

        // Only the first WebViewActivity intent is taken, so other activities started by the tap
        // do not affect the URL check.
        assertEquals("https://site.example/8", generateSequence { nextStarted(activity) }.first { it.component?.className == WebViewActivity::class.java.name }.getStringExtra("PAGE_URL"))
        assertTrue(events().any { it.startsWith("ArticleDetail_from_favorite") && it.contains("url=https://site.example/8") })
    }

    @Test
    fun withNoFavoriteTheDescriptionShows() {
        existingUser()
        val activity = openMyPocke()
        // With no favorites there is no item count to wait for, so the test only waits until an
        // adapter is attached.
        idleUntil { favorites(activity).adapter != null }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.favoriteDescription).visibility)
    }

    @Test
    fun selectingTheFavoriteTabStylesItAndLogsIt() {
        existingUser()
        val activity = openMyPocke()
        val tabs = activity.findViewById<TabLayout>(R.id.myPockeTabLayout)

        tabs.getTabAt(1)!!.select()

        // Each tab's text must be a SpannableString carrying exactly one StyleSpan. single() fails
        // on zero spans or on several.
        val selected = tabs.getTabAt(1)!!.text as SpannableString
        val other = tabs.getTabAt(0)!!.text as SpannableString
        assertEquals(Typeface.BOLD, selected.getSpans(0, selected.length, StyleSpan::class.java).single().style)
        assertEquals(Typeface.NORMAL, other.getSpans(0, other.length, StyleSpan::class.java).single().style)
        assertTrue(eventNames().contains("Mypocke_tap_toFavorite"))
    }

    @Test
    fun screenViewIsSentOnce() {
        existingUser()
        openMyPocke()
        // Opening a second instance still yields only one screen-view event, so the once-only rule
        // outlasts a single activity.
        openMyPocke()

        assertEquals(1, eventNames().count { it == "Mypocke_screenview" })
    }

    @Test
    fun failedLoadShowsTheNetworkError() {
        existingUser()
        // Stopping the backend at the base URL makes the activity's first load fail.
        backend.BackendServer.stop(server.baseUrl)

        openMyPocke()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }

        assertEquals(app.getString(R.string.dialog_nw_error_title), org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun backTwiceLeavesTheAppRunning() {
        existingUser()
        val activity = openMyPocke()

        // Two presses in a row show one toast and leave the activity unfinished, so neither press
        // reaches finish().
        activity.onBackPressed()
        activity.onBackPressed()

        assertEquals(1, ShadowToast.shownToastCount())
        assertFalse(activity.isFinishing)
    }
}
