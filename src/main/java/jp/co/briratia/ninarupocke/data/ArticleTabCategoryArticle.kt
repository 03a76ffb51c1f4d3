/*
 * Wraps an Article as a list item whose view type defaults to VIEW_TYPE_ARTICLE.
 */
package jp.co.briratia.ninarupocke.data

import jp.co.briratia.ninarupocke.home.ArticleTabListViewType

data class ArticleTabCategoryArticle(
    val article: Article,
    override val viewType: ArticleTabListViewType = ArticleTabListViewType.VIEW_TYPE_ARTICLE,
) : ArticleTabListItem
