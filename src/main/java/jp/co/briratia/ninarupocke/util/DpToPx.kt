package jp.co.briratia.ninarupocke.util

/**
 * Converts density-independent pixels to pixels of the app's display.
 */
fun DpToPx(dp: Int): Int =
    (dp * ContextManager.getInstance().context.resources.displayMetrics.density + 0.5f).toInt()
