/*
 * Provides shared article-read and author-follow logic for screen view models, passing storage,
 * network and analytics calls to the injected PockeRepository. Marking an article read writes a
 * local record first, then posts the read to the server in the background and reports only
 * failures. Toggling a follow logs an analytics event, checks the local follow record, and sends a
 * create or delete request. The local record and the isFollowingState LiveData change only after
 * the server replies, and these callbacks run on the Android main thread.
 */
package jp.co.briratia.ninarupocke

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.drawee.view.SimpleDraweeView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.co.briratia.ninarupocke.data.Article
import jp.co.briratia.ninarupocke.data.ArticleData
import jp.co.briratia.ninarupocke.data.AuthorData
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.di.DaggerApiComponent
import jp.co.briratia.ninarupocke.util.loadImageWithAnimation

/**
 * ポケこ内の各viewModelに共通の処理を定義
 * ポケこと名のつくviewModelに処理が重複する場合は継承元にする
 **/
open class PockeViewModel(private val repo: PockeRepository) : ViewModel() {
    /**
     * Filled by the Dagger injection in init and used by every onError handler to report failed
     * API calls.
     */
    @Inject
    lateinit var errorReporter: ErrorReporter
    /**
     * Holds the read-article subscriptions so that onCleared can cancel any that are still pending
     * when the view model is discarded.
     */
    private val disposable = CompositeDisposable()
    /**
     * Private mutable backing for isFollowingState; only the follow callbacks below write it, and
     * they run on the main thread.
     */
    private val _isFollowingState = MutableLiveData<Boolean>()
    val isFollowingState: LiveData<Boolean> = _isFollowingState

    init {
        // Runs at construction, so errorReporter is set before any request callback can reach it.
        DaggerApiComponent.create().inject(this)
    }

    fun changeArticleToReadStatus(articleData: ArticleData?) {
        articleData?.let {
            // For an unread article, the local record is written at once without waiting for the
            // server, and the server call's success result is ignored.
            if (!isReadStatus(it.id)) {
                repo.createLocalReadArticle(it)

                disposable.add(
                        repo.createRemoteReadArticle(articleData.id)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : DisposableSingleObserver<Article>() {
                                    override fun onSuccess(t: Article) {

                                    }

                                    override fun onError(e: Throwable) {
                                        errorReporter.sendApiError(e)
                                    }
                                })

                )
            } else {
                // すでに既読のときで、BabyNetでも既読のときはレコードを追加しない
                if (!isArticleUrlRegistered(articleData.babyNetUrl ?: "")) {
                    repo.createLocalReadArticle(it)
                }
            }
        }
    }

    fun isReadStatus(articleId: Int) = repo.isReadStatus(articleId)

    fun isArticleUrlRegistered(articleUrl: String) = repo.isArticleUrlRegistered(articleUrl)

    fun toggleFollowState(
            authorId: Int,
            targetView: SimpleDraweeView,
            resources: Resources,
            context: Context,
            eventName: String,
            params: Map<String, String>,
    ) {
        sendEventToFirebase(context, eventName, params)
        // The direction comes from the local follow record: if the record exists the author is
        // unfollowed, otherwise followed. The analytics event above is sent before this check,
        // whatever the outcome.
        if (isFollowing(authorId)) {
            deleteFollowing(authorId)
        } else {
            createFollowing(authorId, targetView, resources)
        }
    }

    fun isFollowing(authorId: Int) = repo.isFollowing(authorId)

    private fun createFollowing(
            authorId: Int,
            targetView: SimpleDraweeView,
            resources: Resources,
    ) {
        val disposable = CompositeDisposable()
        disposable.add(
                repo.createRemoteFollowing(mutableListOf(authorId))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<AuthorData>() {
                            override fun onSuccess(t: AuthorData) {
                                // The local record is written only after the server confirms, so
                                // isFollowing keeps returning false until then.
                                repo.createLocalFollowing(authorId = authorId)

                                loadImageWithAnimation(targetView, R.drawable.mypocke_follow, resources)
                                _isFollowingState.value = true
                            }

                            override fun onError(e: Throwable) {
                                // On failure the state is pushed as false so that observers redraw
                                // the not-following state.
                                _isFollowingState.value = false
                                errorReporter.sendApiError(e)
                            }
                        })
        )
    }

    private fun deleteFollowing(authorId: Int) {
        val disposable = CompositeDisposable()

        disposable.add(repo.deleteRemoteFollowing(mutableListOf(authorId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<AuthorData>() {
                    override fun onSuccess(t: AuthorData) {
                        repo.deleteLocalFollowing(authorId = authorId)
                        _isFollowingState.value = false
                    }

                    override fun onError(e: Throwable) {
                        // The local record is kept, so the author is still followed.
                        _isFollowingState.value = true
                        errorReporter.sendApiError(e)
                    }
                })
        )
    }

    fun sendEventToFirebase(context: Context?, eventName: String, params: Map<String, String> = mapOf()) {
        // A null context drops the event without sending anything; params defaults to an empty
        // map.
        if (context == null) return

        repo.sendEventToFirebase(context, eventName, params)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels pending read-article requests held in the field; clear leaves the container
        // usable.
        disposable.clear()
    }
}
