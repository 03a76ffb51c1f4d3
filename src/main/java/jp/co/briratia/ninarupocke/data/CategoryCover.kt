/*
 * List item that places a Category in a row whose viewType defaults to VIEW_TYPE_HEADER.
 */
package jp.co.briratia.ninarupocke.data

import jp.co.briratia.ninarupocke.home.ArticleTabListViewType

data class CategoryCover(
    val category: Category,
    override val viewType: ArticleTabListViewType = ArticleTabListViewType.VIEW_TYPE_HEADER
): ArticleTabListItem
