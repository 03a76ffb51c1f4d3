/*
 * Requests Google Ad Manager ads for the home banners, the footer overlay, the article-below
 * rectangles and the in-feed slots, and hands the results to the UI. The init block injects
 * dfpManager and errorReporter at construction, and every request uses dfpManager.dfpRequestForAd.
 * Home banner and overlay results go into private MutableLiveData exposed read-only through
 * getters, while in-feed results go into a MutableLiveData the caller passes in. The rectangle
 * loaders work on a caller's AdManagerAdView and set static canRequest flags on two fragments. If
 * the overlay's custom template fails, a plain BANNER-sized view is requested from the same unit
 * and posted to a separate LiveData.
 */
package jp.co.briratia.ninarupocke.data.source.remote

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import javax.inject.Inject
import jp.co.briratia.ninarupocke.ErrorReporter
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.AdUnitType
import jp.co.briratia.ninarupocke.di.DaggerApiComponent
import jp.co.briratia.ninarupocke.home.DfpRankingArticleBelowFragment
import jp.co.briratia.ninarupocke.util.DfpManager
import jp.co.briratia.ninarupocke.webview.DfpLatestArticleBelowFragment

class DfpApi {
    /**
     * Set by Dagger in init, so it is usable from any method once the constructor returns.
     */
    @Inject
    lateinit var dfpManager: DfpManager
    @Inject
    lateinit var errorReporter: ErrorReporter

    /**
     * Injection happens here, so callers only need to construct DfpApi before calling a load
     * method.
     */
    init {
        DaggerApiComponent.create().inject(this)
    }

    //region LiveData
    private val _homeTopBanner = MutableLiveData<NativeCustomTemplateAd>()
    private val _homeSecondBanner = MutableLiveData<NativeCustomTemplateAd>()
    private val _homeFloatingBanner = MutableLiveData<NativeCustomTemplateAd>()
    /**
     * Set only by the overlay fallback in loadOverlayDFP, after the custom template request has
     * failed.
     */
    private val _homeFloatingBannerForFailure = MutableLiveData<AdManagerAdView>()

    /**
     * Read-only views of the backing fields. The load callbacks write with setValue, which
     * LiveData accepts only on the main thread, and observers get only the latest ad.
     */
    fun getHomeTopBanner(): LiveData<NativeCustomTemplateAd> = _homeTopBanner
    fun getHomeSecondBanner(): LiveData<NativeCustomTemplateAd> = _homeSecondBanner
    fun getHomeFloatingBanner(): LiveData<NativeCustomTemplateAd> = _homeFloatingBanner
    fun getHomeFloatingBannerForFailure(): LiveData<AdManagerAdView> = _homeFloatingBannerForFailure
    //endregion

    //region Api functions
    fun loadBannerDFP(context: Context, view: ImageView) {
        try {
            // Requests the special contents unit with the banner custom template. The second
            // lambda is the custom click handler and is left empty.
            val adLoader = AdLoader.Builder(context, context.getString(R.string.dfp_ad_unit_id_special_contents))
                    .forCustomTemplateAd(context.getString(R.string.dfp_custom_template_id_banner),
                            { ad ->
                                _homeTopBanner.value = ad
                                // A custom template ad is counted only when recordImpression is
                                // called, so it is recorded as soon as the ad arrives.
                                ad.recordImpression()
                            }, { _, _ ->

                    })
                    .withAdListener(object : AdListener() {
                        // On a failed load the ImageView that would show the banner is hidden. The
                        // LiveData keeps whatever value it had before.
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            view.visibility = View.GONE
                            super.onAdFailedToLoad(error)
                        }
                    })
                    .build()
            adLoader.loadAd(dfpManager.dfpRequestForAd)
        } catch (e: NullPointerException) {
            view.visibility = View.GONE
            errorReporter.sendLogException(e)
        }
    }

    /**
     * Same flow as loadBannerDFP, but it uses the second contents unit and publishes to
     * _homeSecondBanner.
     */
    fun loadBannerSecondDFP(context: Context, view: ImageView) {
        try {
            val adLoader = AdLoader.Builder(context, context.getString(R.string.dfp_ad_unit_id_second_contents))
                    .forCustomTemplateAd(context.getString(R.string.dfp_custom_template_id_banner),
                            { ad ->
                                _homeSecondBanner.value = ad
                                ad.recordImpression()
                            }, { _, _ ->

                    })
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            view.visibility = View.GONE
                            super.onAdFailedToLoad(error)
                        }
                    })
                    .build()
            adLoader.loadAd(dfpManager.dfpRequestForAd)
        } catch (e: NullPointerException) {
            view.visibility = View.GONE
            errorReporter.sendLogException(e)
        }
    }

    /**
     * Unlike the banner loaders, this has no try/catch, so a NullPointerException here reaches the
     * caller.
     */
    fun loadOverlayDFP(context: Context) {
        val adLoader = AdLoader.Builder(context, context.getString(R.string.dfp_ad_unit_id_footer_overlay))
                .forCustomTemplateAd(context.getString(R.string.dfp_custom_template_id_floating_banner),
                        { ad ->
                            _homeFloatingBanner.value = ad
                            ad.recordImpression()
                        }, { _, _ ->

                }).withAdListener(object : AdListener() {
                    // The fallback reuses the footer overlay unit but asks for a standard
                    // AdManagerAdView of AdSize.BANNER. It therefore publishes to
                    // _homeFloatingBannerForFailure and not to the native template LiveData.
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // Second try for loading the overlay.
                        val secondTryAdLoader = AdLoader.Builder(context, context.getString(R.string.dfp_ad_unit_id_footer_overlay))
                                .forAdManagerAdView({ adManagerAdView ->
                                    _homeFloatingBannerForFailure.value = adManagerAdView
                                }, AdSize.BANNER)
                                .withAdListener(object : AdListener() {
                                    // A failed fallback is only logged, so one call makes at most
                                    // two requests and nothing is retried after that.
                                    override fun onAdFailedToLoad(error: LoadAdError) {
                                        Log.d(javaClass.name, error.message)
                                    }
                                }).build()
                        secondTryAdLoader.loadAd(dfpManager.dfpRequestForAd)
                    }
                }).build()
        adLoader.loadAd(dfpManager.dfpRequestForAd)
    }

    /**
     * Starts the load on the caller's view and returns that same view so it can be placed in a
     * layout. A NullPointerException is reported and the view is still returned.
     */
    fun loadRectangleLatestArticleBelow(view: AdManagerAdView): AdManagerAdView {
        try {
            view.loadAd(dfpManager.dfpRequestForAd)
            view.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // Only a successful load makes the view visible. A failure leaves its
                    // visibility unchanged.
                    view.visibility = View.VISIBLE
                    // A false value marks the latest-article slot as filled. Failure sets it back
                    // to true, so the fragment can request again.
                    DfpLatestArticleBelowFragment.canRequest = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    DfpLatestArticleBelowFragment.canRequest = true
                }
            }
        } catch (e: NullPointerException) {
            errorReporter.sendLogException(e)
        }
        return view
    }

    /**
     * Same as loadRectangleLatestArticleBelow, but it sets
     * DfpRankingArticleBelowFragment.canRequest.
     */
    fun loadRectangleRankingArticleBelow(view: AdManagerAdView): AdManagerAdView {
        try {
            view.loadAd(dfpManager.dfpRequestForAd)
            view.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    view.visibility = View.VISIBLE
                    DfpRankingArticleBelowFragment.canRequest = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    DfpRankingArticleBelowFragment.canRequest = true
                }
            }
        } catch (e: NullPointerException) {
            errorReporter.sendLogException(e)
        }
        return view
    }

    /**
     * The three latest-article in-feed loaders differ only in the unit resource. The ad goes into
     * the LiveData the caller supplies, so each slot needs its own instance.
     */
    fun loadInfeedFirst(context: Context, nativeAd: MutableLiveData<NativeCustomTemplateAd>) {
        val infeedId = context.getString(R.string.dfp_ad_unit_id_latest_articles_infeed_2)
        loadInfeed(context, infeedId, nativeAd)
    }

    fun loadInfeedSecond(context: Context, nativeAd: MutableLiveData<NativeCustomTemplateAd>) {
        val infeedId = context.getString(R.string.dfp_ad_unit_id_latest_articles_infeed_5)
        loadInfeed(context, infeedId, nativeAd)
    }

    fun loadInfeedThird(context: Context, nativeAd: MutableLiveData<NativeCustomTemplateAd>) {
        val infeedId = context.getString(R.string.dfp_ad_unit_id_latest_articles_infeed_10)
        loadInfeed(context, infeedId, nativeAd)
    }

    /**
     * Delegates to dfpManager. The string returned is what that manager produces for the given
     * URL.
     */
    fun getDfpUrlForWebView(originalUrl: String): String {
        return dfpManager.getDfpUrlForWebView(originalUrl)
    }

    fun removeDfpUrlForWebView(dfpUrl: String): String {
        return dfpManager.removeDfpUrlForWebView(dfpUrl)
    }

    /**
     * Tab loads go through loadInfeedWithoutImpression, so no impression is recorded here. An
     * index outside 0..4 maps to null, and then nothing is requested and nothing is reported.
     */
    fun loadInfeedForTab(context: Context, nativeAd: MutableLiveData<NativeCustomTemplateAd>, tabIndex: Int) {
        getAdTypeFrom(tabIndex)?.let {
            // rawValue of AdUnitType is used as a string resource id for the ad unit. For example,
            // tab 2 maps to WARAERU and loads the unit that resource holds.
            val infeedId = context.getString(it.rawValue)
            loadInfeedWithoutImpression(context, infeedId, nativeAd)
        }
    }
    //endregion

    //region Private functions
    private fun loadInfeed(context: Context, adUnitId: String, nativeAd: MutableLiveData<NativeCustomTemplateAd>) {
        // Shared by the three numbered in-feed loaders. It posts the ad and records its impression
        // at once.
        try {
            val adLoader = AdLoader.Builder(context, adUnitId)
                    .forCustomTemplateAd(context.getString(R.string.dfp_custom_template_id_infeed),
                            { ad ->
                                nativeAd.value = ad
                                ad.recordImpression()
                            }, { _, _ -> })
                    .withAdListener(object : AdListener() {
                        // Failure is ignored, so the caller's LiveData keeps its previous value.
                        // No error is reported, because only a NullPointerException thrown while
                        // building or loading reaches errorReporter.
                        override fun onAdFailedToLoad(error: LoadAdError) {
                        }
                    })
                    .build()
            adLoader.loadAd(dfpManager.dfpRequestForAd)
        } catch (e: NullPointerException) {
            errorReporter.sendLogException(e)
        }
    }

    /**
     * Same as loadInfeed except that recordImpression is never called for the ad it posts.
     */
    private fun loadInfeedWithoutImpression(context: Context, adUnitId: String, nativeAd: MutableLiveData<NativeCustomTemplateAd>) {
        try {
            val adLoader = AdLoader.Builder(context, adUnitId)
                    .forCustomTemplateAd(context.getString(R.string.dfp_custom_template_id_infeed),
                            { ad ->
                                nativeAd.value = ad
                            }, { _, _ -> })
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                        }
                    })
                    .build()
            adLoader.loadAd(dfpManager.dfpRequestForAd)
        } catch (e: NullPointerException) {
            errorReporter.sendLogException(e)
        }
    }

    /**
     * Fixed mapping from tab position to ad unit type. For example, 0 gives KAWAII and 4 gives
     * NAKERU, and a negative or larger index gives null.
     */
    private fun getAdTypeFrom(tabIndex: Int): AdUnitType? {
        return when(tabIndex) {
            0 -> AdUnitType.KAWAII
            1 -> AdUnitType.ARUARU
            2 -> AdUnitType.WARAERU
            3 -> AdUnitType.NARUHODO
            4 -> AdUnitType.NAKERU
            else -> null
        }
    }
    //endregion
}
