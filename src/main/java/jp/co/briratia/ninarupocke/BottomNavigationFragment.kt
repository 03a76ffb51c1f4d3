/*
 * Shows the bottom tab bar: selecting a tab starts that tab's activity, and reselecting it either
 * starts the activity or scrolls the current screen to its top. The selected index lives in the
 * companion's currentTabIndex, which every instance shares, so the fragment in a newly started
 * activity highlights the same tab. The present tab shows a badge icon while the Remote Config
 * start date is set, parseable, not later than today and different from the date saved in
 * SharedPreference. Selecting that tab saves the date, so later checks drop the badge.
 */
package jp.co.briratia.ninarupocke

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.briratia.ninarupocke.data.RemoteConfigKey
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference
import jp.co.briratia.ninarupocke.databinding.BottomNavigationBinding
import jp.co.briratia.ninarupocke.home.HomeFragment
import jp.co.briratia.ninarupocke.main.MainActivity
import jp.co.briratia.ninarupocke.main.TabAdapter
import jp.co.briratia.ninarupocke.mypocke.MyPockeActivity
import jp.co.briratia.ninarupocke.present.PresentActivity
import jp.co.briratia.ninarupocke.search.SearchActivity
import org.joda.time.LocalDate

class BottomNavigationFragment : Fragment() {
    private var intent: Intent? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BottomNavigationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 選択されているタブをハイライトさせる
        requireView().findViewById<TabLayout>(R.id.bottomNaviTabs).getTabAt(currentTabIndex)?.select()

        // Checks the badge once now and again 2000 ms later; the delayed run can find the view
        // already destroyed, which setPresentTabBadgeIconIfNeeded tolerates.
        setTabBadgeIconIfNeeded()
        Handler(Looper.getMainLooper()).postDelayed({ setTabBadgeIconIfNeeded() }, 2000)

        // リスナー登録
        val tabs = requireView().findViewById<TabLayout>(R.id.bottomNaviTabs)
        // The listener is added after the initial select() above, so highlighting the stored tab
        // does not itself start an activity.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // タップされたタブの位置からIndexを取得
                currentTabIndex = tab.position
                // The shared index is updated before starting the activity, so the next activity's
                // fragment highlights this tab.
                startActivityBy(currentTabIndex)

                // プレゼントタブ選択時はバッジを表示した開始日を保存
                if (currentTabIndex == TAB_INDEX_FOR_PRESENT) {
                    setLastShowBadgeOnPresentTabStartDate()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // タップされたタブの位置からIndexを取得
                val selectedTabIndex = tab.position
                // Compares the running activity's simple name with TAB_INDEX_MAP's entry for the
                // current tab, so those entries must equal the activity classes' simple names. If
                // they differ, the tab's activity is started; if they match, for example
                // reselecting Home while MainActivity is shown, the screen scrolls to its top
                // instead.
                if (requireActivity().javaClass.simpleName != TAB_INDEX_MAP[currentTabIndex]) {
                    startActivityBy(selectedTabIndex)
                } else {
                    scrollToTop(selectedTabIndex)
                }
            }
        })
    }

    /**
     * Only indices 0 to 3 build a new intent; any other index reuses the previous one, and if no
     * intent was built yet the !! below throws.
     */
    private fun startActivityBy(tabPosition: Int) {

        when (tabPosition) {
            TAB_INDEX_FOR_HOME -> intent = Intent(activity, MainActivity::class.java)
            TAB_INDEX_FOR_PRESENT -> intent = Intent(activity, PresentActivity::class.java)
            TAB_INDEX_FOR_MYPOCKE -> intent = Intent(activity, MyPockeActivity::class.java)
            TAB_INDEX_FOR_LINK -> intent = Intent(activity, SearchActivity::class.java)
        }

        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing instance of the target
        // in the task, so switching tabs does not keep stacking screens.
        intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Only the home and link tabs react; reselecting the present or MyPocke tab does nothing here.
     */
    private fun scrollToTop(tabPosition: Int) {
        when (tabPosition) {
            TAB_INDEX_FOR_HOME -> {
                // With no activity or no ViewPager the comparison is null == 0, which is false,
                // and the else branch's safe calls then do nothing.
                if (activity?.findViewById<ViewPager>(R.id.viewPager)?.currentItem == 0) {
                    // MainActivityのListView(HomeFragment)を選択された状態で、押下した場合は先頭にスクロール
                    val adapter =
                        activity?.findViewById<ViewPager>(R.id.viewPager)?.adapter as TabAdapter
                    // Page 0 of the TabAdapter is expected to hold HomeFragment; any other
                    // fragment type is ignored.
                    val fragment = adapter.getFragment(0)
                    if (fragment is HomeFragment) {
                        fragment.scrollToTop()
                    }
                } else {
                    // From another page, reselecting home first animates back to page 0; a second
                    // reselect then scrolls the list.
                    activity?.findViewById<ViewPager>(R.id.viewPager)?.setCurrentItem(0, true)
                }
            }
            TAB_INDEX_FOR_LINK -> {
                // 検索結果一覧を選択された状態で、押下した場合は先頭にスクロール
                val recyclerView: RecyclerView? =
                    activity?.findViewById(R.id.authorRecyclerView)
                recyclerView?.smoothScrollToPosition(0)
            }
        }
    }

    private fun setTabBadgeIconIfNeeded() {
        setPresentTabBadgeIconIfNeeded()
    }

    /**
     * Picks the badge or plain present icon according to needsBadge and sets it as the background
     * of the present tab's custom view.
     */
    private fun setPresentTabBadgeIconIfNeeded() {
        val needsBadge = needsBadge()

        val iconResource = if (needsBadge) {
            R.drawable.bottom_navi_present_badge
        } else {
            R.drawable.bottom_navi_present
        }
        // 遅延実行時にViewが破棄済みの場合があるためnullを許容する
        val tabs = view?.findViewById<TabLayout>(R.id.bottomNaviTabs)
        // If the present tab or its custom view is missing, the background is left unchanged.
        tabs?.getTabAt(TAB_INDEX_FOR_PRESENT)?.customView?.background = ResourcesCompat.getDrawable(
            resources,
            iconResource,
            null
        )
    }

    /**
     * Returns true only when the Remote Config start date is non-empty, differs from the date
     * saved when the present tab was last selected, parses, and is today or earlier. For example,
     * a start date one day after today gives false until that day comes.
     */
    private fun needsBadge(): Boolean {
        val current = getShowBadgeOnPresentTabStartDate()
        val last = SharedPreference().getLastShowBadgeOnPresentTabStartDate()
        if (current.isEmpty() || current == last) {
            return false
        }

        val date = try {
            // Joda's LocalDate.parse takes an ISO year-month-day string; a failure is recorded in
            // Crashlytics and treated as no badge.
            LocalDate.parse(current)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return false
        }

        return date.isAfter(LocalDate.now()).not()
    }

    /**
     * Reads the start date from Remote Config on every call, so the badge follows whatever value
     * is currently active.
     */
    private fun getShowBadgeOnPresentTabStartDate(): String {
        return FirebaseRemoteConfig.getInstance()
            .getValue(RemoteConfigKey.SHOW_BADGE_ON_PRESENT_TAB_START_DATE.value).asString()
    }

    /**
     * Saving the current value makes needsBadge return false until Remote Config supplies a
     * different start date.
     */
    private fun setLastShowBadgeOnPresentTabStartDate() {
        val current = getShowBadgeOnPresentTabStartDate()
        SharedPreference().setLastShowBadgeOnPresentTabStartDate(current)
    }

    companion object {
        /**
         * These positions must match the tab order in bottomNaviTabs, because they are compared
         * directly with getTabAt and tab.position.
         */
        private const val TAB_INDEX_FOR_HOME = 0
        private const val TAB_INDEX_FOR_PRESENT = 1
        private const val TAB_INDEX_FOR_MYPOCKE = 2
        private const val TAB_INDEX_FOR_LINK = 3

        // 選択されているタブ位置
        var currentTabIndex = TAB_INDEX_FOR_HOME

        // タブを押下された際の遷移先Activity
        private val TAB_INDEX_MAP = mapOf(
            TAB_INDEX_FOR_HOME to "MainActivity",
            TAB_INDEX_FOR_PRESENT to "PresentActivity",
            TAB_INDEX_FOR_MYPOCKE to "MyPockeActivity",
            TAB_INDEX_FOR_LINK to "SearchActivity"
        )

        /**
         * Takes no arguments; the selected tab comes from the shared companion field.
         */
        fun newInstance(): BottomNavigationFragment {
            return BottomNavigationFragment()
        }
    }
}
