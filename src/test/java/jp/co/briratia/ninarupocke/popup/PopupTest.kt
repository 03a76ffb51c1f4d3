/*
 * Tests for the popups shown over the home screen: the present popup, the tab tutorial, the review
 * request and the favorite popup. Each popup is first opened on its own to check the shown-flag it
 * sets in SharedPreference, its screen events and what its buttons start or close. The last two
 * tests launch home repeatedly through popupOnHome and check which popup it picks. Between steps
 * they mark the previous popup shown, set the launch count and override remote-config values with
 * settings. The steps therefore depend on each other and must run in the written order.
 */
package jp.co.briratia.ninarupocke.popup

import android.content.Intent
import android.net.Uri
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import jp.co.briratia.ninarupocke.AppTestBase
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference
import jp.co.briratia.ninarupocke.mypocke.FavoritePopupActivity
import jp.co.briratia.ninarupocke.present.PresentActivity
import jp.co.briratia.ninarupocke.review_request.ReviewRequestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class PopupTest : AppTestBase() {

    /**
     * The launch count is written into the "pocke" preferences with commit(). That write is
     * synchronous, so the value is stored before the next home launch reads it.
     */
    private fun launches(count: Int) = app.getSharedPreferences("pocke", 0).edit().putInt("launch_count", count).commit()

    private fun popupOnHome(): String? {
        // Any intents still queued from earlier steps are consumed first, so only intents started
        // by this home launch are examined.
        while (org.robolectric.Shadows.shadowOf(app).nextStartedActivity != null) continue
        val activity = launchHome()
        // WebViewActivity intents are skipped, leaving the popup's class name. A null result means
        // home started no popup.
        return generateSequence { nextStarted(activity) }.map { it.component?.className }
            .firstOrNull { it != null && !it.endsWith("WebViewActivity") }
    }

    @Test
    fun presentPopupMarksItselfShownAndOpensPresent() {
        val popup = Robolectric.buildActivity(PresentPopupActivity::class.java).setup().get()
        // The displayed flag is already set after setup, before any button is pressed, so showing
        // the popup alone marks it.
        assertTrue(SharedPreference().isPresentPopupDisplayed())
        assertTrue(eventNames().contains("PresentPopup_screenview"))

        popup.findViewById<View>(R.id.presentPopupOpenButton).performClick()

        val opened = nextStarted(popup)!!
        assertEquals(PresentActivity::class.java.name, opened.component!!.className)
        // PresentActivity reads this moved-from value to decide its tab; PresentTest checks that
        // the present tab gets selected for it.
        assertEquals("PresentPopupActivity", opened.getStringExtra(PresentActivity.EXTRA_MOVED_FROM))
        assertTrue(eventNames().contains("PresentPopup_tap_open"))
        assertTrue(popup.isFinishing)
        // The first instance is already finishing, so a second one is built to test the close
        // button.
        val closed = Robolectric.buildActivity(PresentPopupActivity::class.java).setup().get()
        closed.findViewById<View>(R.id.presentPopupCloseButton).performClick()
        assertTrue(closed.isFinishing)
    }

    @Test
    fun tabTutorialPlaysAndClosesOnCancelOrBackground() {
        val tutorial = Robolectric.buildActivity(TabTutorialActivity::class.java).setup().get()
        assertTrue(SharedPreference().isCategoryTabTutorialShown)
        assertEquals(View.VISIBLE, tutorial.findViewById<SimpleDraweeView>(R.id.tutorialAnimationArea).visibility)
        // hasController() being true shows that an animation controller was attached to the drawee
        // view on create.
        assertTrue(tutorial.findViewById<SimpleDraweeView>(R.id.tutorialAnimationArea).hasController())

        tutorial.findViewById<View>(R.id.cancelButton).performClick()
        val other = Robolectric.buildActivity(TabTutorialActivity::class.java).setup().get()
        other.findViewById<View>(R.id.tabTutorialbackground).performClick()

        assertTrue(tutorial.isFinishing)
        assertTrue(other.isFinishing)
    }

    @Test
    fun reviewYesShowsTheLectureWhenRemoteConfigAsks() {
        // No remote-config override is set here, so the default values lead to the lecture step
        // tested below.
        val review = Robolectric.buildActivity(ReviewRequestActivity::class.java).setup().get()
        assertTrue(SharedPreference().isReviewRequested)

        review.findViewById<View>(R.id.reviewSupportButton).performClick()
        // The support button swaps the request area for the lecture area inside the same activity
        // rather than opening a new screen.
        assertEquals(View.VISIBLE, review.findViewById<View>(R.id.review_lecture_area).visibility)
        assertEquals(View.GONE, review.findViewById<View>(R.id.review_request_area).visibility)
        review.findViewById<View>(R.id.reviewStoreButton).performClick()

        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=jp.co.briratia.ninarupocke"), nextStarted(review)!!.data)
        // Only the two "Review_tap" events are expected, in the order the two buttons were
        // pressed.
        assertEquals(listOf("RequestReview_tap_yes", "LectureReview_tap_yes"), eventNames().filter { it.contains("Review_tap") })
        assertTrue(review.isFinishing)
    }

    @Test
    fun reviewYesGoesStraightToTheStoreWithoutTheLecture() {
        // Setting show_review_lecture to false makes the support button skip the lecture and fire
        // an ACTION_VIEW intent directly.
        settings("firebase.remote_config", "show_review_lecture=false")
        val review = Robolectric.buildActivity(ReviewRequestActivity::class.java).setup().get()

        review.findViewById<View>(R.id.reviewSupportButton).performClick()

        assertEquals(Intent.ACTION_VIEW, nextStarted(review)!!.action)
        assertTrue(review.isFinishing)
    }

    @Test
    fun reviewCancelLogsTheStepItWasOn() {
        val request = Robolectric.buildActivity(ReviewRequestActivity::class.java).setup().get()
        request.findViewById<View>(R.id.reviewCancelButton).performClick()
        val lecture = Robolectric.buildActivity(ReviewRequestActivity::class.java).setup().get()
        lecture.findViewById<View>(R.id.reviewSupportButton).performClick()
        lecture.findViewById<View>(R.id.reviewLectureCancelButton).performClick()

        assertTrue(request.isFinishing)
        assertTrue(lecture.isFinishing)
        // Events from both instances land in one log. The order is the request's no, then the
        // lecture instance's yes and no.
        assertEquals(listOf("RequestReview_tap_no", "RequestReview_tap_yes", "LectureReview_tap_no"), eventNames().filter { it.contains("Review_tap") })
    }

    @Test
    fun favoritePopupMarksItselfShownAndCloses() {
        val popup = Robolectric.buildActivity(FavoritePopupActivity::class.java).setup().get()
        assertTrue(SharedPreference().isFavoritePopupDisplayed())
        assertTrue(eventNames().contains("FavoritePopup_screenview"))

        popup.findViewById<View>(R.id.favoriteCloseButton).performClick()

        assertTrue(popup.isFinishing)
    }

    @Test
    fun homeShowsThePopupsInTheirOrder() {
        existingUser()
        // An existing user with a registered child gets the present popup first.
        registerChild()
        assertEquals(PresentPopupActivity::class.java.name, popupOnHome())

        SharedPreference().setPresentPopupStateToDisplayed()
        // With the present popup marked shown, a launch count of 2 brings up the tab tutorial.
        launches(2)
        assertEquals(TabTutorialActivity::class.java.name, popupOnHome())

        SharedPreference().categoryTabTutorialIsShown()
        // The review request needs both flags: show_review_request true and
        // show_review_request_launch_count equal to the current count of 2.
        settings("firebase.remote_config", "show_review_request=true", "show_review_request_launch_count=2")
        assertEquals(ReviewRequestActivity::class.java.name, popupOnHome())

        SharedPreference().reviewRequested()
        // The favorite popup comes up only after the earlier three are marked done, here with its
        // flag for update users turned on.
        settings("firebase.remote_config", "favorite_popup_enabled_for_update_users=true")
        assertEquals(FavoritePopupActivity::class.java.name, popupOnHome())

        SharedPreference().setFavoritePopupStateToDisplayed()
        // Once every popup flag is set, home starts no popup at all.
        assertNull(popupOnHome())
    }

    @Test
    fun newUsersGetNoTutorialAndTheirOwnFavoritePopupFlag() {
        // No existingUser call here, so this runs as a newly registered user.
        registerChild()
        launchHome()
        SharedPreference().setPresentPopupStateToDisplayed()
        launches(2)

        // At launch count 2 a new user gets the favorite popup where an existing user got the tab
        // tutorial.
        assertEquals(FavoritePopupActivity::class.java.name, popupOnHome())
        // Turning the new-users flag off silences the popup even though the update-users flag is
        // on. New users are therefore governed by their own flag.
        settings("firebase.remote_config", "favorite_popup_enabled_for_new_users=false", "favorite_popup_enabled_for_update_users=true")
        assertNull(popupOnHome())
        assertFalse(SharedPreference().isCategoryTabTutorialShown)
    }
}
