/*
 * Hosts the My Pocke screen: a toolbar, a bottom navigation fragment, and a ViewPager with one
 * page per MyPockeTabItems entry, linked to a TabLayout. onCreate sets the content view before the
 * setup steps because each of them looks up views by id. Selecting a tab restyles its text,
 * recolors the indicator and under-bar with that tab's color and may log an analytics event. A
 * screen-view event is logged at creation unless an application-wide flag is already set. Back
 * needs two presses to send the task to the background.
 */
package jp.co.briratia.ninarupocke.mypocke

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import jp.co.briratia.ninarupocke.BottomNavigationFragment
import jp.co.briratia.ninarupocke.PockeApplication
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.extension.obtainViewModel
import jp.co.briratia.ninarupocke.extension.replaceFragmentInActivity
import jp.co.briratia.ninarupocke.extension.setupActionBar
import jp.co.briratia.ninarupocke.util.DpToPx

class MyPockeActivity : AppCompatActivity() {
	private lateinit var myPockeViewModel : MyPockeViewModel
	private lateinit var favoriteViewModel: FavoriteViewModel
	/**
	 * Set by the first back press and cleared by the second; no timer resets it, so the second
	 * press may come at any later time.
	 */
	private var isBackPressedOnce = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.my_pocke_activity)

		setViewModel()
		setupActionBar()
		setupViewFragment()
		setupTabPager()

		sendScreenViewIfNeeded()
	}

	override fun onBackPressed() {
		// The first press only shows a toast; the second moves the whole task to the background
		// instead of finishing the activity.
		if (isBackPressedOnce) {
			isBackPressedOnce = false
			// アプリを終了
			moveTaskToBack(true)
		} else {
			Toast.makeText(this, getString(R.string.bottom_navigation_app_close), Toast.LENGTH_SHORT).show()
			isBackPressedOnce = true
		}
	}

	private fun setViewModel() {
		myPockeViewModel = obtainViewModel(MyPockeViewModel::class.java)
		favoriteViewModel = obtainViewModel(FavoriteViewModel::class.java)
	}

	private fun setupActionBar() {
		setupActionBar(R.id.myPockeToolBar) {
			customView = LayoutInflater.from(this@MyPockeActivity).inflate(R.layout.action_bar_mypocke, null)
		}
	}

	private fun setupViewFragment() {
		// The fragment is added only when absent, so an instance restored by the FragmentManager
		// after recreation is kept rather than replaced.
		if (supportFragmentManager.findFragmentById(R.id.bottomNavigation) == null) {
			replaceFragmentInActivity(BottomNavigationFragment.newInstance(), R.id.bottomNavigation)
		}
	}

	private fun setupTabPager() {
		findViewById<ViewPager>(R.id.myPockeViewPager).let {
			it.adapter = MyPockeTabPagerAdapter(supportFragmentManager, this, myPockeViewModel)
			// The limit equals the tab count (2), so both pages stay alive while switching and
			// neither is rebuilt.
			it.offscreenPageLimit = MyPockeTabItems.values().size
			// setupWithViewPager builds the tabs from the adapter, so it must come after the
			// adapter is assigned.
			findViewById<TabLayout>(R.id.myPockeTabLayout).setupWithViewPager(it)
		}
		// The margin and the listener both need the tabs that setupWithViewPager has just created.
		setTabMargins()
		setTabPagerListener()
	}

	/**
	 * The TabLayout's first child is its tab strip and that strip's first child is the first tab
	 * view, so only the first tab gets a 3 dp right margin, converted to pixels by DpToPx.
	 */
	private fun setTabMargins() {
		(findViewById<TabLayout>(R.id.myPockeTabLayout).getChildAt(0) as ViewGroup).getChildAt(0).let {
			(it.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, DpToPx(3), 0)
			// Needed for the changed margin to take effect.
			it.requestLayout()
		}
	}

	private fun setTabPagerListener() {
		findViewById<TabLayout>(R.id.myPockeTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabReselected(tab: TabLayout.Tab?) {
			}

			override fun onTabUnselected(tab: TabLayout.Tab?) {
				tab?.run {
					changeTabTextStyle(this, getColor(R.color.mypocke_inactive_tab_text_color), Typeface.NORMAL)
				}
			}

			override fun onTabSelected(tab: TabLayout.Tab?) {
				tab?.run {
					changeTabTextStyle(this, getColor(R.color.mypocke_active_tab_text_color), Typeface.BOLD)
					// The position goes through fromIndex, so tab order must match enum order; for
					// example, position 1 gives Favorite and its green color.
					val selectedColor = MyPockeTabItems.fromIndex(tab.position).color
					findViewById<TabLayout>(R.id.myPockeTabLayout).setSelectedTabIndicatorColor(selectedColor)
					findViewById<View>(R.id.myPockeTabUnderBar).setBackgroundColor(selectedColor)
					sendTabScreenView(this.position)
				}
			}
		})
	}

	private fun sendTabScreenView(position: Int) {
		// The when lists every enum entry, and only the Favorite tab logs an event.
		when (MyPockeTabItems.fromIndex(position)) {
			MyPockeTabItems.FollowingAuthor -> {
				// フォローしてる作者のタブではイベントを送らない
			}
			MyPockeTabItems.Favorite -> {
				// 「お気に入り」のタブを開いたときのFirebaseイベント
				favoriteViewModel.sendEventToFirebase(
					this,
					FirebaseAnalyticsEvent.MYPOCKE_TAP_TOFAVORITE.value
				)
			}
		}
	}

	private fun sendScreenViewIfNeeded() {
		// Only reads the flag; nothing in this class sets it.
		if (!PockeApplication.isMyPockeActivityScreenViewSended) {
			myPockeViewModel.sendEventToFirebase(
				this,
				FirebaseAnalyticsEvent.MYPOCKE_SCREENVIEW.value
			)
		}
	}

	private fun changeTabTextStyle(tab: TabLayout.Tab, textColor: Int, typeFace: Int) {
		val spannable = SpannableString(tab.text)
		// Removing the existing StyleSpans first keeps bold and normal from piling up as a tab
		// switches between selected and unselected.
		val spans = spannable.getSpans(0, spannable.length, StyleSpan::class.java)
		for (span in spans) {
			spannable.removeSpan(span)
		}

		myPockeViewModel.setTabTextSpanStyle(spannable, ForegroundColorSpan(textColor))
		// スタイルの適用
		myPockeViewModel.setTabTextSpanStyle(spannable, StyleSpan(typeFace))
		// タイトルの変更
		tab.text = spannable
	}
}
