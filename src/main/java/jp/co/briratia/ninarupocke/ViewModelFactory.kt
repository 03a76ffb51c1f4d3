/*
 * Builds the app's view models through one process-wide factory and passes each one this factory's
 * PockeRepository reference. create picks a class by testing the requested type against a fixed
 * list. Only MainViewModel is looked up in a companion map before a new one is built, and article
 * tab view models are cached per tab position. The map lives in the companion object, so stored
 * view models outlive destroyInstance and any factory created afterwards.
 */
package jp.co.briratia.ninarupocke

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.home.ArticleTabViewModel
import jp.co.briratia.ninarupocke.main.MainViewModel
import jp.co.briratia.ninarupocke.menu.ChildInfoEditViewModel
import jp.co.briratia.ninarupocke.mypocke.FavoritePopupViewModel
import jp.co.briratia.ninarupocke.mypocke.FavoriteViewModel
import jp.co.briratia.ninarupocke.mypocke.FollowingAuthorViewModel
import jp.co.briratia.ninarupocke.mypocke.MyPockeViewModel
import jp.co.briratia.ninarupocke.popup.PresentPopupViewModel
import jp.co.briratia.ninarupocke.popup.TabTutorialViewModel
import jp.co.briratia.ninarupocke.present.PresentViewModel
import jp.co.briratia.ninarupocke.review_request.ReviewRequestViewModel
import jp.co.briratia.ninarupocke.search.SearchViewModel
import jp.co.briratia.ninarupocke.webview.WebViewViewModel

class ViewModelFactory private constructor() : ViewModelProvider.NewInstanceFactory() {
    /**
     * Fetched once per factory instance, so every view model this factory makes receives the same
     * repository reference.
     */
    private val repository = PockeRepository.getInstance()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A branch matches when modelClass is the listed class or a supertype of it, and the first
        // match in this order wins. An unlisted class throws IllegalArgumentException, and the
        // result is cast to T without a check.
        return (when {
            modelClass.isAssignableFrom(MainViewModel::class.java) -> {
                // Returns a MainViewModel saved under its class name with addViewModel. create
                // itself never stores one, so until something is saved every call builds a new
                // instance.
                if (hashMapViewModel.containsKey(MainViewModel::class.java.name)) {
                    getViewModel(MainViewModel::class.java.name)
                } else {
                    MainViewModel(repository)
                }
            }
            modelClass.isAssignableFrom(WebViewViewModel::class.java)
            -> WebViewViewModel(repository)
            modelClass.isAssignableFrom(MyPockeViewModel::class.java)
            -> MyPockeViewModel(repository)
            modelClass.isAssignableFrom(FollowingAuthorViewModel::class.java)
            -> FollowingAuthorViewModel(repository)
            modelClass.isAssignableFrom(FavoriteViewModel::class.java)
            -> FavoriteViewModel(repository)
            modelClass.isAssignableFrom(FavoritePopupViewModel::class.java)
            -> FavoritePopupViewModel(repository)
            modelClass.isAssignableFrom(SearchViewModel::class.java)
            -> SearchViewModel(repository)
            modelClass.isAssignableFrom(PockeViewModel::class.java)
            -> PockeViewModel(repository)
            modelClass.isAssignableFrom(ChildInfoEditViewModel::class.java)
            -> ChildInfoEditViewModel(repository)
            modelClass.isAssignableFrom(ReviewRequestViewModel::class.java)
            -> ReviewRequestViewModel(repository)
            modelClass.isAssignableFrom(TabTutorialViewModel::class.java)
            -> TabTutorialViewModel(repository)
            modelClass.isAssignableFrom(PresentViewModel::class.java)
            -> PresentViewModel(repository)
            modelClass.isAssignableFrom(PresentPopupViewModel::class.java)
            -> PresentPopupViewModel(repository)
            else
            -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }) as T
    }

    companion object {
        /**
         * Volatile makes a factory assigned inside the synchronized block visible to other threads
         * doing the unlocked first check in getInstance.
         */
        @Volatile
        private var INSTANCE: ViewModelFactory? = null
        val hashMapViewModel = HashMap<String, ViewModel>() // (ViewModel class name, ViewModel)のペアを保存

        fun getInstance() =
            INSTANCE ?: synchronized(ViewModelFactory::class.java) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two factories.
                INSTANCE ?: ViewModelFactory().also { INSTANCE = it }
            }

        fun destroyInstance() {
            INSTANCE = null
        }

        fun addViewModel(key: String, viewModel: ViewModel) {
            hashMapViewModel[key] = viewModel
        }

        fun getViewModel(key: String): ViewModel? {
            return hashMapViewModel[key]
        }
    }

    /** タブ位置ごとに[ArticleTabViewModel]を生成し、保存済みのものがあればそれを返す **/
    fun getNewArticleTabViewModel(position: Int): ArticleTabViewModel {
        // The key is the class name plus the position, so position 2 gives a key ending in
        // ArticleTabViewModel2, and a second call with 2 returns the object created on the first
        // call.
        val key = ArticleTabViewModel::class.java.name + position
        return if (hashMapViewModel.containsKey(key)) {
            getViewModel(key) as ArticleTabViewModel
        } else {
            ArticleTabViewModel(repository, position).apply {
                addViewModel(key, this)
            }
        }
    }
}
