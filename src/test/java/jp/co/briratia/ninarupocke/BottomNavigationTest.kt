/*
 * Tests the bottom tab bar. Selecting a tab starts its screen with FLAG_ACTIVITY_CLEAR_TOP, and
 * the selected index is kept in the static BottomNavigationFragment.currentTabIndex, which a newly
 * created screen reads. Reselecting home scrolls the home screen back. The present tab's badge
 * depends on a Remote Config start date and on the last start date stored in SharedPreference.
 */
package jp.co.briratia.ninarupocke

import android.content.Intent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference
import jp.co.briratia.ninarupocke.main.MainActivity
import jp.co.briratia.ninarupocke.mypocke.MyPockeActivity
import jp.co.briratia.ninarupocke.present.PresentActivity
import jp.co.briratia.ninarupocke.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class BottomNavigationTest : AppTestBase() {

    private fun tabs(activity: android.app.Activity) = activity.findViewById<TabLayout>(R.id.bottomNaviTabs)

    /**
     * Tells the badge drawable from the plain one by the resource id the background was created
     * from.
     */
    private fun presentBackground(activity: android.app.Activity) =
        shadowOf(tabs(activity).getTabAt(1)!!.customView!!.background).createdFromResId

    @Test
    fun selectingATabStartsItsScreenOnTopAndIsRemembered() {
        val activity = launchHome()

        val opened = listOf(1, 2, 3, 0).map { index ->
            tabs(activity).getTabAt(index)!!.select()
            // Drains started intents until one carries CLEAR_TOP, skipping any other activities
            // started along the way; first() throws if the sequence ends without one.
            generateSequence { nextStarted(activity) }.first { it.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 }
        }

        // The order 1, 2, 3, 0 ends on home, which is why the index is back to 0 afterwards.
        assertEquals(listOf(PresentActivity::class.java, MyPockeActivity::class.java, SearchActivity::class.java, MainActivity::class.java).map { it.name },
            opened.map { it.component!!.className })
        assertEquals(0, BottomNavigationFragment.currentTabIndex)
        // Setting the static index before building a new screen shows that the screen takes its
        // selected tab from it.
        BottomNavigationFragment.currentTabIndex = 2
        assertEquals(2, tabs(Robolectric.buildActivity(MyPockeActivity::class.java).setup().get()).selectedTabPosition)
    }

    @Test
    fun reselectingHomeScrollsToTheTopOrBackToTheFirstPage() {
        val activity = launchHome()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        val scroll = activity.findViewById<NestedScrollView>(R.id.nestedScrollView)
        scroll.scrollTo(0, 500)

        tabs(activity).getTabAt(0)!!.select()
        // Advances the looper one second so posted scroll work finishes before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(0, scroll.scrollY)

        // Leaves the first page so that reselecting home returns the pager to page 0 instead of
        // scrolling.
        pager.currentItem = 3
        tabs(activity).getTabAt(0)!!.select()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun presentTabShowsTheBadgeUntilPresentIsSelected() {
        // A start date of today makes the badge due at launch.
        settings("firebase.remote_config", "show_badge_on_present_tab_start_date=${LocalDate.now()}")
        val activity = launchHome()
        assertEquals(R.drawable.bottom_navi_present_badge, presentBackground(activity))

        tabs(activity).getTabAt(1)!!.select()

        // Selecting the tab stores today's start date, so a screen built afterwards shows the
        // plain icon.
        assertEquals(LocalDate.now().toString(), SharedPreference().getLastShowBadgeOnPresentTabStartDate())
        assertEquals(R.drawable.bottom_navi_present, presentBackground(Robolectric.buildActivity(SearchActivity::class.java).setup().get()))
    }

    @Test
    fun badgeWaitsForItsStartDateAndAnUnparsableDateIsRecorded() {
        // A start date of tomorrow is not yet due, so home shows no badge.
        settings("firebase.remote_config", "show_badge_on_present_tab_start_date=${LocalDate.now().plusDays(1)}")
        assertEquals(R.drawable.bottom_navi_present, presentBackground(launchHome()))

        settings("firebase.remote_config", "show_badge_on_present_tab_start_date=someday")
        assertEquals(R.drawable.bottom_navi_present, presentBackground(Robolectric.buildActivity(SearchActivity::class.java).setup().get()))
        // An unparsable date falls back to the plain icon and is recorded as an exception in the
        // Crashlytics log.
        assertTrue(log("FirebaseCrashlytics").any { it.startsWith("exception") })
    }
}
