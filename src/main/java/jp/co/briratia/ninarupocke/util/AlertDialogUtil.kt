/*
 * Shows an alert with a title, a message and a single OK button, and can run a callback once the
 * user taps OK.
 */
package jp.co.briratia.ninarupocke.util

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

fun showAlert(activity: Activity, title: String, message: String) {
    showAlert(activity, title, message, null)
}

fun showAlert(activity: Activity, title: String, message: String, finished: (()->Unit)?) {
    AlertDialog.Builder(activity).apply {
        setTitle(title)
        setMessage(message)
        // When the activity is finishing, the dialog is never created or shown, so finished is not
        // called either.
        if (!activity.isFinishing) {
            setPositiveButton("OK") { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
                // The two-argument overload passes null here, so nothing runs after dismissal.
                finished?.invoke()
            }.create().show()
        }
    }
}
