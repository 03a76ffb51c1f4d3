/*
 * Tests the category pages of the home pager. Pager pages 1 to 5 are ArticleTabFragments whose
 * view model list starts with a CategoryCover, followed by articles with an ad item among them.
 * The helpers wait until a page's list has loaded, lay out its RecyclerView by hand at 480×300 px
 * so that rows are bound even off screen, and collect the activities a tap started. The tests
 * cover the cover row, paging and failed page requests, ad placement and impressions, taps,
 * rebinding of recycled rows, tab selection, and scroll restoring.
 */
package jp.co.briratia.ninarupocke.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.util.concurrent.TimeUnit
import jp.co.briratia.ninarupocke.AppTestBase
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.ArticleTabCategoryArticle
import jp.co.briratia.ninarupocke.data.ArticleTabDfp
import jp.co.briratia.ninarupocke.data.CategoryCover
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.main.MainActivity
import jp.co.briratia.ninarupocke.main.TabAdapter
import jp.co.briratia.ninarupocke.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class CategoryTabTest : AppTestBase() {

    /**
     * Page 0 of TabAdapter is HomeFragment, so category pages are numbered from 1. The helper
     * waits both for the pager to have instantiated the page and for that page's list to be
     * loaded.
     */
    private fun tab(activity: MainActivity, page: Int): ArticleTabFragment {
        val adapter = activity.findViewById<ViewPager>(R.id.viewPager).adapter as TabAdapter
        idleUntil { (adapter.getFragment(page) as? ArticleTabFragment)?.viewModel?.categoryArticleListItems?.value != null }
        return adapter.getFragment(page) as ArticleTabFragment
    }

    private fun list(fragment: ArticleTabFragment) = fragment.requireView().findViewById<RecyclerView>(R.id.categoryArticleListView)

    /** The row view of [position], laid out as the list shows it. */
    private fun row(fragment: ArticleTabFragment, position: Int): View {
        // scrollToPosition only records the target; the holder exists only after the layout call
        // that follows.
        list(fragment).scrollToPosition(position)
        layout(fragment)
        return list(fragment).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun layout(fragment: ArticleTabFragment): Int {
        val list = list(fragment)
        // The fixed 480×300 size lets the list bind rows whether or not its page is on screen; the
        // first visible position returned serves as the scroll measure.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 300)
        return (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    /**
     * Drains every started intent and keeps only those for cls, so a later call sees only
     * activities started after this one.
     */
    private fun startedOf(activity: MainActivity, cls: Class<*>) =
        generateSequence { nextStarted(activity) }.filter { it.component?.className == cls.name }.toList()

    @Test
    fun eachTabShowsItsCategoryWithTheCoverFirst() {
        val activity = launchHome()

        // Pages 1 to 5 map to the five categories in the listed order.
        val names = (1..5).map { tab(activity, it).viewModel.category!!.name }
        val items = tab(activity, 1).viewModel.categoryArticleListItems.value!!

        assertEquals(listOf("かわいい", "あるある", "笑える", "なるほど", "泣ける"), names)
        assertTrue(items[0] is CategoryCover)
        assertTrue(items.drop(1).filterNot { it is ArticleTabDfp }.all { it is ArticleTabCategoryArticle })
        // A second getAllCategoriesIfNeeded after loading must leave the very same value object.
        // The 500 ms idle with a condition that never holds gives any request time to land.
        val loaded = PockeRepository.getInstance().categoriesForTab.value
        activity.viewModel.getAllCategoriesIfNeeded()
        jp.co.briratia.ninarupocke.host.AndroidHost.idleUntil(500) { false }
        org.junit.Assert.assertSame(loaded, PockeRepository.getInstance().categoriesForTab.value)
    }

    @Test
    fun coverIsHiddenWithoutAnImageAndItsTapOpensTheLink() {
        registerChild()
        val activity = launchHome()

        // Page 5's category has no cover image, so its cover view is GONE.
        assertEquals(View.GONE, row(tab(activity, 5), 0).findViewById<View>(R.id.categoryCoverImageView).visibility)
        val cover = row(tab(activity, 1), 0).findViewById<View>(R.id.categoryCoverImageView)
        assertEquals(View.VISIBLE, cover.visibility)
        cover.performClick()

        assertEquals("https://site.example/category_for_tab/1", startedOf(activity, WebViewActivity::class.java).single().getStringExtra("PAGE_URL"))
        // The banner event carries the name of the tab it was tapped on.
        assertTrue(events().any { it.startsWith("Tab_tap_banner") && it.contains("tab_screen_name=かわいい") })
    }

    @Test
    fun bindingTheLastRowLoadsTheNextPageUntilAnEmptyPage() {
        val activity = launchHome()
        val fragment = tab(activity, 2)
        val vm = fragment.viewModel
        val firstPage = vm.categoryArticleListItems.value!!.count { it is ArticleTabCategoryArticle }

        // Binding the last row is what triggers loading the next page.
        row(fragment, list(fragment).adapter!!.itemCount - 1)
        // The first page has the cover, the ad and 10 articles, 12 rows in all, so more than 12
        // rows means the second page arrived.
        idleUntil { list(fragment).adapter!!.itemCount > firstPage + 2 }
        val articles = (list(fragment).adapter as jp.co.briratia.ninarupocke.home.adapter.CategoryArticlesListViewAdapter).itemCount
        row(fragment, articles - 1)
        // Fixed idle of 800 ms, giving any further page request time to answer.
        AndroidHostIdle()
        row(fragment, articles - 1)
        AndroidHostIdle()

        assertEquals(10, firstPage)
        // The first page brings 10 articles and the next brings 4; a later empty page adds
        // nothing, so the count stays at 14.
        assertEquals(14, vm.categoryArticleListItems.value!!.count { it is ArticleTabCategoryArticle })
        assertTrue(eventNames().count { it == "Tab_load_articles" } >= 2)
    }

    @Test
    fun aFailedPageRequestDoesNotStopTheNextPages() {
        val activity = launchHome()
        val fragment = tab(activity, 2)
        // With the backend stopped, the next page request fails and is logged as an exception.
        backend.BackendServer.stop(server.baseUrl)

        row(fragment, list(fragment).adapter!!.itemCount - 1)
        idleUntil { log("FirebaseCrashlytics").any { it.startsWith("exception") } }
        // Restarted at the same base URL, so the Retrofit already built still reaches it.
        server = backend.BackendServer.start(server.baseUrl)
        // Rows are bound again, as the tab's onResume does.
        list(fragment).adapter!!.notifyDataSetChanged()
        row(fragment, list(fragment).adapter!!.itemCount - 1)

        // More than 10 articles shows that paging resumed after the failure.
        idleUntil { fragment.viewModel.categoryArticleListItems.value!!.count { it is ArticleTabCategoryArticle } > 10 }
    }

    @Test
    fun aCategoryWithNoArticlesShowsItsCoverAlone() {
        val activity = launchHome()
        val fragment = tab(activity, 1)
        // Waits for the ad item at index 2 so that the replacement below happens after the ad has
        // arrived.
        idleUntil { fragment.viewModel.categoryArticleListItems.value!![2] is ArticleTabDfp }
        val repo = PockeRepository.getInstance()
        val categories = repo.categoriesForTab.value!!.categories

        // The categories come again with the first tab's articles gone; its ad is already here.
        @Suppress("UNCHECKED_CAST")
        (repo.categoriesForTab as androidx.lifecycle.MutableLiveData<jp.co.briratia.ninarupocke.data.CategoriesForTab>).value =
            jp.co.briratia.ninarupocke.data.CategoriesForTab(listOf(categories[0].copy(articles = emptyList())) + categories.drop(1))
        layout(fragment)

        // A single row: with no articles, the ad item is dropped along with them and only the
        // cover stays.
        assertEquals(1, list(fragment).adapter!!.itemCount)
        assertTrue(row(fragment, 0).findViewById<View>(R.id.categoryCoverImageView).isShown)
    }

    /**
     * Idles for 800 ms of real time; the returned result is ignored.
     */
    private fun AndroidHostIdle() = jp.co.briratia.ninarupocke.host.AndroidHost.idleUntil(800) { false }

    @Test
    fun tabAdSitsAtRowTwoAndCountsItsImpressionWhenShown() {
        val activity = launchHome()
        val fragment = tab(activity, 1)
        idleUntil { fragment.viewModel.categoryArticleListItems.value!![2] is ArticleTabDfp }

        // Making page 1 current is what marks it visible and logs the ad impression.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        ShadowLooper.idleMainLooper()

        assertTrue(log("Ads").any { it.startsWith("impression /pocke/tab_infeed_kawaii") })
        // A pager may mark a page visible before the page is created.
        ArticleTabFragment.newInstance(0).userVisibleHint = true
        // Page 3's list is checked to hold no ad item.
        assertFalse(tab(activity, 3).viewModel.categoryArticleListItems.value!!.any { it is ArticleTabDfp })
    }

    @Test
    fun tappingAnArticleMarksItReadAndOpensIt() {
        registerChild()
        val activity = launchHome()
        val fragment = tab(activity, 3)
        // Index 1 is the first article, right after the cover.
        val item = fragment.viewModel.categoryArticleListItems.value!![1] as ArticleTabCategoryArticle

        row(fragment, 1).findViewById<View>(R.id.categoryArticlesListItem).performClick()

        assertEquals(item.article.article!!.babyNetUrl, startedOf(activity, WebViewActivity::class.java).single().getStringExtra("PAGE_URL"))
        // The tap stores the article as read in the repository, besides opening its URL.
        assertTrue(PockeRepository.getInstance().isReadStatus(item.article.article!!.id))
        assertTrue(events().any { it.startsWith("Tab_tap_article") && it.contains("article_id=${item.article.article!!.id}") })
    }

    @Test
    fun tappingTheAdRowOpensItsLink() {
        registerChild()
        val activity = launchHome()
        val fragment = tab(activity, 2)
        idleUntil { fragment.viewModel.categoryArticleListItems.value!![2] is ArticleTabDfp }

        row(fragment, 2).findViewById<View>(R.id.categoryArticlesListItem).performClick()

        // The ad row at index 2 opens its own link in WebViewActivity.
        assertEquals("https://site.example/writer/4", startedOf(activity, WebViewActivity::class.java).single().getStringExtra("PAGE_URL"))
    }

    @Test
    fun aRecycledRowShowsItsOwnArticlesReadAndLikedState() {
        val activity = launchHome()
        val fragment = tab(activity, 4)
        val read = (fragment.viewModel.categoryArticleListItems.value!![1] as ArticleTabCategoryArticle).article.article!!
        // Makes the article at index 1 both read and liked, while the article at index 2 stays
        // unread and not liked.
        PockeRepository.getInstance().createLocalReadArticle(read)
        jp.co.briratia.ninarupocke.data.source.local.UserLikeHistoriesDao.createOrUpdate(read.id)
        row(fragment, 1)
        val holder = list(fragment).findViewHolderForAdapterPosition(1)!!
        val adapter = list(fragment).adapter!!
        val title = holder.itemView.findViewById<android.widget.TextView>(R.id.categoryArticlesArticleTitle)
        val heart = holder.itemView.findViewById<android.widget.ImageView>(R.id.categoryArticlesLikeIcon)

        // Binding the same holder first with the read row, then with the unread one, checks that
        // rebinding resets the title weight and the heart icon rather than keeping the previous
        // row's state.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(null, title.typeface)
        adapter.onBindViewHolder(holder, 2)

        assertEquals(android.graphics.Typeface.BOLD, title.typeface?.style)
        assertEquals(R.drawable.home_list_follow_off_heart_icon, org.robolectric.Shadows.shadowOf(heart.drawable).createdFromResId)
    }

    @Test
    fun selectingATabColoursItAndLogsIt() {
        val activity = launchHome()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)

        tabs.getTabAt(4)!!.select()

        // The span that is applied last decides the title colour, so the check reads the last
        // ForegroundColorSpan.
        val text = tabs.getTabAt(4)!!.text as SpannableString
        assertEquals(Color.WHITE, text.getSpans(0, text.length, ForegroundColorSpan::class.java).last().foregroundColor)
        // The white title stands on a block of the tab's colour: the indicator fills the tab.
        assertEquals(TabLayout.INDICATOR_GRAVITY_STRETCH, tabs.tabIndicatorGravity)
        // The selection event names the tab that was switched to.
        assertTrue(events().any { it.startsWith("Tab_selected") && it.contains("tab_transition=なるほど") })
    }

    @Test
    fun reselectingATabScrollsItsListToTheTop() {
        val activity = launchHome()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        val fragment = tab(activity, 1)
        // Selects the tab first so that the later select counts as a reselect.
        tabs.getTabAt(1)!!.select()
        row(fragment, 9)

        // Confirms the list really scrolled before the reselect.
        assertTrue(layout(fragment) > 0)
        tabs.getTabAt(1)!!.select()
        // Two seconds of looper time let the smooth scroll back to the top finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        assertEquals(0, layout(fragment))
    }

    @Test
    fun scrollPositionIsKeptAcrossPauseAndResume() {
        val activity = launchHome()
        val fragment = tab(activity, 4)
        row(fragment, list(fragment).adapter!!.itemCount - 1)
        val position = layout(fragment)

        // onPause saves the scroll position; scrolling to row 0 in between checks that onResume
        // restores the saved position rather than leaving the list at the top.
        fragment.onPause()
        row(fragment, 0)
        fragment.onResume()
        layout(fragment)

        // A position past 3 shows that the list really scrolled before the pause.
        assertTrue(position > 3)
        assertTrue(list(fragment).layoutManager!!.findViewByPosition(position)!!.isShown)
    }
}
