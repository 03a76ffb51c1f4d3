/*
 * Opens an item tapped on the home screen. If the item carries an ad, its link, headline and
 * in-app flag are read and a click on its image is reported. A non-empty link not flagged in-app
 * opens outside the app. Otherwise WebViewActivity shows the article's page or the ad link.
 */
package jp.co.briratia.ninarupocke.home

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import jp.co.briratia.ninarupocke.data.Article
import jp.co.briratia.ninarupocke.extension.startActivityWithOutboundUrl
import jp.co.briratia.ninarupocke.main.MainActivity
import jp.co.briratia.ninarupocke.webview.WebViewActivity

interface HomeTransitionNavigator {
    fun openDetail(article: Article, activity: FragmentActivity?) {
        val dfp = article.dfp
        var outsideUrl = ""
        var title = ""
        var isBrowseInApp = false
        if (dfp != null) {
            outsideUrl = dfp.getText("LinkURL").toString()
            title = dfp.getText("Headline").toString()
            // toBoolean is true only for "true" in any case, so "TRUE" keeps the link in the app.
            isBrowseInApp = dfp.getText("IsBrowseInApp").toString().toBoolean()
            dfp.performClick("MainImage")
        }
        if (outsideUrl.isNotEmpty() && !isBrowseInApp) {
            (activity as? MainActivity)?.startActivityWithOutboundUrl(outsideUrl)
        } else {
            val intent = Intent(activity, WebViewActivity::class.java)
            // A regular article passes only its page URL, with no title extra.
            article.article?.let {
                intent.putExtra(WebViewActivity.EXTRA_PAGE_URL, it.babyNetUrl)
            } ?: run {
                intent.putExtra(WebViewActivity.EXTRA_PAGE_URL, outsideUrl)
                intent.putExtra(WebViewActivity.EXTRA_PAGE_TITLE, title)
            }
            activity?.startActivity(intent)
        }
    }
}
