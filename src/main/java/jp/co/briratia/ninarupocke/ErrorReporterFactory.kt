/*
 * Supplies the ErrorReporter; each create() call returns a new FirebaseCrashlyticsApi.
 */
package jp.co.briratia.ninarupocke

import jp.co.briratia.ninarupocke.data.source.remote.FirebaseCrashlyticsApi

class ErrorReporterFactory {
    companion object {
        fun create(): ErrorReporter {
            return FirebaseCrashlyticsApi()
        }
    }
}
