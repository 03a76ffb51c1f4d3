/*
 * Backs a grid of articles from followed authors, building one data-bound cell per getView call.
 * Each cell binds its article and a click listener that marks the article read, logs a tap with a
 * one-based position and opens the detail screen, all through the shared MainViewModel. The cell
 * image is the article's serial thumbnail. getItem, getCount and getItemId read straight from the
 * list, and each row's position serves as its id.
 */
package jp.co.briratia.ninarupocke.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.Article
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.databinding.HomeFollowingAuthorArticlesGridItemBinding
import jp.co.briratia.ninarupocke.home.HomeUserActionsListener
import jp.co.briratia.ninarupocke.main.MainViewModel
import jp.co.briratia.ninarupocke.util.getProgressDrawable
import jp.co.briratia.ninarupocke.util.loadImage

class HomeFollowingAuthorArticlesGridAdapter(
    private var followingAuthors: List<Article>,
    private val mainViewModel: MainViewModel
) :
    BaseAdapter() {
    enum class PossibleDisplayNumbers(val value: Int) {
        MAX(3),
        MIN(1),
    }

    /**
     * viewGroup must be non-null, or the !! throws. Its context serves for inflation, string
     * lookups and analytics.
     */
    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {
        // get a context
        val context = viewGroup!!.context

        // layout inflater
        val layoutInflater = LayoutInflater.from(context)
        val binding = HomeFollowingAuthorArticlesGridItemBinding.inflate(
            layoutInflater, // 文脈
            viewGroup, // 親ビュー
            false // 添付するかどうか
        )

        val userActionsListener = object : HomeUserActionsListener {
            override fun onArticleClicked(article: Article) {
                article.article?.let { articleData ->
                    mainViewModel.changeArticleToReadStatus(articleData)
                    val parameters = mutableMapOf<String, String>()
                    // The position is logged one-based, so the first cell (position 0) sends "1".
                    val positionString = (position + 1).toString()
                    parameters[context.getString(R.string.event_key_position)] = positionString
                    mainViewModel.sendEventToFirebase(
                        context,
                        FirebaseAnalyticsEvent.HOME_TAP_FOLLOWINGLATESTARTICLE.value,
                        parameters
                    )
                }
                // The detail screen opens even when the article has no data and nothing was
                // logged.
                mainViewModel.openDetailArticle(article)
            }
        }
        // bind
        binding.followingAuthor = followingAuthors[position]
        binding.userActionListener = userActionsListener

        // The eyecatch comes from the serial's thumbnail and loads with a progress drawable and
        // "TOP". A null article, serial or URL skips loading.
        followingAuthors[position].article?.let { articleData ->
            articleData.serial?.let { serialData ->
                serialData.thumbnailUrl?.let { thumbnailUrl ->
                    binding.followingAuthorEyecatch.loadImage(
                        thumbnailUrl,
                        context.getProgressDrawable(),
                        "TOP"
                    )
                }
            }
        }
        binding.executePendingBindings()

        return binding.root
    }

    override fun getItem(position: Int): Article {
        return followingAuthors[position]

    }

    override fun getCount(): Int {
        return followingAuthors.size
    }

    /**
     * Ids are positions, so they describe a slot in the grid rather than a particular article.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
