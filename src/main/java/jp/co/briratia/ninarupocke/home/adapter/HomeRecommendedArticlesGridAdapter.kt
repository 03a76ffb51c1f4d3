/*
 * Fills the grid part of the recommended-articles area. Each call to getView builds a new
 * data-binding tile showing thumbnail, read state and like count for one Article. Like counts
 * merge the server value with a local count from MainViewModel, and a nonzero local count switches
 * on the filled heart icon. Tapping a tile marks it read, sends a recommended-article tap event
 * with a one-based position, then opens the detail screen.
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
import jp.co.briratia.ninarupocke.databinding.HomeRecommendedArticlesGridItemBinding
import jp.co.briratia.ninarupocke.home.HomeUserActionsListener
import jp.co.briratia.ninarupocke.main.MainViewModel
import jp.co.briratia.ninarupocke.util.getProgressDrawable
import jp.co.briratia.ninarupocke.util.loadImage

class HomeRecommendedArticlesGridAdapter(
    private var gridArticles: List<Article>,
    private val mainViewModel: MainViewModel
) : BaseAdapter() {

    /**
     * Rebuilds all tiles, which re-reads the read state and local like counts from the view model.
     */
    fun refreshAdapter(){
        notifyDataSetChanged()
    }

    /**
     * convertView is not reused, so each tile starts from the layout defaults for title weight,
     * like text and heart icon.
     */
    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {
        val context = viewGroup!!.context

        //レイアウトとデータバインディングクラスを紐付ける。
        val binding = HomeRecommendedArticlesGridItemBinding.inflate(LayoutInflater.from(context), viewGroup, false)

        val listener = object : HomeUserActionsListener {
            override fun onArticleClicked(article: Article) {
                // Without inner article data, no read mark or event is sent, but the detail screen
                // still opens.
                article.article?.let {articleData ->
                    with(mainViewModel) {
                        //レコメンド記事の既読機能
                        changeArticleToReadStatus(articleData)

                        val params = mutableMapOf<String, String>()
                        val positionKey = context.getString(R.string.event_key_position)
                        // The logged position is one-based: the first tile logs "1" and the second
                        // logs "2".
                        params[positionKey] = (position + 1).toString()
                        val articleIdKey = context.getString(R.string.event_key_article_id)
                        params[articleIdKey] = articleData.id.toString()
                        sendEventToFirebase(context, FirebaseAnalyticsEvent.HOME_TAP_RECOMMENDEDARTICLE.value, params)
                    }
                }

                mainViewModel.openDetailArticle(article)
            }
        }


        //現在処理しているpositionの記事データをdataBindingに設定する
        binding.recommendedArticle = gridArticles[position]
        // The listener, thumbnail, read style and likes are set only when article data exists. A
        // tile without it keeps no listener and the layout defaults.
        gridArticles[position].article?.let {articleData->
            binding.listener = listener
            articleData.thumbnailUrl?.let {
                binding.recommendedArticlesThumbnail.loadImage(it,context.getProgressDrawable())
            }

            if(mainViewModel.isReadStatus(articleData.id)) {
                //既読なら文字を通常に（太字解除）
                binding.recommendedArticlesArticleTitle.setTypeface(null, Typeface.NORMAL)
            }

            // This is the count of likes made on this device, added on top of the server value.
            val localLikeCount:Int = mainViewModel.getLocalLikeCount(articleData.id)
            //いいね数を設定
            articleData.likeCount?.let {
                // For example, 12 likes from the server plus 1 local like shows "12 + 1 = 13". If
                // the server count is null, the text stays as the layout sets it.
                binding.recommendedArticlesLikeCount.text = (it + localLikeCount).toString()
            }
            // The filled heart appears only for a positive local count. Zero keeps the default
            // icon.
            if(localLikeCount > 0){
                //いいねボタンを変更
                binding.recommendedArticlesLikeIcon.setImageResource(
                    R.drawable.home_list_follow_on_heart_icon
                )
            }
        }

        //保留中のバインディングを即時反映する
        binding.executePendingBindings()

        //子画面のレイアウトデータを取得して返す。
        return binding.root
    }

    override fun getCount(): Int {
        return gridArticles.size
    }

    override fun getItem(position: Int): Any {
        //記事のリストの要素を返す
        return gridArticles[position]
    }

    /**
     * Ids are positions, not article ids.
     */
    override fun getItemId(position: Int): Long {
        //位置をそのままIDとして返す
        return position.toLong()
    }

}
