/*
 * Keeps the app's small persistent settings in one private SharedPreferences file named "pocke":
 * launch bookkeeping, the user id, one-shot flags for the review prompt, tutorial and popups, the
 * first install version, a badge date, and a cached string of latest articles with its save time.
 * Every write opens its own editor and ends with apply, so the new value is readable from memory
 * at once and is saved to disk in the background. Getters never fail on a missing key; each
 * returns a fixed default instead (0, false, true or an empty string). Every instance opens the
 * same file, so separate instances see each other's writes.
 */
package jp.co.briratia.ninarupocke.data.source.local

import android.content.Context
import android.content.SharedPreferences
import jp.co.briratia.ninarupocke.util.AppConst
import jp.co.briratia.ninarupocke.util.ContextManager
import org.joda.time.DateTime
import java.util.Date

class SharedPreference() {

    companion object {
        const val PREFERENCE_KEY = "pocke"

        const val ITEM_USER_ID_KEY = "user_id"

        const val ITEM_IS_FIRST_LAUNCH_KEY = "is_first_launch"

        const val ITEM_FIRST_LAUNCH_DATE_KEY = "first_launch_date"

        const val ITEM_LAUNCH_COUNT_KEY = "launch_count"

        const val IS_REVIEW_REQUESTED_FLAG_KEY = "is_review_requested_flag_key"

        const val IS_CATEGORY_TAB_TUTORIAL_SHOWN_KEY = "is_category_tab_tutorial_shown"

        const val FIRST_INSTALL_VERSION_KEY = "first_install_version"

        private const val IS_FAVORITE_POPUP_DISPLAYED = "is_favorite_popup_displayed"

        private const val IS_PRESENT_POPUP_DISPLAYED = "is_present_popup_displayed"

        // プレゼントタブで最後にバッジを表示した開始日
        private const val LAST_SHOW_BADGE_ON_PRESENT_TAB_START_DATE =
            "last_show_badge_on_present_tab_start_date"

        private const val LATEST_ARTICLES_CACHE = "latest_articles_cache"
        private const val LATEST_ARTICLES_CACHED_DATE = "latest_articles_cached_date"
    }

    // アプリ共通のSharedPreference
    private val preference: SharedPreferences =
        ContextManager.getInstance().context.getSharedPreferences(
            PREFERENCE_KEY,
            Context.MODE_PRIVATE
        )

    /**
     * Marks the first launch as done and records the current time in epoch milliseconds, so
     * isFirstLaunch turns false and firstLaunchTime stops returning 0.
     */
    fun registerFirstLaunch() {
        with(preference.edit()) {
            putBoolean(ITEM_IS_FIRST_LAUNCH_KEY, false)
            // 最初のランチ時刻(ms単位) を登録
            putLong(ITEM_FIRST_LAUNCH_DATE_KEY, Date().time)
            apply()
        }
    }

    fun registerUserId(userId: Long) {
        with(preference.edit()) {
            putLong(ITEM_USER_ID_KEY, userId)
            apply()
        }
    }

    /**
     * Returns 0 until registerUserId has stored a value.
     */
    val userId: Long
        get() = preference.getLong(ITEM_USER_ID_KEY, 0L)

    /**
     * Defaults to true, so a fresh install counts as a first launch until registerFirstLaunch
     * writes false.
     */
    fun isFirstLaunch(): Boolean =
        preference.getBoolean(ITEM_IS_FIRST_LAUNCH_KEY, true)

    /**
     * Epoch milliseconds of the first launch, or 0 if registerFirstLaunch has not run.
     */
    val firstLaunchTime: Long
        get() = preference.getLong(ITEM_FIRST_LAUNCH_DATE_KEY, 0L)

    /**
     * Reads the stored count, adds one and writes it back, so a missing key becomes 1. Because
     * apply updates memory at once, a later launchCount read sees the new value.
     */
    fun updateLaunchCount() {
        var launchCount = this.launchCount
        with (preference.edit()) {
            putInt(ITEM_LAUNCH_COUNT_KEY, ++launchCount)
            apply()
        }
    }

    /**
     * Sets the flag under AppConst.IS_COLD_BOOT back to true in this same file.
     */
    fun resetColdBoot() {
        with(preference.edit()) {
            putBoolean(AppConst.IS_COLD_BOOT, true)
            apply()
        }
    }

    val launchCount: Int
        get() = preference.getInt(ITEM_LAUNCH_COUNT_KEY, 0)

    val isReviewRequested: Boolean
        get() = preference.getBoolean(IS_REVIEW_REQUESTED_FLAG_KEY, false)

    fun reviewRequested() {
        with(preference.edit()) {
            putBoolean(IS_REVIEW_REQUESTED_FLAG_KEY, true)
            apply()
        }
    }

    val isCategoryTabTutorialShown: Boolean
        get() = preference.getBoolean(IS_CATEGORY_TAB_TUTORIAL_SHOWN_KEY, false)

    fun categoryTabTutorialIsShown() {
        with(preference.edit()) {
            putBoolean(IS_CATEGORY_TAB_TUTORIAL_SHOWN_KEY, true)
            apply()
        }
    }

    /**
     * アプリのインストール時刻に存在したバージョン名
     */
    val firstInstallVersion: String
        get() = preference.getString(FIRST_INSTALL_VERSION_KEY, "") ?: ""

    /**
     * Writes the fixed string "3.2" whatever build is running.
     */
    fun setFirstInstallVersion() {
        with(preference.edit()) {
            putString(FIRST_INSTALL_VERSION_KEY, "3.2")
            apply()
        }
    }

    /**
     * Returns true when the stored first install version is older than theVersion, comparing only
     * the first two numeric parts.
     */
    fun isInstalledBefore(theVersion: String): Boolean {

        val firstInstallVersion = this.firstInstallVersion

        // 保存されていない場合はインストール済みとみなす
        if (firstInstallVersion.count() == 0) {
            return true
        }

        // Either string without a dot cannot be compared and gives false.
        if (!firstInstallVersion.contains(".") || !theVersion.contains(".")) {
            return false
        }

        // A non-numeric major or minor part makes toInt throw NumberFormatException; parts after
        // the second, as in "3.2.1", are ignored.
        val firstInstallVersions = firstInstallVersion.split(".")

        val theVersions = theVersion.split(".")

        val firstInstallMajor = firstInstallVersions[0].toInt()
        val theMajor = theVersions[0].toInt()

        // メジャーバージョンが小さい場合
        if (firstInstallMajor < theMajor) {
            return true
        }

        // Example: stored "3.2" against "3.5" gives true (3 == 3, 2 < 5); against "3.2" gives
        // false; stored "4.0" against "3.5" gives false even though 0 < 5, because the majors
        // differ.
        val firstInstallMinor = firstInstallVersions[1].toInt()
        val theMinor = theVersions[1].toInt()

        // メジャーバージョンが同じ場合
        // マイナーバージョンが小さい場合
        return firstInstallMajor == theMajor && firstInstallMinor < theMinor
    }

    fun isFavoritePopupDisplayed(): Boolean {
        return preference.getBoolean(IS_FAVORITE_POPUP_DISPLAYED, false)
    }

    fun setFavoritePopupStateToDisplayed() {
        with(preference.edit()) {
            putBoolean(IS_FAVORITE_POPUP_DISPLAYED, true)
            apply()
        }
    }


    fun isPresentPopupDisplayed(): Boolean {
        return preference.getBoolean(IS_PRESENT_POPUP_DISPLAYED, false)
    }

    fun setPresentPopupStateToDisplayed() {
        with(preference.edit()) {
            putBoolean(IS_PRESENT_POPUP_DISPLAYED, true)
            apply()
        }
    }

    fun setLastShowBadgeOnPresentTabStartDate(lastShowBadgeOnPresentTabStartDate: String) {
        with(preference.edit()) {
            putString(LAST_SHOW_BADGE_ON_PRESENT_TAB_START_DATE,
                lastShowBadgeOnPresentTabStartDate
            )
            apply()
        }
    }

    fun getLastShowBadgeOnPresentTabStartDate(): String {
        return preference.getString(LAST_SHOW_BADGE_ON_PRESENT_TAB_START_DATE, "") ?: ""
    }

    /**
     * Saves the data and then the current time under a separate key, as two apply calls, so the
     * cached date moves forward on every save.
     */
    fun setLatestArticlesCache(data: String) {
        with(preference.edit()) {
            putString(LATEST_ARTICLES_CACHE, data)
            apply()
        }
        setLatestArticlesCachedDate(DateTime.now())
    }

    fun getLatestArticlesCache(): String? {
        return preference.getString(LATEST_ARTICLES_CACHE, null)
    }

    /**
     * With nothing saved, the stored value defaults to 0, so the result is the Unix epoch.
     */
    fun getLatestArticlesCachedDate(): DateTime {
        return DateTime(preference.getLong(LATEST_ARTICLES_CACHED_DATE, 0))
    }

    private fun setLatestArticlesCachedDate(date: DateTime) {
        with(preference.edit()) {
            putLong(LATEST_ARTICLES_CACHED_DATE, date.millis)
            apply()
        }
    }

}
