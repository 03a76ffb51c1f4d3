/*
 * Loads every author for the search authors tab from PockeRepository and publishes company
 * channels followed by normal authors through allAuthors. Only start() triggers the fetch. Success
 * clears apiError and error, and failure sets both and reports the error. openAuthorDetail emits
 * the page URL as an Event and ignores further taps for AppConst.CLICK_DISABLED_DURATION. The
 * subscription lives in a CompositeDisposable that onCleared clears.
 */
package jp.co.briratia.ninarupocke.search

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import jp.co.briratia.ninarupocke.Event
import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.data.AuthorList
import jp.co.briratia.ninarupocke.data.SearchAuthorsList
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.util.AppConst

class SearchViewModel(private val repo: PockeRepository) : PockeViewModel(repo) {

    private val _openAuthorDetailEvent = MutableLiveData<Event<String>>()
    val openAuthorDetailEvent: LiveData<Event<String>> = _openAuthorDetailEvent

    private val disposable = CompositeDisposable()
    private val _allAuthors = MutableLiveData<List<AuthorList>>()
    val allAuthors: LiveData<List<AuthorList>> = _allAuthors
    private val _apiError = MutableLiveData<Boolean>()
    val apiError: LiveData<Boolean> = _apiError
    private val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error

    fun start() {
        fetchAllData()
    }

    /**
     * The runnable sets this back to true after the delay, so every tap in between is dropped.
     */
    private var isClickable = true
    private val runnable = Runnable {
        isClickable = true
    }

    fun openAuthorDetail(authorPageUrl: String) {
        if (isClickable) {
            isClickable = false
            // Set with value, so this must run on the main thread.
            _openAuthorDetailEvent.value = Event(authorPageUrl)
            Handler(Looper.getMainLooper()).postDelayed(runnable, AppConst.CLICK_DISABLED_DURATION)
        }
    }


    /**
     * Each call adds another subscription. Work runs on a new thread and results arrive on the
     * main thread, which lets onSuccess set _allAuthors.value directly.
     */
    private fun fetchAllData() {
        disposable.add(repo.getAllAuthors()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SearchAuthorsList>() {
                    override fun onSuccess(searchAuthorsList: SearchAuthorsList) {
                        _apiError.postValue(false)
                        _error.postValue(null)

                        // authors タブ以下で、セクションヘッダーを表示する位置を記録
                        // firstInTheAuthorType が true だったら、そのリストの先頭で isCompanyChannel に応じたヘッダーを表示
                        if (searchAuthorsList.companyChannels.isNotEmpty()) {
                            // These flags change the fetched items in place. With two channels and
                            // three authors, merged indexes 0 and 2 are flagged.
                            searchAuthorsList.companyChannels.first().firstInTheAuthorType = true
                        }
                        if (searchAuthorsList.normalAuthors.isNotEmpty()) {
                            searchAuthorsList.normalAuthors.first().firstInTheAuthorType = true
                        }

                        // Company channels always come first, and the adapter's positions index
                        // this merged list.
                        _allAuthors.value = searchAuthorsList.companyChannels + searchAuthorsList.normalAuthors
                    }

                    override fun onError(e: Throwable) {
                        _apiError.postValue(true)
                        _error.postValue(e)
                        errorReporter.sendApiError(e)
                    }
                }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes a pending fetch, so its callbacks cannot fire after the view model is gone.
        disposable.clear()
    }

}
