/*
 * Reports errors to Firebase Crashlytics: API failures get HTTP details and a log line before
 * being recorded as non-fatal exceptions.
 */
package jp.co.briratia.ninarupocke.data.source.remote

import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.briratia.ninarupocke.ErrorReporter
import jp.co.briratia.ninarupocke.util.AppConst
import retrofit2.HttpException

class FirebaseCrashlyticsApi : ErrorReporter {
    private val crashlytics = FirebaseCrashlytics.getInstance()

    override fun sendApiError(error: Throwable) {
        if (error is HttpException) {
            val errorCode = error.code()
            // With no response, the safe-call chain yields null and toString turns it into the
            // text "null".
            val url = error.response()?.raw()?.request?.url.toString()
            crashlytics.setCustomKey(AppConst.EVENT_KEY_ERROR_CODE, errorCode)
            crashlytics.setCustomKey(AppConst.EVENT_KEY_REQUEST_URL, url)
        }
        error.message?.apply { crashlytics.log(this) }
        sendLogException(error)
    }

    override fun sendLogException(error: Throwable) {
        crashlytics.recordException(error)
    }
}
