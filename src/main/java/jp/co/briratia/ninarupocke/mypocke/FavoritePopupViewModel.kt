/*
 * Decides whether the favorite popup should appear, using the stored launch count, a stored flag
 * for whether it was already shown, and a Remote Config boolean. It also lets the popup screen set
 * that flag.
 */
package jp.co.briratia.ninarupocke.mypocke

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.disposables.CompositeDisposable
import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.data.RemoteConfigKey
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference

class FavoritePopupViewModel(private val repo: PockeRepository)
    : PockeViewModel(repo) {

    private val pref = SharedPreference()
    private val disposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun shouldShowPopup(): Boolean {
        return shouldShowPopup(
            appLaunchCount = pref.launchCount,
            isPopupDisplayed = isPopupDisplayed(),
            remoteConfigBoolValue = FirebaseRemoteConfig.getInstance().getBoolean(
                if (pref.isInstalledBefore("2.1")) {
                    RemoteConfigKey.FAVORITE_POPUP_ENABLED_FOR_UPDATE_USERS.value
                } else {
                    RemoteConfigKey.FAVORITE_POPUP_ENABLED_FOR_NEW_USERS.value
                }
            )
        )
    }

    /**
     * The checks run in order, and the first one that fails returns false. For example, launch
     * count 1 gives false, while count 3 with the popup not yet shown and config true gives true.
     */
    fun shouldShowPopup(appLaunchCount: Int,
                        isPopupDisplayed: Boolean,
                        remoteConfigBoolValue: Boolean): Boolean {
        return when {
            appLaunchCount <= 1 -> { false }
            isPopupDisplayed -> { false }
            !remoteConfigBoolValue -> { false }
            else -> true
        }
    }

    fun setStateToDisplayed() {
        pref.setFavoritePopupStateToDisplayed()
    }

    private fun isPopupDisplayed(): Boolean {
        return pref.isFavoritePopupDisplayed()
    }
}
