/*
 * Builds and updates one tab's list, with the category cover first, then the category's articles,
 * with an optional ad at index 2. The list comes from the repository's categories for this tab
 * index and is published on categoryArticleListItems. Later pages are appended to that same list
 * and published as one-off events on categoryArticlesListInPagination. Taps on articles and cover
 * links become events, guarded by a shared click lock that a delayed runnable lifts. start must
 * run first, since pagination needs the category that the categories observer sets. After each
 * list change the view model registers itself with ViewModelFactory.
 */
package jp.co.briratia.ninarupocke.home

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.android.gms.ads.formats.NativeCustomTemplateAd

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import jp.co.briratia.ninarupocke.Event
import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.ViewModelFactory
import jp.co.briratia.ninarupocke.data.Article
import jp.co.briratia.ninarupocke.data.ArticleTabCategoryArticle
import jp.co.briratia.ninarupocke.data.ArticleTabDfp
import jp.co.briratia.ninarupocke.data.ArticleTabListItem
import jp.co.briratia.ninarupocke.data.Category
import jp.co.briratia.ninarupocke.data.CategoryArticle
import jp.co.briratia.ninarupocke.data.CategoryCover
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.util.AppConst

class ArticleTabViewModel( private val repo : PockeRepository, private val tabIndex: Int) : PockeViewModel(repo) {

    /**
     * Holds the page requests, and onCleared drops them.
     */
    private val disposable = CompositeDisposable()
    private val _categoryArticleListItems = MutableLiveData<List<ArticleTabListItem>>()
    private var _categoryArticlesListInPagination = MutableLiveData<Event<List<ArticleTabListItem>>>()
    private var _currentItemsInPagination: List<ArticleTabListItem> = ArrayList()

    private val _openDetailEvent = MutableLiveData<Event<Article>>()
    private val _openUrlEvent = MutableLiveData<Event<Category>>()

    /**
     * isFetching blocks a second page request while one is pending. isTheLastPage is set by an
     * empty page and cleared by checkTofetch.
     */
    private var isFetching: Boolean = false
    private var isTheLastPage: Boolean = false
    /**
     * Both flags are set once per view model and never cleared.
     */
    private var isDfpInfeedAlreadyRequested: Boolean = false
    private var isAlreadyCountedImpression: Boolean = false

    /**
     * One lock shared by openDetailArticle and openLink, so a tap on either blocks both until the
     * runnable sets it back.
     */
    private var isClickable = true
    private val runnable = Runnable {
        try {
            isClickable = true
        } catch (e: IllegalStateException) {
        }
    }

    val categoryArticleListItems: LiveData<List<ArticleTabListItem>> = _categoryArticleListItems
    val categoryArticlesListInPagination: LiveData<Event<List<ArticleTabListItem>>> =
        _categoryArticlesListInPagination
    val openDetailEvent: LiveData<Event<Article>> = _openDetailEvent
    val openUrlEvent: LiveData<Event<Category>> = _openUrlEvent

    /**
     * Null until the first categories emission, and getCategoryArticlesInPagination dereferences
     * it with !!.
     */
    var category: Category? = null
    /**
     * The repository fills this with the ad, and fetchDFPInfeedIfNeeded observes it.
     */
    private var dfpInfeedAd = MutableLiveData<NativeCustomTemplateAd>()

    fun start(lifecycleOwner: LifecycleOwner) {
        observeCategoriesForTab(lifecycleOwner)
    }

    /**
     * lastOrder goes to the repository to pick the next page. The request runs on a new thread and
     * its result is handled on the main thread.
     */
    fun getCategoryArticlesInPagination(lastOrder: Int) {
        if (isFetching || isTheLastPage) return
        isFetching = true

        disposable.add(
            repo.getCategoryArticle(category!!.id, lastOrder)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CategoryArticle>() {
                    override fun onSuccess(categoryArticle: CategoryArticle) {
                        isFetching = false
                        if (categoryArticle.categoryArticles.isEmpty()) {
                            isTheLastPage = true
                        }

                        // Appends to the very list held by _categoryArticleListItems, which is an
                        // ArrayList from observeCategoriesForTab, so the cast holds. Example:
                        // cover, ad and 10 articles (12 items) plus a page of 10 gives 22 items.
                        val items = _categoryArticleListItems.value!! as MutableList<ArticleTabListItem>
                        items.addAll(_currentItemsInPagination)
                        categoryArticle.categoryArticles.forEach {
                            items.add(ArticleTabCategoryArticle(it))
                        }

                        // Sent as a pagination event rather than through categoryArticleListItems,
                        // so the fragment keeps its scroll position.
                        _categoryArticlesListInPagination.value = Event(items)

                        retainViewModel()
                    }

                    override fun onError(e: Throwable) {
                        // A failed page may be asked for again.
                        isFetching = false
                        errorReporter.sendApiError(e)
                    }
                })
        )
    }

    /**
     * Requests the ad and adds the observer only on the first call. When the ad arrives it is
     * inserted if the list is ready.
     */
    fun fetchDFPInfeedIfNeeded(context: Context, lifecycleOwner: LifecycleOwner) {
        if (!isDfpInfeedAlreadyRequested) {
            repo.getDfpInfeedForTab(context, dfpInfeedAd, tabIndex)
            dfpInfeedAd.observe(lifecycleOwner, Observer {
                insertDfpInfeed(it)
            })
            isDfpInfeedAlreadyRequested = true
        }
    }

    fun recordImpression() {
        if (isAlreadyCountedImpression) return
        _categoryArticleListItems.value?.let {
            // the ad sits at DFP_INFEED_POSITION_INDEX, so the list must be longer than that index
            if (it.size <= DFP_INFEED_POSITION_INDEX) return
            // If index 2 holds an article rather than the ad, nothing is counted, and a later call
            // may count it.
            val dfpInformation = it[DFP_INFEED_POSITION_INDEX] as? ArticleTabDfp
            if (dfpInformation != null) {
                dfpInformation.article.dfp?.recordImpression()
                isAlreadyCountedImpression = true
            }
        }
    }

    fun getLocalLikeCount(articleId: Int): Int {
        return repo.getLocalLikeCount(articleId)
    }

    /**
     * Emits the event and then locks taps for AppConst.CLICK_DISABLED_DURATION, so repeated taps
     * inside that time are dropped.
     */
    fun openDetailArticle(article: Article) {
        if (isClickable) {
            isClickable = false
            _openDetailEvent.value = Event(article)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(runnable, AppConst.CLICK_DISABLED_DURATION)
        }
    }

    fun openLink(category: Category) {
        if (isClickable) {
            isClickable = false
            _openUrlEvent.value = Event(category)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(runnable, AppConst.CLICK_DISABLED_DURATION)
        }
    }

    fun checkTofetch() {
        isTheLastPage = false
    }

    private fun observeCategoriesForTab(lifecycleOwner: LifecycleOwner) {
        repo.categoriesForTab.observe(lifecycleOwner, Observer {
            val items = ArrayList<ArticleTabListItem>()
            // tabIndex must be a valid index into the categories. Each emission builds a fresh
            // list, which drops any appended pages.
            it.categories[tabIndex].articles.forEach {
                items.add(ArticleTabCategoryArticle(it))
            }

            category = it.categories[tabIndex]

            // Example: 5 articles become a 6-item list with the cover at 0, and an ad then makes
            // it 7.
            items.add(0, CategoryCover(it.categories[tabIndex]))
            _categoryArticleListItems.value = items
            // An ad that arrived before the categories is placed now.
            insertDfpInfeed(dfpInfeedAd.value)

            retainViewModel()
        })
    }

    private fun retainViewModel() {
        // Registered under the class name, which is the same key for every tab.
        ViewModelFactory.addViewModel(ArticleTabViewModel::class.java.name, this)
    }

    private fun insertDfpInfeed(dfpData: NativeCustomTemplateAd?) {
        val currentArticleList = _categoryArticleListItems.value

        // The ad goes after the cover and the first article, so a cover alone takes no ad.
        if (currentArticleList == null || currentArticleList.size < DFP_INFEED_POSITION_INDEX) return
        if (dfpData == null) return

        // The check on index 2 stops a second ad on repeated calls. Example: with only the cover
        // and one article (size 2), the ad is appended at the end, giving size 3.
        if (currentArticleList.size < 3 || currentArticleList[DFP_INFEED_POSITION_INDEX].viewType != ArticleTabListViewType.VIEW_TYPE_DFP) {
            // The ad is wrapped in an Article whose other fields are null or false.
            val dfpArticle = Article(
                null,
                null,
                false,
                null,
                dfpData
            )

            val newArticleList: MutableList<ArticleTabListItem> =
                _categoryArticleListItems.value!! as MutableList<ArticleTabListItem>
            newArticleList.add(DFP_INFEED_POSITION_INDEX, ArticleTabDfp(dfpArticle))
            // Setting the same, now changed list again makes the fragment rebuild its adapter.
            _categoryArticleListItems.value = newArticleList
            retainViewModel()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels pending page requests, so no callback touches the lists after clearing.
        disposable.clear()
    }

    companion object{
        val TAG: String = ArticleTabViewModel::class.java.simpleName
        /**
         * Row of the ad, after the cover at 0 and the first article at 1.
         */
        private const val DFP_INFEED_POSITION_INDEX = 2
    }

}
