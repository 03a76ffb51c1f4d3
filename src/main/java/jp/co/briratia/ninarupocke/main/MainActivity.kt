/*
 * Runs the app's main screen: a ViewPager of category tabs tied to a top TabLayout, a bottom
 * navigation fragment, a custom action bar and a footer area for an overlay ad, all fed by
 * MainViewModel. onCreate sets a fixed order: first the view model, because every later step reads
 * it, then the LiveData observers, the views, any pending Firebase Dynamic Link, the overlay ad
 * request and the notification permission. The public handlers that take a View tell the view
 * model's banner object about the click, log an analytics event and open WebViewActivity with the
 * banner's link and headline. Dynamic-link handling runs again from onResume once the view model
 * reports that a child was just registered, so a link skipped while registration was pending still
 * opens.
 */
package jp.co.briratia.ninarupocke.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import jp.co.briratia.ninarupocke.BottomNavigationFragment
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.extension.obtainViewModel
import jp.co.briratia.ninarupocke.extension.replaceFragmentInActivity
import jp.co.briratia.ninarupocke.extension.setupActionBar
import jp.co.briratia.ninarupocke.extension.showMaintenanceIfNeeded
import jp.co.briratia.ninarupocke.home.ArticleTabFragment
import jp.co.briratia.ninarupocke.home.HomeFragment
import jp.co.briratia.ninarupocke.menu.MenuActivity
import jp.co.briratia.ninarupocke.mypocke.MyPockeActivity
import jp.co.briratia.ninarupocke.util.AppConst
import jp.co.briratia.ninarupocke.util.ContextManager
import jp.co.briratia.ninarupocke.util.loadImage
import jp.co.briratia.ninarupocke.util.showAlert
import jp.co.briratia.ninarupocke.webview.WebViewActivity

class MainActivity : AppCompatActivity() {
    /**
     * Assigned in setupViewModel; any access before that throws, so it must stay the first setup
     * call in onCreate.
     */
    lateinit var viewModel :MainViewModel
    /**
     * Indexed by tab position in the tab listener, so it needs one colour per tab; for example,
     * position 2 uses "#F7BB36".
     */
    private val tabColors = arrayOf("#FF889A", "#FA963F", "#F7BB36", "#62BFBF", "#8490D6", "#72ACD8")
    /**
     * Set by the first back press and cleared only by the second one, so the toast-then-background
     * cycle repeats.
     */
    private var isBackPressedOnce = false
    /**
     * Becomes true once a floating banner image has been loaded; after that the failure view is
     * never added to the footer.
     */
    private var isFloatingBannerDisplayed = false
    /**
     * Registered as a field initializer because AndroidX requires registration before the activity
     * is started; the empty callback ignores whether the user granted the permission.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()
        ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        // Runs before everything else, since the observers, TabAdapter and the ad and link helpers
        // all read viewModel.
        setupViewModel()
        observeViewModel()
        setupViews()
        // With no argument, a handled link is logged as an existing user.
        handleDynamicLinksIfNeeded()
        setupOverlayAd()
        
        // 通知権限をリクエスト
        requestNotificationPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        // リロードボタン付き広告をフッターから外す
        viewModel.dfpFloatingBannerFailure.value?.let {
            // The failure view lives in the view model's LiveData, so it must be detached from
            // this footer before the activity goes away; a view that still has a parent cannot be
            // added to another layout.
            if (it.parent != null) {
                findViewById<LinearLayout>(R.id.dfpFooterOverlay).removeView(viewModel.dfpFloatingBannerFailure.value!!)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a child registered on another screen is noticed when the user
        // returns here.
        observeChildRegistered()
    }

    // 1回目はトーストを表示し、2回目でアプリをバックグラウンドへ移す
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // moveTaskToBack(true) sends the whole task to the background without finishing this
        // activity, so the app resumes on this screen.
        if (isBackPressedOnce) {
            isBackPressedOnce = false
            moveTaskToBack(true)
        } else {
            Toast.makeText(this, getString(R.string.bottom_navigation_app_close), Toast.LENGTH_SHORT).show()
            isBackPressedOnce = true
        }
    }

    /*
    * 各種イベント
    * */
    // 特設枠クリック
    fun onShowSpecialContents(@Suppress("UNUSED_PARAMETER") v: View) {
        // If homeTopBanner is null, the calls below give the string "null" through Kotlin's
        // nullable toString, so WebViewActivity receives "null" as URL and title.
        viewModel.homeTopBanner.value?.performClick("MainImage")

        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtra(WebViewActivity.EXTRA_PAGE_URL, viewModel.homeTopBanner.value?.getText("LinkURL").toString())
            putExtra(WebViewActivity.EXTRA_PAGE_TITLE, viewModel.homeTopBanner.value?.getText("Headline").toString())
        }
        // Logs the same link URL under the URL event key.
        val map = mutableMapOf(
            ContextManager.getInstance().context.getString(R.string.event_key_url) to
            viewModel.homeTopBanner.value?.getText("LinkURL").toString())
        viewModel.sendEventToFirebase(this,
            FirebaseAnalyticsEvent.HOME_TAP_SPECIALCONTENTS.value,
            map
        )
        startActivity(intent)
    }

    // 特設枠クリック 2
    fun onShowSecondContents(@Suppress("UNUSED_PARAMETER") v: View) {
        // Follows the same pattern as onShowSpecialContents, with the second banner and its own
        // event.
        viewModel.homeSecondBanner.value?.performClick("MainImage")

        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtra(WebViewActivity.EXTRA_PAGE_URL, viewModel.homeSecondBanner.value?.getText("LinkURL").toString())
            putExtra(WebViewActivity.EXTRA_PAGE_TITLE, viewModel.homeSecondBanner.value?.getText("Headline").toString())
        }
        val map = mutableMapOf(
            ContextManager.getInstance().context.getString(R.string.event_key_url) to
            viewModel.homeSecondBanner.value?.getText("LinkURL").toString())
        viewModel.sendEventToFirebase(this,
            FirebaseAnalyticsEvent.HOME_TAP_SECONDCONTENTS.value,
            map
        )
        startActivity(intent)
    }

    // マイポケ添付枠クリック
    fun onClickShowMyPocke(@Suppress("UNUSED_PARAMETER") v: View) {
        val intent = Intent(this, MyPockeActivity::class.java)
        // The MyPocke bottom tab is selected before MyPockeActivity starts.
        findViewById<TabLayout>(R.id.bottomNaviTabs).getTabAt(AppConst.MY_POCKE_TAB_INDEX)?.select()

        viewModel.sendEventToFirebase(this, FirebaseAnalyticsEvent.HOME_TAP_TOMYPOCKE.value)

        startActivity(intent)
    }

    // ホーム画面上:メニュークリック
    fun onClickHomeMenu(@Suppress("UNUSED_PARAMETER") v: View) {
        // The menu screen view is logged here, when the menu activity is opened.
        startActivity(Intent(this, MenuActivity::class.java))
        viewModel.sendEventToFirebase(this, FirebaseAnalyticsEvent.MENU_SCREENVIEW.value)
    }

    //  フローティングDFPバナー広告 クリック
    fun onClickHomeFloatingBanner(@Suppress("UNUSED_PARAMETER") v: View) {
        // Unlike the two content banners, this click sends no Firebase event.
        viewModel.dfpFloatingBanner.value?.performClick("MainImage")

        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtra(WebViewActivity.EXTRA_PAGE_URL, viewModel.dfpFloatingBanner.value?.getText("LinkURL").toString())
            putExtra(WebViewActivity.EXTRA_PAGE_TITLE, viewModel.dfpFloatingBanner.value?.getText("Headline").toString())
        }
        startActivity(intent)
    }

    /*
     * 各種セットアップ
     */

    private fun setupViews() {
        showActionBar()
        setupTab()
        setupBottomNavigation()
    }


    private fun showActionBar() {
        setupActionBar(R.id.mainToolBar) {
            // The custom action-bar view is inflated with no parent and is attached by the action
            // bar.
            setCustomView(LayoutInflater.from(this@MainActivity).inflate(R.layout.action_bar_home, null))
        }
    }

    private fun setupBottomNavigation() {
        // Adds the fragment only when the container is empty, so after recreation the restored
        // fragment is reused rather than doubled.
        if (supportFragmentManager.findFragmentById(R.id.bottomNavigation) == null) {
            replaceFragmentInActivity(BottomNavigationFragment.newInstance(), R.id.bottomNavigation)
        }
    }

    // DFPフッターオーバレイ広告
    private fun setupOverlayAd() {
        // Each banner emission loads its "MainImage" URI into the footer ImageView and marks the
        // banner as shown.
        viewModel.dfpFloatingBanner.observe(this) {
            val iv = this.findViewById<ImageView>(R.id.dfpFooterOverlayNativeCustomAd)
            iv.loadImage(it.getImage("MainImage").uri.toString(), null)
            isFloatingBannerDisplayed = true
        }
        viewModel.dfpFloatingBannerFailure.observe(this) {
            // フローティングバナーの表示に成功している場合、リロードボタン付き広告は表示しない
            if (isFloatingBannerDisplayed) {
                return@observe
            }
            // A parent check keeps repeated emissions, or a restored view, from being added twice.
            if (viewModel.dfpFloatingBannerFailure.value?.parent == null) {
                findViewById<LinearLayout>(R.id.dfpFooterOverlay).addView(
                    viewModel.dfpFloatingBannerFailure.value)
            }
        }
        // Both results come back through the two observers above, which are attached before the
        // request.
        viewModel.getOverlayDfp(this,this)

    }

    private fun setupTab() {
        // タブを設定する
        findViewById<ViewPager>(R.id.viewPager).adapter = TabAdapter(supportFragmentManager, viewModel)
        // Keeps up to six pages on each side of the current one, so tab fragments keep their views
        // and scroll position while switching.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit =  6
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // 非選択時:色を戻す
                    tab.text?.let { text ->
                        val spannable = text as? SpannableString ?: SpannableString(text)
                        // Reuses the existing SpannableString when the text already is one;
                        // otherwise it wraps the text, then colours the whole text with the tab's
                        // palette colour.
                        spannable.setSpan(ForegroundColorSpan(Color.parseColor(tabColors[tab.position])),
                            0, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        tab.text = spannable
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    tab.text?.let { text ->
                        val spannable = text as? SpannableString ?: SpannableString(text)
                        // The selected tab's text turns white, while its palette colour moves to
                        // the indicator and to the bar under the tabs.
                        spannable.setSpan(ForegroundColorSpan(Color.WHITE),
                            0, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        tab.text = spannable
                    }
                    findViewById<TabLayout>(R.id.tabs).setSelectedTabIndicatorColor(Color.parseColor(tabColors[tab.position]))
                    findViewById<View>(R.id.tab_under_bar).setBackgroundColor(Color.parseColor(tabColors[tab.position]))

                    // 一番はじめのタブはホームタブのため、送るのはホームタブ以外とする
                    if (tab.position != 0) {
                        // The event value is the tab's visible text.
                        viewModel.sendEventToFirebase(this@MainActivity, FirebaseAnalyticsEvent.TAB_SELECTED.value,
                            mutableMapOf(
                                ContextManager.getInstance().context.getString(R.string.event_key_tab_transition) to
                                        tab.text.toString()
                            ))
                    }
                }
            }

            // 再選択すると、一番上にスクロールする
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Both lookups use the same position, and each checks the fragment type, so only
                // the branch matching that tab acts; the article branch expects the fragment's
                // view to exist.
                tab?.let {
                    // 記事一覧タブ：トップ位置へ移動
                    (findViewById<ViewPager>(R.id.viewPager).adapter as TabAdapter).getFragment(it.position).let { fragment ->
                        if (fragment is ArticleTabFragment) {
                            fragment.view!!.findViewById<RecyclerView>(R.id.categoryArticleListView).smoothScrollToPosition(0)
                        }
                    }
                    // ホームタブ：トップ位置へ移動
                    (findViewById<ViewPager>(R.id.viewPager).adapter as TabAdapter).getFragment(tab.position).let { fragment ->
                        if (fragment is HomeFragment) {
                            fragment.scrollToTop()
                        }
                    }
                }
            }
        })
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val res = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
        if (res != PackageManager.PERMISSION_GRANTED) {
            // The system dialog is shown only while the permission is not granted.
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /*
     *  ViewModel関連
     * */

    private fun setupViewModel() {
        viewModel = obtainViewModel(MainViewModel::class.java)
    }

    private fun observeViewModel() {
        // Resets the shared HomeFragment flag; a network-error alert appears only for a true
        // apiError while the flag is true at that moment.
        HomeFragment.canShowAlert = false
        viewModel.apiError.observe(this){apiError ->
            if (!apiError) return@observe

            if (!HomeFragment.canShowAlert) {
                return@observe
            }
            showAlert(this,
                getString(R.string.dialog_nw_error_title),
                getString(R.string.dialog_nw_error_message)
            )
        }

        // Each error value goes to showMaintenanceIfNeeded, which decides whether to show the
        // maintenance screen.
        viewModel.error.observe(this){error -> showMaintenanceIfNeeded(error)}
    }

    private fun observeChildRegistered() {
        viewModel.observeChildRegistered(this)
        // A true result re-runs link handling with the flag set, so the launch is logged as a new
        // user.
        if(viewModel.isJustNowChildRegistered()) {
            handleDynamicLinksIfNeeded(true)
        }
    }

    /*
    * 　動的リンクから起動された場合、リンク先のページを表示する
    * */
    private fun handleDynamicLinksIfNeeded(isJustNowChildRegistered : Boolean = false) {
        //生まれ年がどちらかの理由で未登録
        if (viewModel.needToShowRegisterChild()) {
            // Returns early while the child's birth year is unregistered; observeChildRegistered
            // re-runs this method after registration.
            return
        }

        // Reads the link from the activity's current intent; the listeners are bound to this
        // activity, so they are dropped when it stops.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                val deepLink: Uri = pendingDynamicLinkData?.link ?: return@addOnSuccessListener

                // 対応したURLの動的リンクのみ処理
                if (viewModel.getDynamicLinksPageType(deepLink.toString(),this).isEmpty()) {
                    return@addOnSuccessListener
                }

                // タブのフォーカスがホームを当てる
                selectHomeTabFromDynamicLink()
                // The home bottom tab is selected first, then the launch is logged, then the web
                // view opens the deep link itself.
                sendLogForDynamicLinks(deepLink, isJustNowChildRegistered)
                showWebViewBy(deepLink)
            }
            .addOnFailureListener(this) {
                // 動的リンクの取得失敗時は何もしない
            }
    }

    private fun selectHomeTabFromDynamicLink() {
        // getTabAt returns null for an index out of range, and then no tab is selected.
        findViewById<TabLayout>(R.id.bottomNaviTabs).getTabAt(AppConst.HOME_TAB_INDEX)?.select()
    }

    private fun sendLogForDynamicLinks(deepLink: Uri, isJustNowChildRegistered: Boolean) {

        // ログ送信
        viewModel.sendEventToFirebase(this, FirebaseAnalyticsEvent.APPLICATION_LAUNCH_FROMDYNAMICLINKS.value,
            mutableMapOf(
                getString(R.string.event_key_url) to
                        deepLink.toString(),
                getString(R.string.event_key_page_type) to
                        viewModel.getDynamicLinksPageType(deepLink.toString(),
                            ContextManager.getInstance().context),
                getString(R.string.event_key_user_type) to
                        getUserType(isJustNowChildRegistered)
            )
        )
    }

    private fun showWebViewBy(deepLink: Uri) {
        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtra(WebViewActivity.EXTRA_PAGE_URL, deepLink.toString())
        }
        startActivity(intent)
    }

    private fun getUserType(isJustNowChildRegistered: Boolean): String {
        // A true flag gives the "new" user-type label, and false gives "existing".
        return when (isJustNowChildRegistered) {
            true -> getString(R.string.event_value_user_type_new)
            false -> getString(R.string.event_value_user_type_existing)
        }
    }

}
