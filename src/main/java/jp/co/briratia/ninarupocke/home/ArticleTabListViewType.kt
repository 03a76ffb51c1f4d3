package jp.co.briratia.ninarupocke.home

/**
 * This enumeration object defines all the viewTypes used in ArticleTab screen RecyclerView.
 */
enum class ArticleTabListViewType(val rawValue: Int) {
    VIEW_TYPE_HEADER(0),
    VIEW_TYPE_ARTICLE(1), // list of articles in cell
    VIEW_TYPE_DFP(2);

    companion object {
        /**
         * Unknown raw values fall back to the article row, e.g. fromInt(7) gives
         * VIEW_TYPE_ARTICLE.
         */
        fun fromInt(index: Int) = values().firstOrNull { it.rawValue == index } ?: VIEW_TYPE_ARTICLE
    }
}
