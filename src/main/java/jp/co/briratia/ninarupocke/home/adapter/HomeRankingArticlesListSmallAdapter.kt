/*
 * Builds the compact rows of the ranking list: each call to getView inflates the small item layout
 * and fills it from the article at that position. Its flow matches the other ranking adapter. The
 * click listener marks the article read through MainViewModel, logs the tap with the rank and
 * article id, then opens the detail screen. Read state is also queried from the view model when
 * the row is built, which decides whether the title loses its bold weight.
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
import jp.co.briratia.ninarupocke.databinding.HomeRankingArticlesListItemSmallBinding
import jp.co.briratia.ninarupocke.home.HomeUserActionsListener
import jp.co.briratia.ninarupocke.main.MainViewModel
import jp.co.briratia.ninarupocke.util.AppConst
import jp.co.briratia.ninarupocke.util.getProgressDrawable
import jp.co.briratia.ninarupocke.util.loadImage
import jp.co.briratia.ninarupocke.util.toArticleFormat

class HomeRankingArticlesListSmallAdapter(
    private var listSmallArticles: List<Article>,
    private val mainViewModel: MainViewModel
) : BaseAdapter() {

    /**
     * This causes every visible row to be rebuilt from the list held since construction, picking
     * up read-state changes made in the view model.
     */
    fun refreshAdapter() {
        notifyDataSetChanged()
    }

    /**
     * A new binding is inflated on every call rather than reusing convertView. Because of this,
     * the typeface and icon never need to be reset for a recycled row.
     */
    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {
        // The !! throws if the list widget passes no parent.
        val context = viewGroup!!.context
        val binding = HomeRankingArticlesListItemSmallBinding.inflate(
            LayoutInflater.from(context),
            viewGroup,
            false
        )

        val listener = object : HomeUserActionsListener {
            override fun onArticleClicked(article: Article) {
                // Articles without inner data skip read marking and analytics, yet still reach
                // openDetailArticle below.
                article.article?.let { articleData ->
                    mainViewModel.apply {
                        changeArticleToReadStatus(articleData)

                        val params: MutableMap<String,String> = mutableMapOf()
                        val positionKey = context.getString(R.string.event_key_position)
                        // Rank is used as the position value. For example, the article ranked 5
                        // logs "5" wherever its row sits.
                        params[positionKey] = article.rank.toString()
                        val articleIdKey = context.getString(R.string.event_key_article_id)
                        params[articleIdKey] = articleData.id.toString()
                        sendEventToFirebase(
                            context,
                            FirebaseAnalyticsEvent.HOME_TAP_RANKEDARTICLE.value,
                            params
                        )
                    }
                }

                // This runs after the read mark, so a detail screen that checks read state sees
                // the updated value.
                mainViewModel.openDetailArticle(article)
            }
        }

        // Missing article data or id counts as unread.
        val isReadFlag: Boolean = listSmallArticles[position].article?.id?.let {
            mainViewModel.isReadStatus(it)
        } ?: false

        binding.rankingArticle = listSmallArticles[position]
        binding.listener = listener
        listSmallArticles[position].article?.thumbnailUrl?.let {
            binding.rankingArticlesThumbnail.loadImage(it, context.getProgressDrawable())
        }

        listSmallArticles[position].article?.createdAt?.let {
            binding.rankingArticlesDate.text = it.toArticleFormat()
        }

        // ランキング番号からアイコンのリソース名を組み立てる
        val rankingIcon: String = AppConst.PREFIX_RANKING_ICON_NAME + listSmallArticles[position].rank + AppConst.SUFFIX_RANKING_ICON_NAME

        // When no drawable matches the name, the result is 0, so the row shows no rank icon
        // instead of crashing.
        val rankingIconResourceId = context.resources.getIdentifier(
            rankingIcon,
            "drawable",
            context.packageName
        )

        binding.rankingArticlesRankingNum.setImageResource(rankingIconResourceId)

        // The title keeps the layout's own weight unless the article is read.
        if (isReadFlag) {
            binding.rankingArticlesArticleTitle.setTypeface(null, Typeface.NORMAL)
        }

        // Pushes the rankingArticle and listener bindings into the views now, so the returned row
        // is complete before it is measured.
        binding.executePendingBindings()

        return binding.root
    }

    override fun getCount(): Int {
        return listSmallArticles.size
    }

    override fun getItem(position: Int): Any {
        return listSmallArticles[position]
    }

    /**
     * Ids follow position and are not tied to the article.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
