/*
 * Fills the list rows that follow the recommended grid. Each row is built with the same steps as a
 * grid tile: the article is bound, the thumbnail loaded, the title unbolded once read, and local
 * likes added to the server count. It differs in two ways. The click listener is bound even when
 * inner article data is missing, and logged positions are shifted past the grid's tiles so both
 * adapters together report one continuous numbering.
 */
package jp.co.briratia.ninarupocke.home.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.Article
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.databinding.HomeRecommendedArticlesListItemBinding
import jp.co.briratia.ninarupocke.home.HomeUserActionsListener
import jp.co.briratia.ninarupocke.main.MainViewModel
import jp.co.briratia.ninarupocke.util.getProgressDrawable
import jp.co.briratia.ninarupocke.util.loadImage

class HomeRecommendedArticlesListAdapter(
    private var listArticles: List<Article>,
    private val mainViewModel: MainViewModel
) : BaseAdapter() {

    /**
     * This offset must match the number of tiles the grid adapter reports. Otherwise the logged
     * positions overlap with the grid's or leave gaps.
     */
    companion object {
        //グリッド表示の記事数（リストの位置に加算する）
        private const val RECOMMENDED_ARTICLES_GRID_NUM = 2
    }

    /**
     * Rebuilds every row from the same list, refreshing read state and local like counts.
     */
    fun refreshAdapter() {
        notifyDataSetChanged()
    }

    /**
     * A new binding is inflated for every call, and convertView is never used.
     */
    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {
        val context = viewGroup!!.context
        val binding = HomeRecommendedArticlesListItemBinding.inflate(
            LayoutInflater.from(context),
            viewGroup,
            false
        )

        val listener = object : HomeUserActionsListener {
            override fun onArticleClicked(article: Article) {
                // クリックされたタイル
                article.article?.let { articleData ->
                    mainViewModel.apply {
                        changeArticleToReadStatus(articleData)

                        val params: MutableMap<String,String> = mutableMapOf()
                        val positionKey = context.getString(R.string.event_key_position)
                        // For example, row 0 logs 0 + 1 + 2 = 3 and row 1 logs 4, continuing after
                        // the grid's positions 1 and 2.
                        params[positionKey] =
                            (position + 1 + RECOMMENDED_ARTICLES_GRID_NUM).toString()
                        val articleIdKey = context.getString(R.string.event_key_article_id)
                        params[articleIdKey] = articleData.id.toString()
                        sendEventToFirebase(
                            context,
                            FirebaseAnalyticsEvent.HOME_TAP_RECOMMENDEDARTICLE.value,
                            params
                        )
                    }
                }

                mainViewModel.openDetailArticle(article)
            }
        }

        binding.recommendedArticle = listArticles[position]
        // The listener is set before the null check below, so tiles without article data are still
        // clickable.
        binding.listener = listener

        // Thumbnail, read style and likes all depend on the inner article data. When it is null,
        // the layout defaults remain.
        listArticles[position].article?.let { articleData ->
            articleData.thumbnailUrl?.let {
                binding.recommendedArticlesThumbnail.loadImage(it, context.getProgressDrawable())
            }

            if (mainViewModel.isReadStatus(articleData.id)) {
                binding.recommendedArticlesArticleTitle.setTypeface(null, Typeface.NORMAL)
            }

            // ローカルで操作したいいね数を取得
            val localLikeCount: Int = mainViewModel.getLocalLikeCount(articleData.id)
            // The server count plus the local count: 7 plus 2 local likes shows "9". A null server
            // count leaves the text unchanged.
            articleData.likeCount?.let {
                binding.recommendedArticlesLikeCount.text =
                    (it + localLikeCount).toString()
            }
            // Any positive local count turns on the filled heart icon.
            if (localLikeCount > 0) {
                // いいねにする
                binding.recommendedArticlesLikeIcon.setImageResource(
                    R.drawable.home_list_follow_on_heart_icon
                )
            }
        }

        // Applies the pending recommendedArticle and listener bindings before the row is returned.
        binding.executePendingBindings()
        return binding.root
    }

    override fun getCount(): Int {
        return listArticles.size
    }

    override fun getItem(position: Int): Any {
        return listArticles[position]
    }

    /**
     * The position doubles as the id, so ids shift whenever the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
