/*
 * Robolectric tests for the child birthday screen and the menu: they set a date on the DatePicker,
 * press the register, later or close buttons, then check what ChildDao stores, the analytics
 * events and user properties sent, and the intents the menu starts. Registering a child also feeds
 * the home view model and the ad targeting, which the first test follows through.
 */
package jp.co.briratia.ninarupocke.menu

import android.view.View
import android.widget.DatePicker
import io.realm.Realm
import java.util.Calendar
import jp.co.briratia.ninarupocke.AppTestBase
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.data.source.local.ChildDao
import jp.co.briratia.ninarupocke.data.source.local.ChildEntity
import jp.co.briratia.ninarupocke.util.DfpManager
import jp.co.briratia.ninarupocke.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MenuTest : AppTestBase() {

    /**
     * setup() takes the activity through create, start and resume, so its views are ready to
     * click.
     */
    private fun openChildInfo() = Robolectric.buildActivity(ChildInfoEditActivity::class.java).setup().get()

    /**
     * Months are zero-based as in Calendar, which is why callers pass Calendar constants such as
     * Calendar.MARCH.
     */
    private fun ChildInfoEditActivity.pick(year: Int, month: Int, day: Int) =
        findViewById<DatePicker>(R.id.childBirthdayPicker).updateDate(year, month, day)

    @Test
    fun registeringABirthdayStoresItAndHomeUsesIt() {
        val home = launchHome()
        val screen = openChildInfo()
        // A birthday on March 3 two years back makes the child 1 or 2 depending on whether that
        // date has passed this year, hence the 1..2 range in the ad targeting check below.
        val year = Calendar.getInstance().get(Calendar.YEAR) - 2

        screen.pick(year, Calendar.MARCH, 3)
        screen.findViewById<View>(R.id.childRegistButton).performClick()

        assertTrue(screen.isFinishing)
        val birthday = Calendar.getInstance().apply { time = ChildDao.find()!!.birthday!! }
        assertEquals(listOf(year, Calendar.MARCH, 3), listOf(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH)))
        assertEquals(listOf("SettingChildBirthday_screenview", "SettingChildBirthday_tap_regist"), eventNames().filter { it.startsWith("SettingChild") })
        // The home activity was started before registration, so the observer is attached by hand
        // for the view model to pick up the new child.
        home.viewModel.observeChildRegistered(home)
        assertTrue(home.viewModel.isJustNowChildRegistered())
        assertFalse(home.viewModel.needToShowRegisterChild())
        assertTrue(DfpManager().dfpRequestForAd.customTargeting.getString("pocke-yearsOld")!!.toInt() in 1..2)
        home.viewModel.sendEventToFirebase(home, "Home_screenview")
        // A birthday in the past sets is_pregnancy to false, and years_old must carry a real
        // value.
        assertTrue(log("FirebaseAnalytics").contains("user_property is_pregnancy=false"))
        assertTrue(log("FirebaseAnalytics").any { it.startsWith("user_property years_old=") && !it.endsWith("null") })
    }

    @Test
    fun editingShowsTheStoredBirthdayAndKeepsOneChild() {
        val year = Calendar.getInstance().get(Calendar.YEAR) - 1
        // Stores June 10 of last year up front so the screen opens in edit mode with that date.
        PockeRepository.getInstance().createOrEditChild(Calendar.getInstance().apply { clear(); set(year, Calendar.JUNE, 10) }.time)
        val screen = openChildInfo()
        val picker = screen.findViewById<DatePicker>(R.id.childBirthdayPicker)
        assertEquals(listOf(year, Calendar.JUNE, 10), listOf(picker.year, picker.month, picker.dayOfMonth))

        screen.pick(year, Calendar.JULY, 1)
        screen.findViewById<View>(R.id.childRegistButton).performClick()

        // Saving a changed date updates the existing child: the Realm table still holds one row,
        // now with July.
        assertEquals(1L, Realm.getDefaultInstance().where(ChildEntity::class.java).count())
        assertEquals(Calendar.JULY, Calendar.getInstance().apply { time = ChildDao.find()!!.birthday!! }.get(Calendar.MONTH))
        assertTrue(eventNames().contains("SettingChildBirthday_tap_edit"))
    }

    @Test
    fun aFutureDateCountsAsPregnancy() {
        val screen = openChildInfo()
        // A birthday three months ahead is stored as a pregnancy, and getPastDays stays under 280.
        val next = Calendar.getInstance().apply { add(Calendar.MONTH, 3) }

        screen.pick(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH))
        screen.findViewById<View>(R.id.childRegistButton).performClick()

        assertTrue(ChildDao.isPregnancy())
        assertTrue(ChildDao.getPastDays() < 280)
    }

    @Test
    fun laterAndCloseStoreNothing() {
        // Both the later and the close button finish the screen without writing a child, each
        // sending its own event.
        val later = openChildInfo()
        later.findViewById<View>(R.id.childRegistLaterButton).performClick()
        val close = openChildInfo()
        close.findViewById<View>(R.id.childInfoCloseButton).performClick()

        assertTrue(later.isFinishing && close.isFinishing)
        assertEquals(null, ChildDao.find())
        assertTrue(eventNames().containsAll(listOf("SettingChildBirthday_tap_registLater", "SettingChildBirthday_tap_close")))
    }

    @Test
    fun menuEntriesOpenTheirScreens() {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()

        menu.findViewById<View>(R.id.menuChildBirthday).performClick()
        menu.findViewById<View>(R.id.menuContact).performClick()
        menu.findViewById<View>(R.id.menuTermsOfService).performClick()

        // The three clicks each start one screen; reversing puts them in click order, birthday
        // screen first, then the contact and terms pages in WebViewActivity.
        val opened = generateSequence { nextStarted(menu) }.toList().reversed()
        assertEquals(ChildInfoEditActivity::class.java.name, opened[0].component!!.className)
        assertEquals(WebViewActivity::class.java.name, opened[1].component!!.className)
        assertEquals(listOf("https://corp.example/product/app/contact", "https://corp.example/product/app/policy"),
            opened.drop(1).map { it.getStringExtra("PAGE_URL") })
        assertEquals(listOf("Menu_tap_settingChildBirthday", "Menu_tap_contact", "Menu_tap_termsOfService"), eventNames().filter { it.startsWith("Menu_tap") })
        // Navigating up finishes the menu.
        menu.onSupportNavigateUp()
        assertTrue(menu.isFinishing)
    }
}
