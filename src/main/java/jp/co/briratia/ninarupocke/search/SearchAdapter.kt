/*
 * Shows a fixed list of authors in a RecyclerView and sends each row's taps to SearchViewModel
 * with analytics parameters. onCreateViewHolder inflates a data-binding row, and onBindViewHolder
 * passes the item and its position to AuthorViewHolder.bind. bind records the author id,
 * subscribes the row to the view model's shared follow state, sets the section header, binds the
 * listener, loads both images and sets the follow icon. The follow icon is read from
 * viewModel.isFollowing at bind time and again whenever isFollowingState emits.
 */
package jp.co.briratia.ninarupocke.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import jp.co.briratia.ninarupocke.BR
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.AuthorList
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.databinding.SearchAuthorsListItemBinding
import jp.co.briratia.ninarupocke.util.getProgressDrawable
import jp.co.briratia.ninarupocke.util.loadImage
import jp.co.briratia.ninarupocke.util.loadRoundedImage

class SearchAdapter(private val authors: List<AuthorList>,
                    private val activity: SearchActivity,
                    private val viewModel: SearchViewModel) :
        RecyclerView.Adapter<SearchAdapter.AuthorViewHolder>() {

    class AuthorViewHolder(private val view: SearchAuthorsListItemBinding,
                           private val parent: ViewGroup,
                           private val activity: SearchActivity,
                           private val viewModel: SearchViewModel) :
            RecyclerView.ViewHolder(view.root) {

        /**
         * Holds the id from the latest bind, so a recycled row's observer redraws for the author
         * it shows now, not the first one it was bound to.
         */
        private var authorId = 0
        // One observer per row, added again on each bind: LiveData keeps it once.
        private val followStateObserver = Observer<Boolean> { toggleFollowButton(authorId) }

        /**
         * position is the adapter position at bind time and stays captured in the listener until
         * the row is bound again.
         */
        fun bind(author: AuthorList, position: Int) {
            val viewContext = parent.context
            val listener = object : SearchUserActionsListener {

                override fun onFollowButtonClicked(id: Int) {
                    // The event is chosen before the toggle, so a tap on an author who is
                    // currently followed is logged as an unfollow.
                    val logEvent =
                            if (viewModel.isFollowing(id)) FirebaseAnalyticsEvent.AUTHORS_TAP_UNFOLLOW.value
                            else                           FirebaseAnalyticsEvent.AUTHORS_TAP_FOLLOW.value
                    val paramsMap = mutableMapOf<String, String>()
                    paramsMap[viewContext.getString(R.string.event_key_author_id)] = id.toString()

                    // Nothing here redraws the icon; only followStateObserver or a later bind
                    // updates it.
                    viewModel.toggleFollowState(id,
                            activity.findViewById<SimpleDraweeView>(R.id.searchMyPockeFollowAnimation),
                            activity.resources,
                            viewContext,
                            logEvent,
                            paramsMap)
                }

                override fun onAuthorClicked(authorPageUrl: String) {
                    viewModel.openAuthorDetail(authorPageUrl)

                    // authors タブ以下の「どの作者ページへのリンクをタップしたか」を記録
                    val paramsMap = mutableMapOf<String, String>()
                    // Logged one-based: the row at position 0 reports "1".
                    paramsMap[viewContext.getString(R.string.event_key_position)] = (position+1).toString()
                    // The id comes from the bound item, because onAuthorClicked receives only the
                    // page URL.
                    paramsMap[viewContext.getString(R.string.event_key_author_id)] = author.id.toString()
                    viewModel.sendEventToFirebase(viewContext,
                            FirebaseAnalyticsEvent.AUTHORS_TAP_AUTHOR.value,
                            paramsMap)
                }
            }

            // フォロー状態が変わったらボタン表示を更新
            // Redraws this row's follow icon, for the author bound last, whenever the shared
            // follow state changes.
            authorId = author.id
            // With the activity as lifecycle owner, the observer only runs while the activity is
            // started and is dropped when it is destroyed.
            viewModel.isFollowingState.observe(activity, followStateObserver)

            // Visibility is set on every bind because rows are recycled, and a reused row would
            // otherwise keep an old header.
            showSectionHeaderIfNeeded(author)

            // 2: author, 10: listener のバインディング変数
            view.setVariable(BR.authorParam, author)
            view.setVariable(BR.listener, listener)
            // Both images are reloaded on each bind, each with a new progress drawable as its
            // placeholder.
            view.authorCircleImage.loadRoundedImage(author.iconUrl, viewContext.getProgressDrawable())
            view.coverImage.loadImage(author.coverUrl, viewContext.getProgressDrawable())
            // Sets the icon now, so it is right even before isFollowingState emits.
            toggleFollowButton(author.id)
            // Applies the pending authorParam and listener bindings right away, so a recycled row
            // shows no stale data.
            view.executePendingBindings()
        }

        /**
         * Only items that SearchViewModel flags as firstInTheAuthorType get a header, titled by
         * isCompanyChannel. With two sponsors followed by three authors, rows 0 and 2 show
         * headers.
         */
        private fun showSectionHeaderIfNeeded(author: AuthorList) {
            // authors タブ以下で最初に該当するリストでのみセクションヘッダーを表示
            if (!author.firstInTheAuthorType) {
                view.authorsSectionHeader.visibility = View.GONE
                return
            }

            view.authorsSectionHeader.visibility = View.VISIBLE
            if (author.isCompanyChannel) {
                view.authorsSectionHeaderTitle.setText("スポンサー")
            } else {
                view.authorsSectionHeaderTitle.setText("作者一覧（あいうえお順）")
            }
        }

        /**
         * The parameter shadows the field: bind passes author.id and the observer passes the
         * field.
         */
        private fun toggleFollowButton(authorId: Int) {
            val imageRes =
                    if (viewModel.isFollowing(authorId)) R.drawable.webview_header_follow_on_button
                    else R.drawable.webview_header_follow_off_button
            view.followButton.setImageResource(imageRes)
        }

    }

    /**
     * Each holder keeps the parent, activity and viewModel for its listener and observer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorViewHolder {
        val view = SearchAuthorsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AuthorViewHolder(view, parent, activity, viewModel)
    }

    override fun getItemCount(): Int = authors.size

    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) {
        holder.bind(authors[position], position)
    }

}
