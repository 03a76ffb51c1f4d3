/*
 * Shows a fixed list of favorite articles in a RecyclerView, one data-binding row per
 * FavoriteEntity with a click listener and a thumbnail. Clicks are not handled here: each holder's
 * listener hands the article url to FavoriteViewModel, which turns it into an event the fragment
 * observes.
 */
package jp.co.briratia.ninarupocke.mypocke

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.briratia.ninarupocke.data.source.local.FavoriteEntity
import jp.co.briratia.ninarupocke.databinding.FavoriteArticleListItemBinding
import jp.co.briratia.ninarupocke.util.getProgressDrawable
import jp.co.briratia.ninarupocke.util.loadImage

/**
 * The list is kept as given and never changed, so new data needs a new adapter, which
 * FavoriteFragment makes on each update.
 */
class FavoriteAdapter(
        private val favoriteArticles: List<FavoriteEntity>,
        private val viewModel: FavoriteViewModel)
    : RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val binding = FavoriteArticleListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return FavoriteViewHolder(binding, viewModel)
    }

    override fun getItemCount(): Int = favoriteArticles.size

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        holder.bind(favoriteArticles[position])
    }

    class FavoriteViewHolder(private val view: FavoriteArticleListItemBinding,
                             private val viewModel: FavoriteViewModel)
        : RecyclerView.ViewHolder(view.root) {

        fun bind(article: FavoriteEntity) {
            view.favoriteArticle = article
            // A fresh listener object is made on every bind, and it only reads the url of the
            // entity it is called with.
            view.listener = getListener()
            view.favoriteArticleThumbnail.loadImage(article.thumbnailUrl, view.root.context.getProgressDrawable())
        }

        private fun getListener(): FavoriteListener {
            return object: FavoriteListener {
                override fun onClickArticle(article: FavoriteEntity) {
                    viewModel.onClickFavoriteArticle(article.url)
                }
            }
        }
    }
}
