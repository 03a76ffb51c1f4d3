/*
 * Supplies a list widget with rows for ranked articles, using the large item layout and one newly
 * inflated data-binding row for each getView call. Each row receives its Article, a click
 * listener, a thumbnail, a formatted date, a rank icon looked up by name, and a normal-weight
 * title once the article has been read. Read state, analytics and navigation all go through the
 * shared MainViewModel. On a click, the article is marked read first, then the tap event is sent,
 * then the detail screen opens.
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
import jp.co.briratia.ninarupocke.databinding.HomeRankingArticlesListItemLargeBinding
import jp.co.briratia.ninarupocke.home.HomeUserActionsListener
import jp.co.briratia.ninarupocke.main.MainViewModel
import jp.co.briratia.ninarupocke.util.AppConst
import jp.co.briratia.ninarupocke.util.getProgressDrawable
import jp.co.briratia.ninarupocke.util.loadImage
import jp.co.briratia.ninarupocke.util.toArticleFormat

class HomeRankingArticlesListLargeAdapter(
    private var listLargeArticles: List<Article>,
    private val mainViewModel: MainViewModel
) : BaseAdapter() {

    //表示データの変更を通知する
    fun refreshAdapter(){
        notifyDataSetChanged()
    }

    /**
     * convertView is ignored, so every call builds a new row. Nothing from a previously shown row
     * carries over, and no style needs resetting.
     */
    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {

        // The parent's context is needed for inflation, string keys and resource lookup. A null
        // parent throws here.
        val context = viewGroup!!.context
        //レイアウト(ランキング大)とデータバインディングクラスを紐付ける。
        val binding = HomeRankingArticlesListItemLargeBinding.inflate(LayoutInflater.from(context), viewGroup, false)

        val listener = object : HomeUserActionsListener {
            override fun onArticleClicked(article: Article) {
                // Read marking and the analytics event run only when the inner article data
                // exists. The detail screen is opened in either case.
                article.article?.let {articleData->
                    with(mainViewModel) {
                        //記事の既読機能
                        changeArticleToReadStatus(articleData)

                        val params = mutableMapOf<String, String>()
                        val positionKey = context.getString(R.string.event_key_position)
                        // The logged position is the article's rank, not the row index, so it
                        // stays the same however the rows are ordered.
                        params[positionKey] = article.rank.toString()
                        val articleIdKey = context.getString(R.string.event_key_article_id)
                        params[articleIdKey] = articleData.id.toString()
                        sendEventToFirebase(context, FirebaseAnalyticsEvent.HOME_TAP_RANKEDARTICLE.value, params)
                    }
                }

                mainViewModel.openDetailArticle(article)
            }
        }

        // This is false when the article or its id is missing, so those rows keep the layout's
        // default title weight.
        val isReadFlag = listLargeArticles[position].article?.id?.let {
            mainViewModel.isReadStatus(it)
        } ?: false

        //データバインドオブジェクトにデータを紐づけ
        binding.rankingArticle = listLargeArticles[position]
        binding.listener = listener
        listLargeArticles[position].article?.thumbnailUrl?.let {
            // No image is requested when the thumbnail URL is null.
            binding.rankingArticlesThumbnail.loadImage(it,context.getProgressDrawable())
        }

        listLargeArticles[position].article?.createdAt?.let{
            //日付をフォーマット
            binding.rankingArticlesDate.text = it.toArticleFormat()
        }

        //ランキング番号からランキングの数字アイコンのファイル名を組み立てる
        val rankingIcon = AppConst.PREFIX_RANKING_ICON_NAME + listLargeArticles[position].rank + AppConst.SUFFIX_RANKING_ICON_NAME
        //リソースIDを取得
        val rankingIconResourceId = context.resources.getIdentifier(
            rankingIcon,
            "drawable",
            context.packageName)
        //取得したレイアウトのImageViewにアイコン画像を適用
        binding.rankingArticlesRankingNum.setImageResource(rankingIconResourceId)

        // Only the read case needs styling. Unread rows come straight from a freshly inflated
        // layout, so no else branch is required.
        if(isReadFlag){
            //既読なら文字を通常に（太字解除）
            binding.rankingArticlesArticleTitle.setTypeface(null,Typeface.NORMAL)
        }

        //保留中のバインディングを即時反映する
        binding.executePendingBindings()

        //子画面のレイアウトデータを取得して返す。
        return binding.root
    }

    override fun getCount(): Int {
        return listLargeArticles.size
    }

    override fun getItem(position: Int): Any {
        return listLargeArticles[position]
    }

    /**
     * Ids are only positions, so an item's id changes whenever the list order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
