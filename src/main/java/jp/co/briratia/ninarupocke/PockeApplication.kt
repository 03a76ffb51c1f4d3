/*
 * Sets up the process: it initializes Realm, Fresco and Joda-Time, turns on crash collection,
 * updates launch data in SharedPreference and creates the repository. It also watches two
 * lifecycles. Its activity callbacks record each activity's simple name as it pauses and set
 * per-screen flags as the MyPocke, Search and Present activities start. The process-level ON_PAUSE
 * handler then sends an application-leave event naming the screen that was paused last, and the
 * companion fields hold this state for the whole process.
 */
package jp.co.briratia.ninarupocke

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference
import jp.co.briratia.ninarupocke.mypocke.MyPockeActivity
import jp.co.briratia.ninarupocke.present.PresentActivity
import jp.co.briratia.ninarupocke.search.SearchActivity
import jp.co.briratia.ninarupocke.util.ContextManager
import jp.co.briratia.ninarupocke.util.RealmSupport
import net.danlew.android.joda.JodaTimeAndroid

class PockeApplication : Application(), LifecycleObserver {

    /**
     * Repositories
     */
    private lateinit var pockeRepository: PockeRepository

    override fun onCreate() {
        super.onCreate()

        // ProcessLifecycleOwner sends ON_PAUSE only when the app as a whole leaves the foreground,
        // after its last activity pauses, so activityNameOnPause then names the screen the user
        // left.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(PockeActivityLifecycleCallbacks())

        ContextManager.onCreateApplication(applicationContext)

        // Realm
        RealmSupport().initialize(this)

        // Fresco
        Fresco.initialize(this)

        // For Joda-Time
        JodaTimeAndroid.init(this)

        // データ収集を有効化
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // 起動回数更新
        SharedPreference().apply {
            updateLaunchCount()
            resetColdBoot()
        }

        // Repositoriesの生成
        pockeRepository = PockeRepository.getInstance()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppPause() {
        val activityName = activityNameOnPause
        // activityNameOnPause starts as an empty string, not null, and is only assigned simple
        // names, so the event is sent whenever this handler runs.
        if (activityName != null) {
            val params: MutableMap<String, String> = LinkedHashMap()
            // A screen outside the map is sent with an empty name.
            params[getString(R.string.event_key_screen_name)] = SCREEN_NAME_FOR_EVENT_LOG[activityName] ?: ""
            pockeRepository.sendEventToFirebase(
                this,
                FirebaseAnalyticsEvent.APPLICATION_LEAVE.value,
                params
            )
        }
    }

    class PockeActivityLifecycleCallbacks : ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // do nothing.
        }

        override fun onActivityStarted(activity: Activity) {
            // Matches exact classes, so a subclass of these activities sets no flag; this class
            // only ever sets the flags to true, so they stay true for the life of the process.
            when (activity.javaClass) {
                MyPockeActivity::class.java -> {
                    isMyPockeActivityScreenViewSended = true
                }
                SearchActivity::class.java -> {
                    isSearchActivityScreenViewSended = true
                }
                PresentActivity::class.java -> {
                    isPresentActivityScreenViewSended = true
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // do nothing.
        }

        override fun onActivityPaused(activity: Activity) {
            // Every pause overwrites the name, so after pausing SearchActivity and leaving the
            // app, the leave event carries the search screen name.
            activityNameOnPause = activity.javaClass.simpleName
        }

        override fun onActivityStopped(activity: Activity) {
            // do nothing.
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // do nothing.
        }

        override fun onActivityDestroyed(activity: Activity) {
            // do nothing.
        }
    }

    companion object {
        val TAG: String = PockeApplication::class.java.simpleName

        var activityNameOnPause: String? = ""

        // 画面単位にFirebaseの画面表示を送信したか否かを判定する
        var isMyPockeActivityScreenViewSended = false
        var isSearchActivityScreenViewSended = false
        var isPresentActivityScreenViewSended = false

        /**
         * Keys are activity simple names; PresentActivity is absent, so leaving from it sends an
         * empty screen name.
         */
        private val SCREEN_NAME_FOR_EVENT_LOG = mapOf(
            "MainActivity" to FirebaseAnalyticsEvent.SCREEN_NAME_HOME.value,
            "WebViewActivity" to FirebaseAnalyticsEvent.SCREEN_NAME_WEBVIEW.value,
            "MyPockeActivity" to FirebaseAnalyticsEvent.SCREEN_NAME_MYPOCKE.value,
            "SearchActivity" to FirebaseAnalyticsEvent.SCREEN_NAME_SEARCH.value
        )
    }
}
