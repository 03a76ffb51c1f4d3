/*
 * Binds each row of a list that mixes articles and ad items, using the article layout when the
 * entry's article is non-null and the dfp layout otherwise. Each getView call inflates a new
 * binding and a click listener that captures the row's position. Taps on articles mark them read
 * and send an analytics event before opening the detail screen, while ad taps only open it. Read
 * state and local like counts come from mainViewModel whenever a row is bound, so refreshAdapter
 * is how changes to them reach the screen.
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
import jp.co.briratia.ninarupocke.databinding.HomeLatestArticlesDfpBinding
import jp.co.briratia.ninarupocke.databinding.HomeLatestArticlesListItemBinding
import jp.co.briratia.ninarupocke.home.HomeUserActionsListener
import jp.co.briratia.ninarupocke.main.MainViewModel
import jp.co.briratia.ninarupocke.util.getProgressDrawable
import jp.co.briratia.ninarupocke.util.loadImage

/**
 * 新着記事リストViewのアダプタクラス
 */
class HomeLatestArticlesListAdapter(
    private var listArticles: List<Article>,
    private val mainViewModel: MainViewModel
) :
    BaseAdapter() {

    /**
     * Redraws visible rows from listArticles and re-reads read state and like counts.
     */
    fun refreshAdapter() {
        notifyDataSetChanged()
    }

    /**
     * convertView is not reused, so every call inflates a new row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context

        // Latest article list view
        if (listArticles[position].article != null) {
            val binding = HomeLatestArticlesListItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            val homeUserActionListener: HomeUserActionsListener =
                object : HomeUserActionsListener {
                    // Read marking and analytics need article data, but openDetailArticle is
                    // called either way.
                    override fun onArticleClicked(article: Article) {
                        val articleData = article.article
                        if (articleData != null) {
                            // 既読として処理
                            mainViewModel.changeArticleToReadStatus(articleData)

                            // Firebase Analytics
                            val map: MutableMap<String, String> = mutableMapOf()
                            // Positions are 1-based with no offset here, so row 0 is sent as 1 and
                            // row 3 as 4.
                            map[context.getString(R.string.event_key_position)] =
                                (position + 1).toString()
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
            binding.latestArticle = listArticles[position]
            binding.listener = homeUserActionListener
            // A null isNew counts as not new. The icon is only made visible, never hidden, which
            // relies on the new row's default.
            if (listArticles[position].isNew == true) {
                binding.latestArticleNewIcon.visibility = View.VISIBLE
            }
            // Article thumbnails load with no placeholder drawable, while the ad thumbnail below
            // uses the progress drawable.
            listArticles[position].article?.let { article ->
                article.thumbnailUrl?.let { imageUrl ->
                    binding.latestArticlesThumbnail.loadImage(imageUrl, null)
                }
                if (mainViewModel.isReadStatus(article.id)) {
                    // 既読→太字なし
                    binding.latestArticlesArticleTitle.setTypeface(null, Typeface.NORMAL)
                }
                // The shown count is the server count plus local likes, so 25 and 2 gives 27. A
                // null likeCount leaves the text untouched, but local likes still turn the heart
                // on.
                val localLikeCount = mainViewModel.getLocalLikeCount(article.id)
                article.likeCount?.let { likeCount ->
                    binding.latestArticlesLikeCount.text = (likeCount + localLikeCount).toString()
                }
                if (localLikeCount > 0) {
                    binding.latestArticlesLikeIcon.setImageResource(R.drawable.home_list_follow_on_heart_icon)
                }
            }
            // Applies pending binding values immediately, so the returned row is filled in.
            binding.executePendingBindings()
            return binding.root
        }

        // DFP article list view
        else {
            val binding: HomeLatestArticlesDfpBinding =
                HomeLatestArticlesDfpBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            val homeDfpUserActionListener: HomeUserActionsListener =
                object : HomeUserActionsListener {
                    override fun onArticleClicked(article: Article) {
                        mainViewModel.openDetailArticle(article)
                    }
                }

            binding.dfpArticle = listArticles[position]
            binding.listener = homeDfpUserActionListener
            // Fills the ad row from the dfp object's assets named MainImage, IconText and
            // AdvertiserName.
            listArticles[position].dfp?.run {
                binding.latestArticlesDfpThumbnail.loadImage(
                    this.getImage("MainImage").uri.toString(),
                    context.getProgressDrawable()
                )
                binding.latestArticlesDfpThumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.latestArticlesDfpAdvertiser.text = ""

                val dfpInfeedIcon: String = this.getText("IconText").toString()
                // Only the exact text "SP" picks the sp icon, and all other values pick the pr
                // icon.
                if (dfpInfeedIcon == "SP") {
                    binding.latestArticleDfpIcon.setImageResource(R.drawable.home_dfp_infeed_sp_icon)
                } else {
                    binding.latestArticleDfpIcon.setImageResource(R.drawable.home_dfp_infeed_pr_icon)
                }
                binding.latestArticlesDfpAdvertiser.text = dfpInfeedIcon
                val dfpAdvertiserName: String = this.getText("AdvertiserName").toString()
                // The label keeps this last value with no emptiness check, so an empty
                // AdvertiserName leaves it empty whatever IconText held.
                binding.latestArticlesDfpAdvertiser.text = dfpAdvertiserName
            }
            binding.executePendingBindings()
            return binding.root
        }
    }

    override fun getCount(): Int = listArticles.size

    override fun getItem(position: Int): Article = listArticles[position]

    /**
     * Ids are positions, so they do not follow an item when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
