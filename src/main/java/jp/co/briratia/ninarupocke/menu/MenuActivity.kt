/*
 * Handles the menu screen's three entries. Each tap first logs its analytics event, then starts
 * either ChildInfoEditActivity or WebViewActivity with a URL taken from string resources. The up
 * arrow finishes the activity instead of navigating to a parent.
 */
package jp.co.briratia.ninarupocke.menu

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.extension.obtainViewModel
import jp.co.briratia.ninarupocke.webview.WebViewActivity

/**
 * The home menu: the child's birthday setting, and the corporate contact and terms of service
 * pages, which open inside the app.
 */
class MenuActivity : AppCompatActivity() {

    private lateinit var viewModel: PockeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.menu_activity)
        // Null-safe: with no action bar in the window, no up arrow is shown.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel = obtainViewModel(PockeViewModel::class.java)

        findViewById<TextView>(R.id.menuChildBirthday).setOnClickListener {
            viewModel.sendEventToFirebase(this, FirebaseAnalyticsEvent.MENU_TAP_SETTINGCHILDBIRTHDAY.value)
            startActivity(Intent(this, ChildInfoEditActivity::class.java))
        }
        findViewById<TextView>(R.id.menuContact).setOnClickListener {
            viewModel.sendEventToFirebase(this, FirebaseAnalyticsEvent.MENU_TAP_CONTACT.value)
            openPage(getString(R.string.menu_contact_url))
        }
        findViewById<TextView>(R.id.menuTermsOfService).setOnClickListener {
            viewModel.sendEventToFirebase(this, FirebaseAnalyticsEvent.MENU_TAP_TERMSOFSERVICE.value)
            openPage(getString(R.string.menu_terms_of_service_url))
        }
    }

    /**
     * Returning true marks the up navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * The target page is passed only through the EXTRA_PAGE_URL extra of an explicit intent.
     */
    private fun openPage(url: String) {
        startActivity(Intent(this, WebViewActivity::class.java).apply {
            putExtra(WebViewActivity.EXTRA_PAGE_URL, url)
        })
    }
}
