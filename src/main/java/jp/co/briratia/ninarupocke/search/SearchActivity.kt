/*
 * Hosts the author list screen. It adds the bottom navigation fragment, obtains its view models,
 * starts loading and then observes the resulting LiveData. Each authors update rebuilds the
 * RecyclerView. Detail events carry a page URL that opens in WebViewActivity, while errors lead to
 * either a maintenance screen or a network alert. Two flags hold screen state: one drives the
 * press-back-twice behavior, and the other makes sure the follow animation view is shifted only
 * once.
 */
package jp.co.briratia.ninarupocke.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout

import jp.co.briratia.ninarupocke.BottomNavigationFragment
import jp.co.briratia.ninarupocke.PockeApplication
import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.extension.obtainViewModel
import jp.co.briratia.ninarupocke.extension.replaceFragmentInActivity
import jp.co.briratia.ninarupocke.extension.setupActionBar
import jp.co.briratia.ninarupocke.extension.showMaintenanceIfNeeded
import jp.co.briratia.ninarupocke.util.showAlert
import jp.co.briratia.ninarupocke.webview.WebViewActivity

class SearchActivity : AppCompatActivity() {

    lateinit var viewModel: SearchViewModel
    lateinit var pockeViewModel: PockeViewModel
    private var isBackPressedOnce = false
    private var isMovedMyPockeFollowAnimation = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)
        showActionBar()
        setupViewFragment()
        setupViewModel()
        // start runs before the observers are attached; LiveData hands the latest value to an
        // observer once its lifecycle is active, so results set in between are still seen.
        viewModel.start()
        observeViewModel()
        sendScreenViewIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Hidden again on every resume; its horizontal shift is handled separately in
        // onWindowFocusChanged.
        findViewById<SimpleDraweeView>(R.id.searchMyPockeFollowAnimation).visibility =
                    View.INVISIBLE
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus arrives after layout, when the tab bar width is known; the flag stops the shift
        // from being added again on later focus changes.
        if (!isMovedMyPockeFollowAnimation) {
            setupMyPockeFollowAnimationLayout()
        }
    }

    override fun onStop() {
        super.onStop()
        // Refreshes the list's adapter when the screen stops; the safe call skips this if no
        // authors have arrived yet and no adapter is set.
        findViewById<RecyclerView>(R.id.authorRecyclerView).adapter
            ?.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // The first press only shows a toast and sets the flag. The second press resets the flag
        // and sends the task to the background instead of finishing. Nothing clears the flag over
        // time, so any later press counts as the second.
        if (isBackPressedOnce) {
            isBackPressedOnce = false
            moveTaskToBack(true)
        } else {
            Toast.makeText(
                this,
                getString(R.string.bottom_navigation_app_close),
                Toast.LENGTH_SHORT
            ).show()
            isBackPressedOnce = true
        }
    }

    private fun setupViewModel() {
        viewModel = obtainViewModel(SearchViewModel::class.java)
        pockeViewModel = obtainViewModel(PockeViewModel::class.java)
    }

    private fun showActionBar() {
        setupActionBar(R.color.colorPrimary) {
            customView = LayoutInflater.from(this@SearchActivity).inflate(R.layout.action_bar_search, null)
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            allAuthors.observe(this@SearchActivity, Observer { authors ->
                val searchAdapter = SearchAdapter(authors, this@SearchActivity, viewModel)
                findViewById<RecyclerView>(R.id.authorRecyclerView).apply {
                    layoutManager = LinearLayoutManager(this@SearchActivity)
                    adapter = searchAdapter
                }
                // Pull to refresh is switched off once the list has data.
                findViewById<SwipeRefreshLayout>(R.id.authorSwipeRefreshLayout).isEnabled = false
            })
            openAuthorDetailEvent.observe(this@SearchActivity, Observer { event ->
                event.getContentIfNotHandled()?.let {
                    openDetail(it)
                }
            })
            error.observe(this@SearchActivity, Observer {
                showMaintenanceIfNeeded(it)
            })
            apiError.observe(this@SearchActivity, Observer {
                // False means no error, so the alert appears only when apiError emits true.
                if (!it) return@Observer
                showAlert(
                    this@SearchActivity,
                    getString(R.string.dialog_nw_error_title),
                    getString(R.string.dialog_nw_error_message)
                )
            })
        }
    }

    private fun setupViewFragment() {
        // After the activity is recreated, the fragment manager restores the existing fragment, so
        // this check keeps a second one from being added.
        if (supportFragmentManager.findFragmentById(R.id.bottomNavigation) == null) {
            replaceFragmentInActivity(
                BottomNavigationFragment.newInstance(),
                R.id.bottomNavigation
            )
        }
    }

    private fun setupMyPockeFollowAnimationLayout() {
        //TabBarViewのスライド分
        val diff = findViewById<TabLayout>(R.id.bottomNaviTabs).width / 8f
        findViewById<SimpleDraweeView>(R.id.searchMyPockeFollowAnimation).x += diff
        isMovedMyPockeFollowAnimation = true
    }

    private fun openDetail(authorPageUrl: String) {
        Intent(this@SearchActivity, WebViewActivity::class.java).apply {
            putExtra(WebViewActivity.EXTRA_PAGE_URL, authorPageUrl)
            startActivity(this)
        }
    }

    private fun sendScreenViewIfNeeded() {
        // Sends the screen view only while the application-level flag is false; this method does
        // not set that flag itself.
        if (!PockeApplication.isSearchActivityScreenViewSended) {
            viewModel
                .sendEventToFirebase(this, FirebaseAnalyticsEvent.AUTHORS_SCREENVIEW.value)
        }
    }
}
