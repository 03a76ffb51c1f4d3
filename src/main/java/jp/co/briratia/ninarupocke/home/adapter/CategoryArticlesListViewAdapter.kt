/*
 * Feeds a RecyclerView for one category tab that mixes a cover header, article rows and ad rows,
 * all from one list of ArticleTabListItem. getItemViewType exposes each item's raw view type,
 * onCreateViewHolder turns it back into ArticleTabListViewType to inflate the matching binding,
 * and onBindViewHolder casts both holder and item to that type before binding. Binding the last
 * row, when it is an article, asks the view model for the next page and logs a load event. All
 * three holders share the adapter's ArticleTabViewModel for opening links and articles, read
 * state, like counts and analytics.
 */
package jp.co.briratia.ninarupocke.home.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import jp.co.briratia.ninarupocke.BR
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.Article
import jp.co.briratia.ninarupocke.data.ArticleTabCategoryArticle
import jp.co.briratia.ninarupocke.data.ArticleTabDfp
import jp.co.briratia.ninarupocke.data.ArticleTabListItem
import jp.co.briratia.ninarupocke.data.Category
import jp.co.briratia.ninarupocke.data.CategoryCover
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.databinding.ArticleTabCategoryArticlesDfpBinding
import jp.co.briratia.ninarupocke.databinding.ArticleTabCategoryArticlesListItemBinding
import jp.co.briratia.ninarupocke.databinding.ArticleTabCategoryCoverImageItemBinding
import jp.co.briratia.ninarupocke.home.ArticleTabListViewType
import jp.co.briratia.ninarupocke.home.ArticleTabViewModel
import jp.co.briratia.ninarupocke.home.CategoryUserActionsListener
import jp.co.briratia.ninarupocke.home.HomeUserActionsListener
import jp.co.briratia.ninarupocke.util.ContextManager
import jp.co.briratia.ninarupocke.util.getProgressDrawable
import jp.co.briratia.ninarupocke.util.loadImage

/**
 * Rows index straight into itemList, so its order decides row order, and its last item decides
 * whether binding triggers pagination.
 */
class CategoryArticlesListViewAdapter(
    private val itemList: List<ArticleTabListItem>,
    private val viewModel: ArticleTabViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The raw int is turned back by ArticleTabListViewType.fromInt in the two methods below, so
     * rawValue and fromInt must map to each other for every type the list holds.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].viewType.rawValue
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Each binding is inflated with attachToParent false because RecyclerView adds the row itself.
     * Every holder receives the parent, for its context, and the shared view model.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ArticleTabListViewType.fromInt(viewType)) {
            ArticleTabListViewType.VIEW_TYPE_HEADER -> {
                val binding = ArticleTabCategoryCoverImageItemBinding.inflate(
                    LayoutInflater.from(parent.context), // 文脈
                    parent, // 親ビュー
                    false // 添付するかどうか
                )
                CategoryCoverViewHolder(binding, parent, viewModel)
            }
            ArticleTabListViewType.VIEW_TYPE_ARTICLE -> {
                val binding = ArticleTabCategoryArticlesListItemBinding.inflate(
                    LayoutInflater.from(parent.context), // 文脈
                    parent, // 親ビュー
                    false // 添付するかどうか
                )
                CategoryArticleViewHolder(binding, parent, viewModel)
            }
            ArticleTabListViewType.VIEW_TYPE_DFP -> {
                val binding = ArticleTabCategoryArticlesDfpBinding.inflate(
                    LayoutInflater.from(parent.context), // 文脈
                    parent, // 親ビュー
                    false // 添付するかどうか
                )
                CategoryDfpViewHolder(binding, parent, viewModel)
            }
        }
    }

    /**
     * The holder cast and the item cast both follow this position's view type. An item whose
     * declared viewType does not match its subclass throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (ArticleTabListViewType.fromInt(getItemViewType(position))) {
            ArticleTabListViewType.VIEW_TYPE_HEADER -> {
                (holder as CategoryCoverViewHolder).bind(itemList[position] as CategoryCover)
            }
            ArticleTabListViewType.VIEW_TYPE_ARTICLE -> {
                (holder as CategoryArticleViewHolder).bind(
                    itemList[position] as ArticleTabCategoryArticle,
                    position
                )
            }
            ArticleTabListViewType.VIEW_TYPE_DFP -> {
                (holder as CategoryDfpViewHolder).bind(itemList[position] as ArticleTabDfp, position)
            }
            else -> {
            }
        }

        // Pagination runs every time the last row is bound, not once per page, and only when that
        // row is an article: a cover or ad row has no order to page from.
        if (position == itemList.size - 1 && itemList[position] is ArticleTabCategoryArticle) {
            // The last article's order is passed as the paging cursor. order must be non-null
            // here, or the !! throws.
            viewModel.getCategoryArticlesInPagination((itemList[position] as ArticleTabCategoryArticle).article.order!!)
            var parameters = mutableMapOf<String, String>()
            val context = ContextManager.getInstance().context
            // Scroll count is order divided by 20 with integer division. For example, order 45
            // gives "2" and order 19 gives "0".
            parameters[context.getString(R.string.event_key_tab_scroll_count)] =
                ((itemList[position] as ArticleTabCategoryArticle).article.order!! / 20).toString()
            // With no category, the safe call yields null and toString sends the text "null".
            parameters[context.getString(R.string.event_key_tab_screen_name)] =
                viewModel.category?.name.toString()
            viewModel.sendEventToFirebase(
                ContextManager.getInstance().context,
                FirebaseAnalyticsEvent.TAB_LOAD_ARTICLES.value,
                parameters
            )
        }
    }

    class CategoryCoverViewHolder(
        private val view: ArticleTabCategoryCoverImageItemBinding,
        private val parent: ViewGroup,
        private val viewModel: ArticleTabViewModel
    ) : RecyclerView.ViewHolder(view.root) {
        /**
         * The click opens a link only when this cover's category has a coverLinkUrl. It passes the
         * category given to the callback, not viewObject.category.
         */
        fun bind(viewObject: CategoryCover) {
            val userActionListener = object : CategoryUserActionsListener {
                override fun onCategoryCoverImageClicked(category: Category) {
                    viewObject.category.coverLinkUrl?.let {
                        viewModel.openLink(category)
                    }
                }
            }

            view.setVariable(BR.category, viewObject.category)
            view.setVariable(BR.listener, userActionListener)
            // A non-null URL is loaded even when it is empty. The check below then hides the view
            // in that case.
            viewObject.category.coverImageUrl?.let { coverImage ->
                view.categoryCoverImageView.loadImage(coverImage, null)
            }
            // Null and empty URLs both hide the image view, and GONE also frees its layout space.
            if (viewObject.category.coverImageUrl == null || viewObject.category.coverImageUrl == "") {
                view.categoryCoverImageView.visibility = View.GONE
            }
            // Pending binding changes are applied now rather than on the next frame, so the row is
            // measured with its data.
            view.executePendingBindings()
        }
    }

    class CategoryArticleViewHolder(
        private val view: ArticleTabCategoryArticlesListItemBinding,
        private val parent: ViewGroup,
        private val viewModel: ArticleTabViewModel
    ) : RecyclerView.ViewHolder(view.root) {
        /**
         * position is captured by the click listener at bind time and logged as-is, so the event
         * position is zero-based.
         */
        fun bind(articleViewObject: ArticleTabCategoryArticle, position: Int) {
            val context = parent.context

            // Marking the article read and logging the tap happen only when the wrapper holds
            // article data. The detail screen opens in either case.
            val userActionListener = object : HomeUserActionsListener {
                override fun onArticleClicked(article: Article) {
                    article.article?.let { articleData ->
                        viewModel.changeArticleToReadStatus(articleData)
                        val parameters = mutableMapOf<String, String>()
                        val positionString = position.toString()
                        parameters[context.getString(R.string.event_key_tab_screen_name)] =
                            viewModel.category?.name.toString()
                        parameters[context.getString(R.string.event_key_article_id)] =
                            articleData.id.toString()
                        parameters[context.getString(R.string.event_key_latest)] =
                            article.isNew.toString()
                        parameters[context.getString(R.string.event_key_position)] = positionString
                        viewModel.sendEventToFirebase(
                            context,
                            FirebaseAnalyticsEvent.TAB_TAP_ARTICLE.value,
                            parameters
                        )
                    }
                    viewModel.openDetailArticle(article)
                }
            }

            view.setVariable(BR.categoryArticle, articleViewObject.article)
            view.setVariable(BR.listener, userActionListener)

            // A null isNew counts as not new. INVISIBLE keeps the icon's space, so titles line up
            // whether or not the badge shows.
            if (articleViewObject.article.isNew == true) {
                view.categoryArticleNewIcon.visibility = View.VISIBLE
            } else {
                view.categoryArticleNewIcon.visibility = View.INVISIBLE
            }
            // Without article data, the thumbnail, title weight, like count and heart icon are not
            // updated by this bind.
            articleViewObject.article.article?.let { articleData ->
                articleData.thumbnailUrl?.let { thumbnailUrl ->
                    view.categoryArticlesThumbnail.loadImage(thumbnailUrl, null)
                }
                // Read state is looked up by article id in the view model, which
                // changeArticleToReadStatus updates on click.
                if (viewModel.isReadStatus(articleData.id)){
                    view.categoryArticlesArticleTitle.setTypeface( null , Typeface.NORMAL )
                } else {
                    // A recycled row may have shown a read article.
                    view.categoryArticlesArticleTitle.setTypeface( null , Typeface.BOLD )
                }

                // The shown count is the server count plus local likes. For example, 10 from the
                // server and 1 local shows "11". When the server count is null, the text is not
                // set here.
                val localLikeCount = viewModel.getLocalLikeCount(articleData.id)
                articleData.likeCount?.let { serverLikeCount ->
                    val likeCount = (serverLikeCount + localLikeCount).toString()
                    view.categoryArticlesLikeCount.text = likeCount
                }
                // ローカルでいいねしていればハートアイコンをオンにする
                if (localLikeCount > 0) {
                    view.categoryArticlesLikeIcon.setImageResource(R.drawable.home_list_follow_on_heart_icon)
                } else {
                    view.categoryArticlesLikeIcon.setImageResource(R.drawable.home_list_follow_off_heart_icon)
                }
            }
            view.executePendingBindings()
        }
    }

    /**
     * Binds an ad row whose content comes from the dfp object on the item's article.
     */
    class CategoryDfpViewHolder(
        private val view: ArticleTabCategoryArticlesDfpBinding,
        private val parent: ViewGroup,
        private val viewModel: ArticleTabViewModel
    ) : RecyclerView.ViewHolder(view.root) {
        fun bind(viewObject: ArticleTabDfp, position: Int) {
            val context = parent.context
            // Ad rows only open the detail screen, with no read-state change and no tap event.
            val userActionListener = object : HomeUserActionsListener {
                override fun onArticleClicked(article: Article) {
                    viewModel.openDetailArticle(article)
                }
            }

            view.setVariable(BR.categoryDfpArticle, viewObject.article)
            view.setVariable(BR.listener, userActionListener)
            // Ad content is set only when the article carries a dfp object. Its image and texts
            // are looked up by the asset names "MainImage", "IconText" and "AdvertiserName".
            viewObject.article.dfp?.let { dfp ->
                view.categoryArticlesDfpThumbnail.loadImage(
                    dfp.getImage("MainImage").uri.toString(),
                    context.getProgressDrawable()
                )
                // CENTER_CROP fills the thumbnail bounds and crops whatever overflows.
                view.categoryArticlesDfpThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP)
                view.categoryArticlesDfpAdvertiser.text = ""
                val iconString = dfp.getText("IconText")
                // An IconText of exactly "SP" picks the SP icon. Any other value picks the PR
                // icon.
                if (iconString.toString() == "SP") {
                    view.categoryArticleDfpIcon.setImageResource(R.drawable.home_dfp_infeed_sp_icon)
                } else {
                    view.categoryArticleDfpIcon.setImageResource(R.drawable.home_dfp_infeed_pr_icon)
                }
                view.categoryArticlesDfpAdvertiser.text = iconString.toString()
                val advertiserString = dfp.getText("AdvertiserName")
                // This last assignment sets the label's final text to the advertiser name.
                view.categoryArticlesDfpAdvertiser.text = advertiserString.toString()
            }
            view.executePendingBindings()
        }

    }

}
