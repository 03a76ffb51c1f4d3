/*
 * Builds each cell of a grid that mixes articles and ad items. An entry whose article is non-null
 * gets the article cell layout, and every other entry gets the dfp cell layout. Each getView call
 * inflates a new binding and attaches a click listener that captures that cell's position. Read
 * state and local like counts are looked up in mainViewModel at bind time, so refreshAdapter
 * redraws cells with their current values.
 */
package jp.co.briratia.ninarupocke.home.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.Article
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.databinding.HomeLatestArticlesGridDfpBinding
import jp.co.briratia.ninarupocke.databinding.HomeLatestArticlesGridItemBinding
import jp.co.briratia.ninarupocke.home.HomeUserActionsListener
import jp.co.briratia.ninarupocke.main.MainViewModel
import jp.co.briratia.ninarupocke.util.getProgressDrawable
import jp.co.briratia.ninarupocke.util.loadImage

/**
 * 新着記事GridViewのアダプタクラス
 */
class HomeLatestArticlesGridAdapter(
    private var gridArticles: List<Article>,
    private val mainViewModel: MainViewModel
) :
    BaseAdapter() {

    /**
     * Rebinds all visible cells from gridArticles as it stands, re-reading read marks and like
     * counts from mainViewModel.
     */
    fun refreshAdapter() {
        notifyDataSetChanged()
    }

    /**
     * convertView is not used, so every call inflates a new cell whichever branch is taken.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)

        // Latest articles grid view
        if (gridArticles[position].article != null) {
            val binding: HomeLatestArticlesGridItemBinding =
                HomeLatestArticlesGridItemBinding.inflate(layoutInflater, parent, false)
            val homeUserActionListener: HomeUserActionsListener =
                object : HomeUserActionsListener {
                    // Read marking and the analytics event run only when the tapped Article
                    // carries article data, but openDetailArticle runs in either case.
                    override fun onArticleClicked(article: Article) {
                        val articleData = article.article
                        if (articleData != null) {
                            // 既読として処理
                            mainViewModel.changeArticleToReadStatus(articleData)

                            // Firebase Analytics
                            val map: MutableMap<String, String> = mutableMapOf()
                            // The reported position is 1-based and shifted by
                            // LATEST_ARTICLES_LIST_NUM: cell 0 is sent as (0 + 1) + 4 = 5, and
                            // cell 2 as 7.
                            map[context.getString(R.string.event_key_position)] =
                                ((position + 1) + LATEST_ARTICLES_LIST_NUM).toString()
                            map[context.getString(R.string.event_key_article_id)] =
                                articleData.id.toString()
                            mainViewModel.sendEventToFirebase(
                                context,
                                FirebaseAnalyticsEvent.HOME_TAP_LATESTARTICLE.value,
                                map
                            )
                        }
                        mainViewModel.openDetailArticle(article)
                    }
                }
            binding.latestArticle = gridArticles[position]
            binding.listener = homeUserActionListener
            // A null isNew counts as not new. The icon is only ever made visible here, so hidden
            // cells rely on the freshly inflated layout's default.
            if (gridArticles[position].isNew == true) {
                binding.latestArticleNewIcon.visibility = View.VISIBLE
            }
            gridArticles[position].article?.let { article ->
                article.thumbnailUrl?.let { imageUrl ->
                    binding.latestArticlesThumbnail.loadImage(
                        imageUrl,
                        context.getProgressDrawable()
                    )
                }
                // Read articles get a normal title typeface, and unread ones keep the layout's
                // style.
                if (mainViewModel.isReadStatus(article.id)) {
                    binding.latestArticlesArticleTitle.setTypeface(null, Typeface.NORMAL)
                }
                // The count shown is the server count plus this device's local likes, so likeCount
                // 10 with 1 local like shows 11. When likeCount is null, the text is left as the
                // binding set it.
                val localLikeCount = mainViewModel.getLocalLikeCount(article.id)
                article.likeCount?.let { likeCount ->
                    binding.latestArticlesLikeCount.text = (likeCount + localLikeCount).toString()
                }
                if (localLikeCount > 0) {
                    binding.latestArticlesLikeIcon.setImageResource(R.drawable.home_list_follow_on_heart_icon)
                }
            }
            // Applies pending binding values now, so the returned view already shows them.
            binding.executePendingBindings()
            return binding.root
        }

        // DFP article grid view
        else {
            val binding: HomeLatestArticlesGridDfpBinding =
                HomeLatestArticlesGridDfpBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            // Ad taps only open the item, with no read marking or analytics event.
            val homeDfpUserActionListener: HomeUserActionsListener =
                object : HomeUserActionsListener {
                    override fun onArticleClicked(article: Article) {
                        mainViewModel.openDetailArticle(article)
                    }
                }
            binding.dfpArticle = gridArticles[position]
            binding.listener = homeDfpUserActionListener
            // The image asset named MainImage fills the thumbnail, cropped to the cell.
            gridArticles[position].dfp?.run {
                binding.latestArticlesThumbnail.loadImage(
                    this.getImage("MainImage").uri.toString(),
                    context.getProgressDrawable()
                )
                binding.latestArticlesThumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.latestArticlesDfpAdvertiser.text = ""

                val dfpInfeedIcon: String = this.getText("IconText").toString()
                // Only the exact text "SP" selects the sp icon, and any other text selects the pr
                // icon.
                if (dfpInfeedIcon == "SP") {
                    binding.latestArticleDfpIcon.setImageResource(R.drawable.home_dfp_infeed_sp_icon)
                } else {
                    binding.latestArticleDfpIcon.setImageResource(R.drawable.home_dfp_infeed_pr_icon)
                }
                // The label shows the icon text unless AdvertiserName is non-empty, so IconText
                // "PR" with an empty AdvertiserName shows "PR".
                binding.latestArticlesDfpAdvertiser.text = dfpInfeedIcon
                val dfpAdvertiserName: String = this.getText("AdvertiserName").toString()
                if (dfpAdvertiserName != "") {
                    binding.latestArticlesDfpAdvertiser.text = dfpAdvertiserName
                }
            }
            binding.executePendingBindings()
            return binding.root
        }
    }

    override fun getItem(position: Int): Article = gridArticles[position]

    /**
     * Ids are positions, so they do not follow an item when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = gridArticles.size

    /**
     * 定数
     * */
    companion object {
        /**
         * Offset added to every position this grid reports in tap events.
         */
        private const val LATEST_ARTICLES_LIST_NUM = 4
        private const val AD_POSITION_IN_THIS_GRID = 1
    }
}
