/*
 * Holds the application Context for the whole process. onCreateApplication must run before
 * getInstance, which throws a RuntimeException until it has. A second onCreateApplication call
 * replaces the stored instance.
 */
package jp.co.briratia.ninarupocke.util

import android.content.Context

class ContextManager private constructor(context: Context) {
    val context: Context

    companion object {
        private var _shared: ContextManager? = null

        fun onCreateApplication(applicationContext: Context) {
            _shared = ContextManager(applicationContext)
        }

        fun getInstance(): ContextManager {
            return _shared
                ?: throw RuntimeException("ContextManager should be initialized.")
        }
    }

    init {
        this.context = context
    }
}
