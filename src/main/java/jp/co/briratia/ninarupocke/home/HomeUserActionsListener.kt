/*
 * Callback for taps on home-screen articles.
 */
package jp.co.briratia.ninarupocke.home

import jp.co.briratia.ninarupocke.data.Article

interface HomeUserActionsListener {

    fun onArticleClicked(article: Article)

}
