/*
 * Loads the followed authors from the repository on a background thread and exposes them, together
 * with error state and one-shot open-page events, as LiveData for FollowingAuthorFragment. start
 * triggers a fetch. Each success clears both error values and replaces the list, and each failure
 * sets them and reports the throwable. openDetailArticle throttles taps, so at most one page-open
 * event is emitted per CLICK_DISABLED_DURATION window.
 */
package jp.co.briratia.ninarupocke.mypocke

import android.content.Context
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
import jp.co.briratia.ninarupocke.data.FollowingAuthor
import jp.co.briratia.ninarupocke.data.FollowingAuthorData
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.util.AppConst
import jp.co.briratia.ninarupocke.util.ContextManager

class FollowingAuthorViewModel(private val repo: PockeRepository, private val context: Context = ContextManager.getInstance().context): PockeViewModel(repo) {
	/**
	 * Holds the fetch subscriptions; clearing it in onCleared stops a late response from being
	 * delivered to a ViewModel that is gone.
	 */
	private val disposable = CompositeDisposable()

	private val _followingAuthors = MutableLiveData<List<FollowingAuthorData>>()
	val followingAuthors: LiveData<List<FollowingAuthorData>>
		get() = _followingAuthors


	private val _openDetailEvent = MutableLiveData<Event<String>>()
	val openDetailEvent: LiveData<Event<String>>
		get() = _openDetailEvent

	private val _apiError = MutableLiveData<Boolean>()
	val apiError: LiveData<Boolean>
		get() = _apiError

	private val _error = MutableLiveData<Throwable>()
	val error: LiveData<Throwable>
		get() = _error

	/**
	 * False while the tap cooldown runs; read and reset only on the main thread.
	 */
	private var isClickable = true

	override fun onCleared() {
		super.onCleared()
		disposable.clear()
	}

	fun start() {
		fetchAllData()
	}

	fun openDetailArticle(url: String) {
		// Taps during the cooldown are dropped, not queued.
		if (!isClickable) {
			return
		}
		isClickable = false
		_openDetailEvent.value = Event(url)
		val handler = Handler(Looper.getMainLooper())
		// The handler uses the main looper, so the runnable resets the flag on the same thread
		// that reads it.
		handler.postDelayed(runnable, AppConst.CLICK_DISABLED_DURATION)
	}

	fun hasNewUnreadArticle(newArticleIDs: List<Int>): Boolean {
		return repo.hasNewUnreadArticle(newArticleIDs)
	}

	private fun fetchAllData() {
		// Each call starts a new thread for the request and delivers the result on the main
		// thread, which is why the list can be assigned with value while the error fields use
		// postValue.
		disposable.add(
			repo
				.getFollowingAuthors()
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object : DisposableSingleObserver<FollowingAuthor>() {
					override fun onSuccess(response: FollowingAuthor) {
						_apiError.postValue(false)
						// Posting null clears any earlier error, so observers see no failure after
						// a successful reload.
						_error.postValue(null)
						_followingAuthors.value = response.followingAuthors
					}

					override fun onError(e: Throwable) {
						_apiError.postValue(true)
						_error.postValue(e)
						// errorReporter is inherited from PockeViewModel.
						errorReporter.sendApiError(e)
					}
				})
		)
	}

	// Re-enables clicks after the delay set in openDetailArticle
	private val runnable = Runnable {
		isClickable = true
	}
}
