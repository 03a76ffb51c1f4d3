/*
 * Common type for article tab list rows, each reporting its viewType.
 */
package jp.co.briratia.ninarupocke.data

import jp.co.briratia.ninarupocke.home.ArticleTabListViewType

interface ArticleTabListItem {
    val viewType: ArticleTabListViewType
}
