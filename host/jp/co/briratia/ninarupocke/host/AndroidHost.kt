package jp.co.briratia.ninarupocke.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import backend.BackendServer
import java.io.File
import java.util.concurrent.TimeUnit
import jp.co.briratia.ninarupocke.R
import keystore.AndroidKeyStoreProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The host's part of running the app, which Robolectric plays here in Android's place: the
 * device keystore, the backend the app talks to, the manifest providers that Robolectric doesn't
 * create, and launching the launcher Activity of the manifest.
 */
object AndroidHost {

    /** Call once the Application exists and before an Activity starts. */
    fun prepare(): BackendServer {
        AndroidKeyStoreProvider.install()
        val app = RuntimeEnvironment.getApplication()
        val server = BackendServer.start(app.getString(R.string.api_base_url))
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        return server
    }

    /** The launcher intent of the manifest, as Android's launcher sends it. */
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent = launcherIntent()): ActivityController<Activity> {
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(activityClass, intent).setup()
    }

    /** Runs the main looper until [done] holds: the app's network answers come from other threads. */
    fun idleUntil(timeoutMillis: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            // The main looper's clock moves on with real time, so delayed work runs as on a device.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        return done()
    }

    /** The texts of the TextViews that are shown inside the window, top to bottom. */
    fun visibleTexts(root: View): List<String> {
        val window = Rect(0, 0, root.width, root.height)
        val out = mutableListOf<String>()
        fun walk(view: View) {
            val bounds = Rect()
            if (!view.isShown || !view.getGlobalVisibleRect(bounds) || !Rect.intersects(bounds, window)) return
            if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
