/*
 * Wraps a SharedPreference flag for the present popup: setStateToDisplayed writes it, and
 * shouldShowPopup returns the negation of the stored value.
 */
package jp.co.briratia.ninarupocke.popup

import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference

class PresentPopupViewModel(private val repo: PockeRepository) : PockeViewModel(repo) {
    private val pref = SharedPreference()

    fun setStateToDisplayed() {
        pref.setPresentPopupStateToDisplayed()
    }

    fun shouldShowPopup(): Boolean {
        return !isPopupDisplayed()
    }

    private fun isPopupDisplayed(): Boolean {
        return pref.isPresentPopupDisplayed()
    }
}
