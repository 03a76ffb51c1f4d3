/*
 * Logs analytics events to Firebase, refreshing a set of user properties before each one.
 * sendEvent assigns the FirebaseAnalytics instance, then setUserProperty gathers launch data,
 * followed author ids, child age data, notification permission state and installed apps, and only
 * then is the event logged with its string parameters. setUserProperty reads the lateinit field,
 * so it must run after that assignment.
 */
package jp.co.briratia.ninarupocke.data.source.remote

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.briratia.esappsinfo_android.ESAppsInfo
import jp.co.briratia.ninarupocke.data.source.local.ChildDao
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference
import jp.co.briratia.ninarupocke.data.source.local.UserFollowingAuthorsDao
import jp.co.briratia.ninarupocke.util.ContextManager
import jp.co.briratia.ninarupocke.util.getDiffDays
import jp.co.briratia.ninarupocke.util.getDiffMonths
import jp.co.briratia.ninarupocke.util.getDiffYears

class FirebaseAnalyticsApi {
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun sendEvent(context: Context, eventName: String, params: Map<String, String> = mapOf()) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()

        // Properties are recomputed and sent on every event, so each event carries current values.
        setUserProperty()
        if (params.isNotEmpty()) {
            for ((key, value) in params) {
                bundle.putString(key, value)
            }
        }
        // An empty params map still logs the event, with an empty Bundle.
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    private fun setUserProperty() {
        val launchCount = SharedPreference().launchCount
        firebaseAnalytics.setUserProperty("launch_count", launchCount.toString())

        val userId = SharedPreference().userId
        firebaseAnalytics.setUserProperty("pocke_user_id", userId.toString())

        // Author ids are wrapped in commas so each id can be matched as ",id,"
        val followingAuthorIds = UserFollowingAuthorsDao.getIds()?.let { ",${it.joinToString(",")}," }
        // A null id list leaves this property unset on this call; ids 3 and 7 give ",3,7,".
        followingAuthorIds?.let { firebaseAnalytics.setUserProperty("author_ids", it) }

        val firstLaunchTime = SharedPreference().firstLaunchTime
        // Non-positive values are skipped; the date is written as yyyyMMdd digits in the device's
        // default time zone.
        if (firstLaunchTime > 0) {
            val firstLaunchDate = Date(firstLaunchTime)
            val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            firebaseAnalytics.setUserProperty("first_launch_date", dateFormat.format(firstLaunchDate))
        }

        val child = ChildDao.find()
        val childBirthday: Date? = child?.birthday
        val now = Date()

        // A null result from a helper becomes the literal text "null", so the property is
        // overwritten rather than left unset.
        val yearOld = getDiffYears(childBirthday, now)?.toString() ?: "null"
        val monthsOld = getDiffMonths(childBirthday, now)?.toString() ?: "null"
        val daysOld = getDiffDays(childBirthday, now)?.toString() ?: "null"

        firebaseAnalytics.setUserProperty("years_old", yearOld)
        firebaseAnalytics.setUserProperty("months_old", monthsOld)
        firebaseAnalytics.setUserProperty("days_old", daysOld)
        firebaseAnalytics.setUserProperty("is_pregnancy", ChildDao.isPregnancy().toString())
        firebaseAnalytics.setUserProperty("pastDays", ChildDao.getPastDays().toString())

        // The permission check and ESAppsInfo use the context from ContextManager, not the one
        // passed to sendEvent.
        val context = ContextManager.getInstance().context
        val esAppsInfo = ESAppsInfo(context)

        val key = "notification_setting"
        val notificationSetting = when {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions get
            // their own value instead of "denied".
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> "old_os_version"
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> "authorized"
            else -> "denied"
        }
        firebaseAnalytics.setUserProperty(key, notificationSetting)
        firebaseAnalytics.setUserProperty(esAppsInfo.firebaseUserPropertyKeyOfInstalledApps, esAppsInfo.installedAppsAsShortCodeByCommaSeparated())
    }
}
