/*
 * Keeps the mypocke screen's Rx subscriptions, cleared in onCleared, and offers a helper that
 * stretches one style object across a whole Spannable.
 */
package jp.co.briratia.ninarupocke.mypocke

import android.text.Spannable
import android.text.Spanned

import io.reactivex.disposables.CompositeDisposable

import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.data.source.PockeRepository

class MyPockeViewModel(private val repo: PockeRepository) : PockeViewModel(repo) {
    private val disposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()

        // RxJavaのサブスクリプションの終了
        disposable.clear()
    }

    fun setTabTextSpanStyle(span: Spannable, styleObject: Any) {
        // The span runs from 0 to length with INCLUSIVE_INCLUSIVE, so text later inserted at
        // either edge also takes the style. styleObject may be any span, such as
        // ForegroundColorSpan or StyleSpan.
        span.setSpan(styleObject, 0, span.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}
