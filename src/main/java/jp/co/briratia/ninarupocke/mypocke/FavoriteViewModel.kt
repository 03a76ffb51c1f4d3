/*
 * Supplies the favorite article list to FavoriteFragment and turns article taps into url events
 * for it.
 */
package jp.co.briratia.ninarupocke.mypocke

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import jp.co.briratia.ninarupocke.Event
import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.data.source.local.FavoriteEntity

class FavoriteViewModel(private val repo: PockeRepository) : PockeViewModel(repo) {

    private val disposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    private val _favoriteArticles = MutableLiveData<List<FavoriteEntity>>()
    val favoriteArticles: LiveData<List<FavoriteEntity>>
        get() = _favoriteArticles

    private val _onClickFavoriteArticle = MutableLiveData<Event<String>>()
    val onClickFavoriteArticle: LiveData<Event<String>>
        get() = _onClickFavoriteArticle

    fun start() {
        loadFavoriteArticles()
    }

    fun onClickFavoriteArticle(url: String) {
        // A new Event wraps each url, and the fragment reads it through getContentIfNotHandled.
        _onClickFavoriteArticle.value = Event(url)
    }

    private fun loadFavoriteArticles() {
        // Reads the repository synchronously and sets value directly, which LiveData allows only
        // on the main thread; start is called from the fragment's onResume.
        _favoriteArticles.value = repo.getFavoriteArticles()
    }
}
