/*
 * Binds each cell of a ranking grid with one layout for every entry. Each cell gets a rank icon
 * looked up by drawable name and a title styled by read state. A tap marks the article read and
 * sends a ranked-article analytics event carrying its rank, then opens the detail screen. Read
 * state is read from mainViewModel at bind time, so refreshAdapter brings later read marks onto
 * the screen.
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
import jp.co.briratia.ninarupocke.databinding.HomeRankingArticlesGridItemBinding
import jp.co.briratia.ninarupocke.home.HomeUserActionsListener
import jp.co.briratia.ninarupocke.main.MainViewModel
import jp.co.briratia.ninarupocke.util.AppConst
import jp.co.briratia.ninarupocke.util.getProgressDrawable
import jp.co.briratia.ninarupocke.util.loadImage
import jp.co.briratia.ninarupocke.util.toArticleFormat

/**
 * 記事ランキング情報GridViewのアダプタクラス
 */
class HomeRankingArticlesGridAdapter(
    private var gridArticles: List<Article>,
    private val mainViewModel: MainViewModel
) :
    BaseAdapter() {

    fun refreshAdapter() {
        notifyDataSetChanged()
    }

    /**
     * Every call inflates a new cell, and convertView is not used.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)

        val binding: HomeRankingArticlesGridItemBinding =
            HomeRankingArticlesGridItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        val homeUserActionListener: HomeUserActionsListener =
            object : HomeUserActionsListener {
                override fun onArticleClicked(article: Article) {
                    val articleData = article.article
                    if (articleData != null) {
                        // 既読として処理
                        mainViewModel.changeArticleToReadStatus(articleData)

                        // Firebase Analytics
                        val map: MutableMap<String, String> = mutableMapOf()
                        // The position sent is the tapped Article's rank, not its grid index.
                        map[context.getString(R.string.event_key_position)] =
                            article.rank.toString()
                        map[context.getString(R.string.event_key_article_id)] =
                            articleData.id.toString()
                        mainViewModel.sendEventToFirebase(
                            context,
                            FirebaseAnalyticsEvent.HOME_TAP_RANKEDARTICLE.value,
                            map
                        )
                    }
                    // Runs even without article data, after the optional read marking and event.
                    mainViewModel.openDetailArticle(article)
                }
            }
        // 既読であるか（記事データがなければ既読扱い）
        val isRead = gridArticles[position].article?.run { mainViewModel.isReadStatus(id) }
            ?: true

        binding.rankingArticle = gridArticles[position]
        binding.listener = homeUserActionListener
        gridArticles[position].article?.let { article ->
            article.thumbnailUrl?.let { imageUrl ->
                binding.rankingArticlesThumbnail.loadImage(
                    imageUrl,
                    context.getProgressDrawable()
                )
            }
        }
        // The date is set only when createdAt exists, and otherwise the layout's text stays.
        gridArticles[position].article?.createdAt?.let {
            binding.rankingArticlesDate.text = it.toArticleFormat()
        }
        // 順位に対応するアイコンをリソース名から取得
        val rankingIconName = AppConst.PREFIX_RANKING_ICON_NAME + gridArticles[position].rank + AppConst.SUFFIX_RANKING_ICON_NAME
        // The name is prefix + rank + suffix, so rank 3 gives PREFIX_RANKING_ICON_NAME + "3" +
        // SUFFIX_RANKING_ICON_NAME. getIdentifier returns 0 when no drawable has that name.
        val rankingIconIdentifier = context.resources.getIdentifier(
            rankingIconName,
            "drawable",
            context.packageName
        )
        binding.rankingArticlesRankingNum.setImageResource(rankingIconIdentifier)
        // isRead defaults to true for entries without article data, so those cells also get the
        // normal title typeface.
        if (isRead) {
            // 既読→太字なし
            binding.rankingArticlesArticleTitle.setTypeface(null, Typeface.NORMAL)
        }
        binding.executePendingBindings()
        return binding.root
    }

    override fun getCount(): Int = gridArticles.size

    override fun getItem(position: Int): Any = gridArticles[position]

    /**
     * Ids are positions, so they do not follow an item when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
