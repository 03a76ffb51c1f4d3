/*
 * Exposes a landing page URL read from Firebase Remote Config, on top of the shared PockeViewModel
 * behavior.
 */
package jp.co.briratia.ninarupocke.present

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.data.RemoteConfigKey
import jp.co.briratia.ninarupocke.data.source.PockeRepository

class PresentViewModel(private val repo: PockeRepository) : PockeViewModel(repo) {

    /**
     * Reads the activated Remote Config value on every call; nothing is cached here.
     */
    fun getLandingPageUrl(): String {
        return FirebaseRemoteConfig.getInstance()
            .getValue(RemoteConfigKey.PRESENT_LP_URL.value)
            .asString()
    }
}
