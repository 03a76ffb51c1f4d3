/*
 * Supplies the review screen with this app's Play Store listing URI and the Remote Config flag
 * that decides whether the lecture step appears.
 */
package jp.co.briratia.ninarupocke.review_request

import android.net.Uri

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.data.RemoteConfigKey
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.util.AppConst

class ReviewRequestViewModel(private val repo: PockeRepository) : PockeViewModel(repo) {

    /**
     * Built once from the application id, so every getStoreUri call parses the same listing URL.
     */
    private val storeUrl = "https://play.google.com/store/apps/details?id=" + AppConst.APPLICATION_ID

    fun getStoreUri(): Uri {
        return Uri.parse(storeUrl)
    }

    fun getShowReviewLecture(): Boolean {
        return FirebaseRemoteConfig.getInstance().getValue(RemoteConfigKey.SHOW_REVIEW_LECTURE.value).asBoolean()
    }
}
