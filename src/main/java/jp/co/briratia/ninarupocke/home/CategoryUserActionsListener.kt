/*
 * Callback for a tap on a category's cover image, with that category.
 */
package jp.co.briratia.ninarupocke.home

import jp.co.briratia.ninarupocke.data.Category

interface CategoryUserActionsListener{
    fun onCategoryCoverImageClicked (category: Category)
}
