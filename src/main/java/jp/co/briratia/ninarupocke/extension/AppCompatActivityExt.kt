package jp.co.briratia.ninarupocke.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.ViewModelFactory
import jp.co.briratia.ninarupocke.util.showAlert
import retrofit2.HttpException
import java.net.HttpURLConnection

/**
 * The view model of [viewModelClass] scoped to this activity, built by [ViewModelFactory].
 */
fun <T : ViewModel> AppCompatActivity.obtainViewModel(viewModelClass: Class<T>): T =
    ViewModelProvider(this, ViewModelFactory.getInstance()).get(viewModelClass)

fun AppCompatActivity.replaceFragmentInActivity(fragment: Fragment, @IdRes frameId: Int) {
    supportFragmentManager.beginTransaction()
        .replace(frameId, fragment)
        .commit()
}

/**
 * Makes the Toolbar with [toolbarId] the action bar when the layout has one, otherwise keeps the
 * window's action bar, and lets [action] put the custom view in it.
 */
fun AppCompatActivity.setupActionBar(@IdRes toolbarId: Int, action: ActionBar.(ActionBar) -> Unit) {
    findViewById<Toolbar?>(toolbarId)?.let { setSupportActionBar(it) }
    supportActionBar?.run {
        setDisplayShowTitleEnabled(false)
        setDisplayShowCustomEnabled(true)
        action(this)
    }
}

/**
 * Shows the maintenance notice when the server answers that it is in maintenance (503); any other
 * error, and null after a success, shows nothing.
 */
fun Activity.showMaintenanceIfNeeded(error: Throwable?) {
    if ((error as? HttpException)?.code() != HttpURLConnection.HTTP_UNAVAILABLE) return
    showAlert(this, getString(R.string.dialog_maintenance_title), getString(R.string.dialog_maintenance_message))
}

fun Fragment.showMaintenanceIfNeeded(error: Throwable?) {
    activity?.showMaintenanceIfNeeded(error)
}

/**
 * Opens [url] outside the app, in whatever handles ACTION_VIEW for it.
 */
fun Activity.startActivityWithOutboundUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun Activity.getCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
