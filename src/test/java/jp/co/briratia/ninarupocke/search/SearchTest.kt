/*
 * Tests for SearchActivity's author list. They cover group order and section headers, the guard
 * against repeated row taps, following and unfollowing through the server, observer counts across
 * restarts, the screen-view event, the error dialog, scroll-to-top on tab reselect and back
 * handling. openSearch waits until viewModel.allAuthors has a value, so every test starts with the
 * list loaded. row() scrolls to a position and forces a layout, so a bound holder exists for that
 * position.
 */
package jp.co.briratia.ninarupocke.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.util.concurrent.TimeUnit
import jp.co.briratia.ninarupocke.AppTestBase
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.source.PockeRepository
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

class SearchTest : AppTestBase() {

    private fun openSearch(): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // allAuthors is filled asynchronously. Reading rows before it has a value would find an
        // empty list.
        idleUntil { activity.viewModel.allAuthors.value != null }
        return activity
    }

    private fun row(activity: SearchActivity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.authorRecyclerView)
        // Scrolling before the fixed 480×600 layout makes the requested position one of the bound
        // rows. Without it, a far position such as 5 could have no holder and the !! would throw.
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 600)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun header(row: View) = row.findViewById<View>(R.id.authorsSectionHeader)

    @Test
    fun companiesComeFirstWithAHeaderOnTheFirstRowOfEachGroup() {
        existingUser()
        val activity = openSearch()
        val authors = activity.viewModel.allAuthors.value!!

        // Six authors are expected, and the two company channels sort ahead of the four others.
        assertEquals(listOf(true, true, false, false, false, false), authors.map { it.isCompanyChannel })
        // Headers show only on rows 0 and 2, the first row of each group.
        assertEquals(listOf(0, 2), (0..5).filter { header(row(activity, it)).visibility == View.VISIBLE })
        assertEquals("スポンサー", row(activity, 0).findViewById<TextView>(R.id.authorsSectionHeaderTitle).text.toString())
        assertEquals("作者一覧（あいうえお順）", row(activity, 2).findViewById<TextView>(R.id.authorsSectionHeaderTitle).text.toString())
        assertTrue(row(activity, 2).findViewById<TextView>(R.id.authorProfile).text.isNotEmpty())
    }

    @Test
    fun tappingARowOpensTheAuthorPageOncePerSecond() {
        existingUser()
        val activity = openSearch()
        val author = activity.viewModel.allAuthors.value!![3]

        // The click goes to the row's second child rather than to the row view itself.
        val tappable = (row(activity, 3) as android.view.ViewGroup).getChildAt(1)
        tappable.performClick()
        // Two taps in quick succession open one author page, because the second tap falls inside
        // the guard.
        tappable.performClick()

        val opened = generateSequence { nextStarted(activity) }.filter { it.component?.className == WebViewActivity::class.java.name }.toList()
        assertEquals(listOf(author.pageUrl), opened.map { it.getStringExtra("PAGE_URL") })
        // Index 3 in allAuthors is logged as position=4, so the logged position is one-based.
        assertTrue(events().any { it.startsWith("Authors_tap_author") && it.contains("author_id=${author.id}") && it.contains("position=4") })
    }

    @Test
    fun followButtonFollowsAndUnfollowsThroughTheServer() {
        val user = existingUser()
        val activity = openSearch()
        val author = activity.viewModel.allAuthors.value!![2]
        val button = row(activity, 2).findViewById<ImageView>(R.id.followButton)

        button.performClick()
        idleUntil { PockeRepository.getInstance().isFollowing(author.id) }
        // user.following is the server-side record, so this proves the follow reached the backend
        // and not just local state.
        assertTrue(user.following.contains(author.id))
        assertEquals(R.drawable.webview_header_follow_on_button, shadowOf(row(activity, 2).findViewById<ImageView>(R.id.followButton).drawable).createdFromResId)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.searchMyPockeFollowAnimation).visibility)

        // The button is looked up again through row(), so the click reaches whichever view is
        // bound to row 2 now.
        row(activity, 2).findViewById<ImageView>(R.id.followButton).performClick()
        idleUntil { !PockeRepository.getInstance().isFollowing(author.id) }

        assertFalse(user.following.contains(author.id))
        assertEquals(listOf("Authors_tap_follow", "Authors_tap_unfollow"), eventNames().filter { it.startsWith("Authors_tap_") && it.contains("follow") })
    }

    @Test
    fun rowsBoundAgainAfterEachStopKeepOneFollowObserverEach() {
        existingUser()
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val activity = controller.get()
        idleUntil { activity.viewModel.allAuthors.value != null }
        // One bind and one full restart happen before the baseline is taken, so the baseline
        // already includes a rebind after a stop.
        row(activity, 0)
        controller.pause().stop().restart().start().resume()
        row(activity, 0)
        // observerCount reads how many observers isFollowingState holds at this point.
        val bound = observerCount(activity.viewModel.isFollowingState)

        // Three more stop and restart cycles, each rebinding row 0, must leave the observer count
        // equal to the baseline.
        repeat(3) {
            controller.pause().stop().restart().start().resume()
            row(activity, 0)
        }

        assertEquals(bound, observerCount(activity.viewModel.isFollowingState))
    }

    @Test
    fun screenViewIsSentOnceAndFailuresShowTheNetworkError() {
        existingUser()
        openSearch()
        openSearch()
        // Two instances were opened, but only one "Authors_screenview" event is recorded.
        assertEquals(1, eventNames().count { it == "Authors_screenview" })

        // With the backend stopped, a fresh instance's load fails and the test waits for its alert
        // dialog.
        backend.BackendServer.stop(server.baseUrl)
        Robolectric.buildActivity(SearchActivity::class.java).setup()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
    }

    @Test
    fun reselectingTheAuthorsTabScrollsTheListToTheTop() {
        existingUser()
        // currentTabIndex is a static field set before the activity opens, so tab 3 is already
        // current and the select() below is a reselect.
        jp.co.briratia.ninarupocke.BottomNavigationFragment.currentTabIndex = 3
        val activity = openSearch()
        // Binding row 5 scrolls the list down, so the first visible position is above 0 before the
        // reselect.
        row(activity, 5)
        val list = activity.findViewById<RecyclerView>(R.id.authorRecyclerView)
        assertTrue((list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0)

        activity.findViewById<TabLayout>(R.id.bottomNaviTabs).getTabAt(3)!!.select()
        // Two seconds of main-looper time let the posted scroll run to its end.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The list is laid out again so findFirstVisibleItemPosition reports the position after
        // the scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 600)

        assertEquals(0, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun backTwiceLeavesTheAppRunning() {
        val activity = openSearch()

        activity.onBackPressed()
        activity.onBackPressed()

        assertEquals(1, ShadowToast.shownToastCount())
        assertFalse(activity.isFinishing)
    }
}
