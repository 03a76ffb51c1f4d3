/*
 * Shows one tab's article list and acts on taps in it. onCreate reads the tab index from the
 * arguments set by newInstance and builds the view model, so the fragment must be created with
 * those arguments before start runs. onCreateView registers observers that swap the RecyclerView
 * adapter whenever the view model emits a full list or a paginated list. Opening an article is
 * passed to openDetail, and a cover tap is logged and then opened in WebViewActivity. The first
 * visible row is saved on pause and before each pagination swap, and restored on resume and after
 * that swap.
 */
package jp.co.briratia.ninarupocke.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.ViewModelFactory
import jp.co.briratia.ninarupocke.data.Article
import jp.co.briratia.ninarupocke.data.Category
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.home.adapter.CategoryArticlesListViewAdapter
import jp.co.briratia.ninarupocke.util.ContextManager
import jp.co.briratia.ninarupocke.webview.WebViewActivity

import kotlinx.android.synthetic.main.fragment_article_tab.*

import java.util.ArrayList

private const val ARG_TABINDEX = "tabindex"

class ArticleTabFragment : Fragment(), HomeTransitionNavigator {

    companion object {
        private const val LATEST_ARTICLE_LIST_HEIGHT = 123

        @JvmStatic
        fun newInstance(tabIndex: Int) = ArticleTabFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_TABINDEX, tabIndex)
            }
        }
    }

    /**
     * Null until onCreate reads the arguments, and never reset after that.
     */
    var tabIndex : Int? = null

    lateinit var viewModel: ArticleTabViewModel

    lateinit var categoryArticlesListViewAdapter: CategoryArticlesListViewAdapter
    /**
     * Index of the first visible row, 0 at first so the list starts at the top. Example: rows 8 to
     * 12 showing at pause gives 8, and resume scrolls back to row 8.
     */
    private var currentScrollPosition: Int = 0

    private lateinit var viewManager: RecyclerView.LayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Without arguments no view model is built here, and start below needs one.
        arguments?.let {
            tabIndex = it.getInt(ARG_TABINDEX)
            tabIndex?.let {
                viewModel = ViewModelFactory.getInstance()
                    .getNewArticleTabViewModel(it)
            }
        }

        // The category observer inside start uses the fragment's lifecycle, not the view's, so it
        // keeps running while the view is destroyed and rebuilt.
        viewModel.start(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_article_tab, container, false)

        // Clears the last-page flag, so a recreated view can ask for further pages again.
        viewModel.checkTofetch()
        // Empty placeholder adapter until the first list emission replaces it in observeViewModel.
        categoryArticlesListViewAdapter = CategoryArticlesListViewAdapter(ArrayList(), viewModel)
        observeViewModel()

        // The view model requests the ad only once, so later calls from a recreated view do
        // nothing.
        setDFP()

        return view
    }

    override fun onResume() {
        super.onResume()
        // Redraws the existing adapter, for example so like counts read from the repository are
        // current, then returns to the saved row.
        refreshRecyclerView()
        setScrollPosition()
    }

    /**
     * The view model counts the ad impression at most once, so repeated visibility changes are
     * harmless. A pager may call this before onCreate, when there is no view model yet.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && ::viewModel.isInitialized) {
            viewModel.recordImpression()
        }
    }

    override fun onPause() {
        super.onPause()
        saveScrollPosition()
    }

    private fun observeViewModel() {
        // Every full-list emission, including an inserted ad, rebuilds the layout manager and
        // adapter, which starts the list from the top. The observers live as long as this view.
        viewModel.categoryArticleListItems.observe(viewLifecycleOwner, Observer {
            viewManager = LinearLayoutManager(activity as Context)
            categoryArticleListView.layoutManager = viewManager
            categoryArticlesListViewAdapter = CategoryArticlesListViewAdapter(it, viewModel)
            categoryArticleListView.adapter = categoryArticlesListViewAdapter
            categoryArticlesListViewAdapter.notifyDataSetChanged()
        })

        viewModel.categoryArticlesListInPagination.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { items ->
                saveScrollPosition()
                categoryArticlesListViewAdapter = CategoryArticlesListViewAdapter(items, viewModel)
                categoryArticleListView.adapter = categoryArticlesListViewAdapter
                categoryArticlesListViewAdapter.notifyDataSetChanged()
                setScrollPosition()
            }
        })

        viewModel.openDetailEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { article ->
                openDetail(article, activity)
            }
        })

        viewModel.openUrlEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { category ->
                openCategoryPage(category)
            }
        })
    }

    private fun refreshRecyclerView() {
        categoryArticleListView.adapter?.notifyDataSetChanged()
    }

    private fun saveScrollPosition() {
        (categoryArticleListView.layoutManager as? LinearLayoutManager)?.apply {
            currentScrollPosition = findFirstVisibleItemPosition()
        }
    }

    private fun setScrollPosition() {
        categoryArticleListView.layoutManager?.scrollToPosition(currentScrollPosition)
    }

    private fun openCategoryPage(category: Category) {
        val context = ContextManager.getInstance().context
        val eventMap = mutableMapOf<String, String>()
        // If the view model has no category yet, toString on the null name gives the text "null".
        // The same applies to a missing cover link.
        eventMap[context.getString(R.string.event_key_tab_screen_name)] = viewModel.category?.name.toString()
        eventMap[context.getString(R.string.event_key_url)] = category.coverLinkUrl.toString()

        // The analytics event is sent before the page is opened, so it is logged even if starting
        // the activity fails.
        viewModel.sendEventToFirebase(
            ContextManager.getInstance().context,
            FirebaseAnalyticsEvent.TAB_TAP_BANNER.value, eventMap
        )

        val intent = Intent(activity as Context, WebViewActivity::class.java)
        // The page URL extra carries the category's cover link, possibly null.
        intent.putExtra(WebViewActivity.EXTRA_PAGE_URL, category.coverLinkUrl)
        startActivity(intent)
    }

    private fun setDFP() {
        // Uses the app-wide context from ContextManager and the fragment as lifecycle owner for
        // the ad observer.
        viewModel.fetchDFPInfeedIfNeeded(ContextManager.getInstance().context, this)
    }

}
