/*
 * Drives the home tab: it shows latest, ranking, recommended and followed-author article sections
 * plus ad banners, all fed by LiveData from view models taken from the hosting MainActivity.
 * onCreate fetches the view models and logs a screen view. onCreateView then reads the shared
 * preferences, registers observers, installs empty placeholder adapters, launches at most one
 * popup activity and adds two ad child fragments. Each observer swaps in a fresh adapter built on
 * the emitted list and, for list views, sizes the view to fit every row. onResume decides whether
 * to reload using two preference keys that persist across launches, a cold-boot flag and the next
 * reload time, which is always set to 12:05 today or tomorrow; without a reload it only fetches
 * sections whose data is still null and refreshes the current adapters.
 */
package jp.co.briratia.ninarupocke.home

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.Article
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference
import jp.co.briratia.ninarupocke.extension.obtainViewModel
import jp.co.briratia.ninarupocke.home.adapter.HomeFollowingAuthorArticlesGridAdapter
import jp.co.briratia.ninarupocke.home.adapter.HomeLatestArticlesGridAdapter
import jp.co.briratia.ninarupocke.home.adapter.HomeLatestArticlesListAdapter
import jp.co.briratia.ninarupocke.home.adapter.HomeRankingArticlesGridAdapter
import jp.co.briratia.ninarupocke.home.adapter.HomeRankingArticlesListLargeAdapter
import jp.co.briratia.ninarupocke.home.adapter.HomeRankingArticlesListSmallAdapter
import jp.co.briratia.ninarupocke.home.adapter.HomeRecommendedArticlesGridAdapter
import jp.co.briratia.ninarupocke.home.adapter.HomeRecommendedArticlesListAdapter
import jp.co.briratia.ninarupocke.main.MainActivity
import jp.co.briratia.ninarupocke.main.MainViewModel
import jp.co.briratia.ninarupocke.menu.ChildInfoEditActivity
import jp.co.briratia.ninarupocke.mypocke.FavoritePopupActivity
import jp.co.briratia.ninarupocke.mypocke.FavoritePopupViewModel
import jp.co.briratia.ninarupocke.popup.PresentPopupActivity
import jp.co.briratia.ninarupocke.popup.PresentPopupViewModel
import jp.co.briratia.ninarupocke.popup.TabTutorialActivity
import jp.co.briratia.ninarupocke.review_request.ReviewRequestActivity
import jp.co.briratia.ninarupocke.util.AppConst
import jp.co.briratia.ninarupocke.util.ContextManager
import jp.co.briratia.ninarupocke.util.DpToPx
import jp.co.briratia.ninarupocke.util.loadImage
import jp.co.briratia.ninarupocke.webview.DfpLatestArticleBelowFragment

import org.joda.time.DateTime

/**
 * Implements HomeTransitionNavigator: the openDetailEvent observer calls its openDetail, and
 * setDFP passes this instance to the view model's ad requests.
 */
class HomeFragment : Fragment(), HomeTransitionNavigator {

    /**
     * Every adapter is built with this view model, and observers on its LiveData drive all
     * sections.
     */
    private lateinit var viewModel: MainViewModel
    private lateinit var favoritePopupViewModel: FavoritePopupViewModel
    private lateinit var presentPopupViewModel: PresentPopupViewModel

    /**
     * Adapters start as empty placeholders from setupAdapter and are replaced by the matching
     * observer, so refreshAdapter always acts on the most recent instance.
     */
    lateinit var latestArticlesListAdapter: HomeLatestArticlesListAdapter
    lateinit var latestArticlesGridAdapter: HomeLatestArticlesGridAdapter

    lateinit var rankingArticlesListLargeAdapter: HomeRankingArticlesListLargeAdapter
    lateinit var rankingArticlesListSmallAdapter: HomeRankingArticlesListSmallAdapter
    lateinit var rankingArticlesGridAdapter: HomeRankingArticlesGridAdapter

    lateinit var recommendedArticlesListAdapter: HomeRecommendedArticlesListAdapter
    lateinit var recommendedArticlesGridAdapter: HomeRecommendedArticlesGridAdapter

    /**
     * Mirrors the IS_COLD_BOOT preference and is reread at the start and end of each onResume.
     */
    private var isColdBoot = true
    /**
     * now is read on each use, so every reload check and the 12:05 threshold use the time of the
     * current onResume, also for a fragment kept in memory overnight.
     */
    private val now get() = DateTime()
    /**
     * Today's date at 12:05:00.000 in DateTime's default zone; e.g. at 09:30 it gives that same
     * day's 12:05.
     */
    private val todaysContentsUpdateTime get() = DateTime(now.year, now.monthOfYear, now.dayOfMonth, 12, 5, 0, 0)
    private lateinit var preference: SharedPreferences

    companion object {
        /**
         * Per-row heights in dp, used to size the list views in observeViewModel.
         */
        private const val LATEST_ARTICLE_LIST_HEIGHT = 123
        private const val RECOMMENDED_ARTICLE_LIST_HEIGHT = 123
        private const val RANKING_ARTICLE_LIST_HEIGHT = 95

        var canShowAlert = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view models must be set first, because sendEvent logs through viewModel.
        setViewModel()
        sendEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Order matters: preference must exist before onResume reads it, and the adapters must be
        // assigned before refreshAdapter touches them. The observers registered here use the
        // view's lifecycle as owner, so they deliver only once it is started, after the view
        // exists for requireView(), and go with the view.
        super.onCreateView(inflater, container, savedInstanceState)
        val v = inflater.inflate(R.layout.fragment_home, container, false)
        setupSharedPref()
        observeViewModel()
        setupAdapter()
        // Runs on every view creation, so a recreated view can start another popup.
        showPopupIfNeeded()
        setupRectangleDfpFragment()
        return v
    }

    override fun onResume() {
        super.onResume()
        // Blocking descendant focus means no child list or grid can take focus inside the scroll
        // view.
        requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).descendantFocusability =
            ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // Defaults to true when the key has never been written, so the first resume after install
        // counts as a cold boot.
        isColdBoot = preference.getBoolean(AppConst.IS_COLD_BOOT, true)
        // Short-circuit: on a cold boot canReloadHome is not called at all, and the write below
        // stores the next reload time in both cases.
        if (isColdBoot || canReloadHome()) {
            viewModel.start()
            preference.edit().putBoolean(AppConst.IS_COLD_BOOT, false).apply()
            // Ads are requested again on every reload.
            setDFP()
            // Replaces any value canReloadHome just stored; e.g. a reload at 12:10 stores tomorrow
            // 12:05, and one at 08:00 stores today 12:05.
            setNextReloadingTime(calculateNextReloadingTime())
        }

        // Uses the flag read before the write above, so a cold boot skips this catch-up; later
        // resumes fetch only the sections whose data is missing.
        if (!isColdBoot) {
            reFetchDataIfNeeded()
            refreshAdapter()
        }

        // Reads false after a cold boot, because apply updates the in-memory preferences at once.
        isColdBoot = preference.getBoolean(AppConst.IS_COLD_BOOT, false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // view is null until onCreateView has run, so a hint that arrives earlier logs nothing;
        // onCreate has already logged one screen view.
        if (isVisibleToUser && view != null) {
            sendEvent()
        }
    }

    fun scrollToTop() {
        val nestedScrollView = requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)
        // Animates scrollY to 0 over 400 ms, while smoothScrollTo also heads to the top.
        val objectAnimator: ObjectAnimator =
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", 0)
        scrollWithAnimation(objectAnimator)
        nestedScrollView?.smoothScrollTo(0, 0)
    }

    private fun setViewModel() {
        // Each cast throws when the fragment is not attached to a MainActivity.
        viewModel = (activity as MainActivity).obtainViewModel(MainViewModel::class.java)
        favoritePopupViewModel =
            (activity as MainActivity).obtainViewModel(FavoritePopupViewModel::class.java)
        presentPopupViewModel =
            (activity as MainActivity).obtainViewModel(PresentPopupViewModel::class.java)
    }

    private fun scrollWithAnimation(objectAnimator: ObjectAnimator) {
        objectAnimator.duration = 400
        objectAnimator.start()
    }

    private fun reFetchDataIfNeeded() {
        // Each section is fetched only while its LiveData still has no value; a refetched latest
        // list also re-requests the ads.
        if (viewModel.latestArticlesList.value == null) {
            viewModel.getLatestArticles()
            setDFP()
        }
        if (viewModel.originalFollowingAuthorArticles == null) {
            viewModel.getFollowingAuthorArticlesIfNeeded()
        }
        if (viewModel.highRankingArticles.value == null) {
            viewModel.getRankingArticles()
        }
        if (viewModel.recommendedArticlesList.value == null) {
            viewModel.getRecommendedArticle()
        }
        // Called unconditionally; whether it fetches anything is left to the view model.
        viewModel.getAllCategoriesIfNeeded()
    }

    private fun showPopupIfNeeded() {
        // when stops at the first true check, so at most one popup opens and later checks are not
        // evaluated; the order sets priority: child registration, then present, tab tutorial,
        // review request and favorite.
        when {
            viewModel.needToShowRegisterChild() -> {
                startActivity(Intent(activity, ChildInfoEditActivity::class.java))
            }
            presentPopupViewModel.shouldShowPopup() -> {
                startActivity(Intent(activity, PresentPopupActivity::class.java))
            }
            viewModel.needToShowCategoryTabTutorial() -> {
                startActivity(Intent(activity, TabTutorialActivity::class.java))
            }
            viewModel.needToShowReviewRequest() -> {
                startActivity(Intent(activity, ReviewRequestActivity::class.java))
            }
            favoritePopupViewModel.shouldShowPopup() -> {
                startActivity(Intent(activity, FavoritePopupActivity::class.java))
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun setupRectangleDfpFragment() {
        // Both ad containers are replaced in one transaction on the child manager; commit is
        // scheduled asynchronously, and each new view gets fresh ad fragments.
        childFragmentManager.beginTransaction()
            .replace(R.id.rectangleDfpLatestArticleBelow, DfpLatestArticleBelowFragment())
            .replace(R.id.rectangleDfpViewRankingArticleBelow, DfpRankingArticleBelowFragment())
            .addToBackStack(null)
            .commit()
    }

    private fun setupAdapter() {
        // The empty lists give refreshAdapter valid targets before any observer has delivered
        // data; these instances are not attached to any view.
        latestArticlesListAdapter =
            HomeLatestArticlesListAdapter(ArrayList<Article>(), viewModel)

        latestArticlesGridAdapter =
            HomeLatestArticlesGridAdapter(ArrayList<Article>(), viewModel)

        rankingArticlesListLargeAdapter =
            HomeRankingArticlesListLargeAdapter(ArrayList<Article>(), viewModel)

        rankingArticlesGridAdapter =
            HomeRankingArticlesGridAdapter(ArrayList<Article>(), viewModel)

        rankingArticlesListSmallAdapter =
            HomeRankingArticlesListSmallAdapter(ArrayList<Article>(), viewModel)

        recommendedArticlesListAdapter =
            HomeRecommendedArticlesListAdapter(ArrayList<Article>(), viewModel)

        recommendedArticlesGridAdapter =
            HomeRecommendedArticlesGridAdapter(ArrayList<Article>(), viewModel)
    }

    private fun refreshAdapter() {
        // Hands the view model its stored original followed-author articles before the other
        // adapters refresh.
        viewModel.refreshFollowingAuthorArticles(viewModel.originalFollowingAuthorArticles)
        latestArticlesListAdapter.refreshAdapter()
        latestArticlesGridAdapter.refreshAdapter()
        rankingArticlesListLargeAdapter.refreshAdapter()
        rankingArticlesGridAdapter.refreshAdapter()
        rankingArticlesListSmallAdapter.refreshAdapter()
        recommendedArticlesGridAdapter.refreshAdapter()
        recommendedArticlesListAdapter.refreshAdapter()
    }

    private fun observeViewModel() {
        // A new grid adapter is built on each emission. The section and its border show only for a
        // non-empty list, and each such emission logs the size, e.g. 3 articles send count "3".
        viewModel.followingAuthorArticles.observe(viewLifecycleOwner, Observer { filteredArticles ->
            requireView().findViewById<GridView>(R.id.followingAuthorGridView).adapter =
                HomeFollowingAuthorArticlesGridAdapter(filteredArticles, viewModel)
            if (filteredArticles.size > 0) {
                requireView().findViewById<RelativeLayout>(R.id.followingAuthorsListViewArea).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.borderFollowingAuthorBelow).visibility = View.VISIBLE
                val props: MutableMap<String, String> = mutableMapOf()
                props.put(getString(R.string.event_key_count), filteredArticles.size.toString())
                viewModel.sendEventToFirebase(
                    activity,
                    FirebaseAnalyticsEvent.HOME_SHOW_FOLLOWINGLATESTARTICLE.value,
                    props
                )
            } else {
                requireView().findViewById<RelativeLayout>(R.id.followingAuthorsListViewArea).visibility = View.GONE
                requireView().findViewById<View>(R.id.borderFollowingAuthorBelow).visibility = View.GONE
            }
        })

        viewModel.latestArticlesList.observe(viewLifecycleOwner, Observer { list ->
            latestArticlesListAdapter =
                HomeLatestArticlesListAdapter(list, viewModel)
            requireView().findViewById<ListView>(R.id.latestArticlesListView).adapter = latestArticlesListAdapter
            // The height fits every row, at DpToPx(123) per item plus DpToPx(1); e.g. 4 items give
            // DpToPx(123)*4 + DpToPx(1), so the list shows all rows inside the scroll view without
            // scrolling on its own.
            requireView().findViewById<ListView>(R.id.latestArticlesListView).layoutParams.height = (DpToPx(
                LATEST_ARTICLE_LIST_HEIGHT
            ) * list.size + DpToPx(1))
        })

        viewModel.latestArticlesGrid.observe(viewLifecycleOwner, Observer { list ->
            latestArticlesGridAdapter =
                HomeLatestArticlesGridAdapter(list, viewModel)
            requireView().findViewById<GridView>(R.id.latestArticlesGridView).adapter = latestArticlesGridAdapter
        })

        viewModel.highRankingArticles.observe(viewLifecycleOwner, Observer { list ->
            rankingArticlesListLargeAdapter =
                HomeRankingArticlesListLargeAdapter(list, viewModel)
            requireView().findViewById<ListView>(R.id.rankingArticlesListLarge).adapter = rankingArticlesListLargeAdapter
        })

        viewModel.rankingArticlesGrid.observe(viewLifecycleOwner, Observer { list ->
            rankingArticlesGridAdapter =
                HomeRankingArticlesGridAdapter(list, viewModel)
            requireView().findViewById<GridView>(R.id.rankingArticlesGridView).adapter = rankingArticlesGridAdapter
        })

        viewModel.lowRankingArticlesList.observe(viewLifecycleOwner, Observer { list ->
            rankingArticlesListSmallAdapter =
                HomeRankingArticlesListSmallAdapter(list, viewModel)
            requireView().findViewById<ListView>(R.id.rankingArticlesListSmall).adapter = rankingArticlesListSmallAdapter
            // No extra padding here: 5 items give DpToPx(95)*5.
            requireView().findViewById<ListView>(R.id.rankingArticlesListSmall).layoutParams.height =
                (DpToPx(RANKING_ARTICLE_LIST_HEIGHT) * list.size)
        })

        viewModel.recommendedArticleGrid.observe(viewLifecycleOwner, Observer { list ->
            recommendedArticlesGridAdapter =
                HomeRecommendedArticlesGridAdapter(list, viewModel)
            requireView().findViewById<GridView>(R.id.recommendedArticlesGridView).adapter = recommendedArticlesGridAdapter
        })

        viewModel.recommendedArticlesList.observe(viewLifecycleOwner, Observer { list ->
            recommendedArticlesListAdapter =
                HomeRecommendedArticlesListAdapter(list, viewModel)
            requireView().findViewById<ListView>(R.id.recommendedArticlesListView).adapter = recommendedArticlesListAdapter
            // The extra 50 is added outside DpToPx, so it counts in pixels, not dp.
            requireView().findViewById<ListView>(R.id.recommendedArticlesListView).layoutParams.height = (DpToPx(
                RECOMMENDED_ARTICLE_LIST_HEIGHT
            ) * list.size + 50)
        })

        viewModel.createUserIfNeeded.observe(viewLifecycleOwner, Observer {
            // Any emission starts loading again through start().
            viewModel.start()
        })

        viewModel.openDetailEvent.observe(viewLifecycleOwner, Observer {
            // openDetail runs only when the wrapper yields non-null content.
            it.getContentIfNotHandled()?.let { article ->
                openDetail(article, activity)
            }
        })

        // Loads the URI of the ad's "MainImage" asset into the banner; the second banner below
        // works the same way.
        viewModel.homeTopBanner.observe(viewLifecycleOwner, Observer { nativeCustomTemplateAd ->
            requireView().findViewById<ImageView>(R.id.dfpBannerSpecialContents)
                .loadImage(
                    nativeCustomTemplateAd.getImage("MainImage").uri.toString(), null
                )
        })

        viewModel.homeSecondBanner.observe(viewLifecycleOwner, Observer { nativeCustomTemplateAd ->
            requireView().findViewById<ImageView>(R.id.dfpBannerSecondContents).loadImage(
                nativeCustomTemplateAd.getImage("MainImage").uri.toString(), null
            )
        })
    }

    private fun setupSharedPref() {
        // Uses the context from ContextManager rather than the fragment's, and opens the shared
        // preference file in private mode.
        val context = ContextManager.getInstance().context
        val pref =
            context.getSharedPreferences(
                SharedPreference.PREFERENCE_KEY,
                Context.MODE_PRIVATE
            )
        pref?.let { preference = pref }
    }

    /**
     * ポケ画面のリロード時間かどうかを判定
     * デフォルトでは自動表示のリロードタイミングは12:05で一日継続する
     * リロードタイミングを逃した場合(バックグラウンド復帰等)には次回のリロードタイミングを更新のみ
     */
    private fun canReloadHome(): Boolean {
        val nextReloadingTime = preference.getLong(AppConst.NEXT_HOME_RELOADING_TIME, now.millis)
        // A missing stored time defaults to the current time, so the check passes. E.g. with
        // today's 12:05 stored, a resume at 12:10 reloads and one at 10:00 does not.
        if (now.millis >= nextReloadingTime) {
            // After a reload the next one is set to tomorrow's 12:05.
            setNextReloadingTime(todaysContentsUpdateTime.plusDays(1).millis)
            return true
        } else {
            // With no reload, the next time is recomputed from now; e.g. at 10:00 this keeps
            // today's 12:05.
            setNextReloadingTime(calculateNextReloadingTime())
            return false
        }
    }

    private fun calculateNextReloadingTime(): Long {
        // Only a time strictly before 12:05 picks today's; e.g. 11:59 gives today 12:05, while
        // exactly 12:05 or 18:00 gives tomorrow 12:05.
        return if (now.millis < todaysContentsUpdateTime.millis) {
            todaysContentsUpdateTime.millis
        } else {
            todaysContentsUpdateTime.plusDays(1).millis
        }
    }

    private fun setNextReloadingTime(nextTime: Long) {
        // apply updates memory at once and writes to disk later, so the next read in this process
        // already sees the value.
        preference.edit().putLong(
            AppConst.NEXT_HOME_RELOADING_TIME, nextTime
        ).apply()
    }

    private fun sendEvent() {
        // Called from onCreate and whenever the tab becomes visible while a view exists.
        viewModel.sendEventToFirebase(
            activity,
            FirebaseAnalyticsEvent.HOME_SCREENVIEW.value
        )
    }

    private fun setDFP() {
        // Needs the view, so it can run only after onCreateView. It issues five ad requests, two
        // home banners and three in-feed slots for the latest articles, each passing the
        // ContextManager context and this fragment.
        val specialBanner = requireView().findViewById<ImageView>(R.id.dfpBannerSpecialContents)
        viewModel.fetchDFPForSpecialContents(ContextManager.getInstance().context, specialBanner, this)
        val secondBanner = requireView().findViewById<ImageView>(R.id.dfpBannerSecondContents)
        viewModel.fetchDFPForSecondContents(ContextManager.getInstance().context, secondBanner, this)
        viewModel.fetchDFPInfeedFirstForLatestArticle(ContextManager.getInstance().context, this)
        viewModel.fetchDFPInfeedSecondForLatestArticle(ContextManager.getInstance().context, this)
        viewModel.fetchDFPInfeedThirdForLatestArticle(ContextManager.getInstance().context, this)
    }
}
