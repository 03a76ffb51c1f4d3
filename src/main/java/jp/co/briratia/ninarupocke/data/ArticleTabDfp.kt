package jp.co.briratia.ninarupocke.data

import jp.co.briratia.ninarupocke.home.ArticleTabListViewType

/**
 * Article tab Dfp type.
 */
data class ArticleTabDfp(
    val article: Article,
    override val viewType: ArticleTabListViewType = ArticleTabListViewType.VIEW_TYPE_DFP,
) : ArticleTabListItem
