package jp.co.briratia.ninarupocke.host

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): boots the app in Robolectric from the manifest's launcher
 * Activity against the stand-in backend, lets its first screen load, prints the texts it shows and
 * writes a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
class StartApp {
    @Test
    fun start() {
        val server = AndroidHost.prepare()
        println("Backend stand-in: ${server.baseUrl}")
        val activity = AndroidHost.launch().get()
        // The first screen has loaded once what it shows stays the same for a second.
        var shown = emptyList<String>()
        var steady = 0
        AndroidHost.idleUntil(15_000) {
            val now = AndroidHost.visibleTexts(activity.window.decorView)
            steady = if (now == shown) steady + 1 else 0
            shown = now
            steady >= 25
        }
        val root = activity.window.decorView
        root.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(root.width, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(root.height, android.view.View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, root.width, root.height)
        println("Screen: ${activity.javaClass.name}")
        AndroidHost.visibleTexts(root).forEach { println("  $it") }
        val file = File("target/screenshot.png").absoluteFile
        AndroidHost.screenshot(activity, file)
        println("Screenshot: $file")
    }
}
