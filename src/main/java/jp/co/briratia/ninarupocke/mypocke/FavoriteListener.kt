/*
 * Callback a favorite row uses to report a tapped article.
 */
package jp.co.briratia.ninarupocke.mypocke

import jp.co.briratia.ninarupocke.data.source.local.FavoriteEntity

interface FavoriteListener {
    fun onClickArticle(article: FavoriteEntity)
}
