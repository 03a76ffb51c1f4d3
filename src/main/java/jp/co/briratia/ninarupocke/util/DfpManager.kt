/*
 * Builds ad-targeting key-values once, at construction, from the stored child's birthday, the
 * first-launch time, the pregnancy flag and whether two related apps are installed, and keeps them
 * as strings. dfpRequestForAd puts them into an Ad Manager request as custom targeting.
 * getDfpUrlForWebView appends the same pairs to a URL fragment, and removeDfpUrlForWebView strips
 * that fragment again. The values are a snapshot, so a new instance is needed to reflect changed
 * data or a later day. Construction needs ContextManager to be initialized.
 */
package jp.co.briratia.ninarupocke.util

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import jp.co.briratia.esappsinfo_android.ESApp
import jp.co.briratia.esappsinfo_android.ESAppsInfo
import jp.co.briratia.ninarupocke.data.source.local.ChildDao
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference
import java.util.Date

class DfpManager() {
    /**
     * Each value is the key string sent to the ad server; the two installed-app keys are taken
     * from ESApp.
     */
    enum class DfpKeyValue(val value: String) {
        // Debug
        DEBUG("pocke-debug"),

        // 生年月日
        YEARS_OLD("pocke-yearsOld"),
        MONTHS_OLD("pocke-monthsOld"),
        DAYS_OLD("pocke-daysOld"),

        // 利用開始日からの経過期間
        ELAPSED_DAYS("pocke-elapsedDays"),
        ELAPSED_MONTHS("pocke-elapsedMonths"),

        //妊娠中のフラグ
        IS_PREGNANCY("pocke-is-pregnancy"),

        // 他アプリインストール済みフラグ
        NINARU_INSTALLED(ESApp.NINARU.adManagerKeyOfAppInstalled),
        NINARUBABY_INSTALLED(ESApp.NINARUBABY.adManagerKeyOfAppInstalled)
    }

    private var yearsOld: String
    private var monthsOld: String
    private var daysOld: String

    /**
     * Stays "0" when no first-launch time is recorded.
     */
    private var elapsedDays: String = "0"
    private var elapsedMonths: String = "0"

    private var isPregnancy: Boolean

    private var valueNinaruInstalled: String
    private var valueNinarubabyInstalled: String

    init {
        val today = Date()
        val child = ChildDao.find()
        val birthday = child?.birthday
        // With no child, no birthday or a null difference, the value sent is "-1".
        yearsOld = (getDiffYears(birthday, today) ?: -1).toString()
        monthsOld = (getDiffMonths(birthday, today) ?: -1).toString()
        daysOld = (getDiffDays(birthday, today) ?: -1).toString()

        val firstLaunchTime = SharedPreference().firstLaunchTime
        // firstLaunchTime is read as epoch milliseconds; 0 or below counts as not recorded.
        if (firstLaunchTime > 0L) {
            val firstLaunchDate = Date(firstLaunchTime)
            elapsedDays = getDiffDays(firstLaunchDate, today).toString()
            elapsedMonths = getDiffMonths(firstLaunchDate, today).toString()
        }

        isPregnancy = ChildDao.isPregnancy()

        // Throws if ContextManager.onCreateApplication has not run yet.
        val context = ContextManager.getInstance().context
        val installApps = ESAppsInfo(context)
        valueNinaruInstalled =
            installApps.isInstalled(ESApp.NINARU).toString()
        valueNinarubabyInstalled =
            installApps.isInstalled(ESApp.NINARUBABY).toString()
    }

    /**
     * Builds a new request on every access from the cached fields, with eight key-value pairs.
     */
    val dfpRequestForAd: AdManagerAdRequest get() {
        // 以上の内容をDFPリクエストに追加
        val dfp = AdManagerAdRequest
            .Builder()
            .addCustomTargeting(DfpKeyValue.YEARS_OLD.value, yearsOld)
            .addCustomTargeting(DfpKeyValue.MONTHS_OLD.value, monthsOld)
            .addCustomTargeting(DfpKeyValue.DAYS_OLD.value, daysOld)
            .addCustomTargeting(DfpKeyValue.ELAPSED_DAYS.value, elapsedDays)
            .addCustomTargeting(DfpKeyValue.ELAPSED_MONTHS.value, elapsedMonths)
            .addCustomTargeting(DfpKeyValue.IS_PREGNANCY.value, isPregnancy.toString())
            .addCustomTargeting(DfpKeyValue.NINARU_INSTALLED.value, valueNinaruInstalled)
            .addCustomTargeting(DfpKeyValue.NINARUBABY_INSTALLED.value, valueNinarubabyInstalled)

        return dfp.build()
    }

    /**
     * Values are appended without URL encoding. For example, input P with 3 elapsed days and no
     * child gives P#pocke-elapsedDays=3&pocke-elapsedMonths=0&pocke-yearsOld=-1&… . If the input
     * already contains '#', a second '#' is added.
     */
    fun getDfpUrlForWebView(originalUrl: String): String {
        // DFPのKey-Valueをappendする
        var newUrl = originalUrl
        // This pair must come first because only appendFirstKeyValue opens the fragment with '#'.
        // Every later pair starts with '&'.
        newUrl += appendFirstKeyValue(DfpKeyValue.ELAPSED_DAYS.value, elapsedDays)
        newUrl += appendKeyValueAfterFirst(DfpKeyValue.ELAPSED_MONTHS.value, elapsedMonths)
        newUrl += appendKeyValueAfterFirst(DfpKeyValue.YEARS_OLD.value, yearsOld)
        newUrl += appendKeyValueAfterFirst(DfpKeyValue.MONTHS_OLD.value, monthsOld)
        newUrl += appendKeyValueAfterFirst(DfpKeyValue.DAYS_OLD.value, daysOld)
        newUrl += appendKeyValueAfterFirst(DfpKeyValue.IS_PREGNANCY.value, isPregnancy.toString())
        newUrl += appendKeyValueAfterFirst(
            DfpKeyValue.NINARU_INSTALLED.value,
            valueNinaruInstalled
        )
        newUrl += appendKeyValueAfterFirst(
            DfpKeyValue.NINARUBABY_INSTALLED.value,
            valueNinarubabyInstalled
        )

        return newUrl
    }

    // 渡されたURLから#以降のコンテンツを削除する
    fun removeDfpUrlForWebView(dfpUrl: String): String {
        // Removes everything from the first '#' to the end, so P#a=1&b=2 becomes P; input without
        // '#' is returned unchanged.
        val urlRegex = "#.*".toRegex()
        return urlRegex.replace(dfpUrl, "")
    }

    private fun appendFirstKeyValue(key: String, value: String): String {
        return "#${key}=${value}"
    }

    private fun appendKeyValueAfterFirst(key: String, value: String): String {
        return "&${key}=${value}"
    }
}
