/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed token is sent to the repository unless
 * the app is still on its first launch, and any exception thrown while starting that upload is
 * recorded in Crashlytics instead of being thrown. Incoming message data is only written to the
 * debug log.
 */
package jp.co.briratia.ninarupocke.service

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference

class PockeFirebaseMessagingService: FirebaseMessagingService() {

    private val TAG = javaClass.simpleName
    /**
     * Holds each token-upload subscription started in onNewToken.
     */
    private val disposable = CompositeDisposable()
    private val crashlytics : FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun onNewToken(token: String) {
        try {
            val isFirstLaunch = SharedPreference().isFirstLaunch()
            // While SharedPreference reports a first launch, the token is dropped here and no
            // request is made.
            if (isFirstLaunch) {
                return
            }

            val repository = PockeRepository.getInstance()
            disposable.add(
                repository.createOrUpdateFCMToken(token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            )
        } catch (e: Exception) {
            // Only exceptions thrown synchronously, while preferences are read or the chain is
            // built and subscribed, reach this block; errors emitted later by the request do not.
            crashlytics.recordException(e)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val data: Map<String, String> = remoteMessage.data
        // The data map is logged as a whole at debug level and not acted on further.
        Log.d(TAG, "FCM message data payload: $data")
    }
}
