/*
 * Backs a list of followed authors with a BaseAdapter: each getView call inflates a data-binding
 * row, sets the author data and a click listener, and loads the latest serial's thumbnail. It also
 * shows an unread marker when the view model reports new unread articles. A tap opens the author
 * page through the view model and logs an analytics event carrying the row position and the author
 * id.
 */
package jp.co.briratia.ninarupocke.mypocke

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.data.FollowingAuthorData
import jp.co.briratia.ninarupocke.databinding.MyPockeFollowingAuthorItemBinding
import jp.co.briratia.ninarupocke.util.getProgressDrawable
import jp.co.briratia.ninarupocke.util.loadImage

class FollowingAuthorAdapter(
    private val followingAuthors: List<FollowingAuthorData>,
    private val followingAuthorViewModel: FollowingAuthorViewModel
) : BaseAdapter() {
    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {
        // viewGroup must be non-null, and the click listener also captures the context taken from
        // it for strings and analytics.
        val context = viewGroup!!.context
        val binding = MyPockeFollowingAuthorItemBinding.inflate(
            LayoutInflater.from(context), viewGroup, false)

        val listener = object : FollowingAuthorListener {
            override fun onClickAuthor(authorPageUrl: String) {
                followingAuthorViewModel.openDetailArticle(authorPageUrl)

                val params = mutableMapOf<String, String>().apply {
                    // Position is reported 1-based, so the first row logs 1.
                    this[context.getString(R.string.event_key_position)] =
                            (position + 1).toString()
                    this[context.getString(R.string.event_key_author_id)] =
                            followingAuthors[position].author.id.toString()
                }

                followingAuthorViewModel.sendEventToFirebase(
                    context,
                    FirebaseAnalyticsEvent.MYPOCKE_TAP_FOLLOWINGAUTHOR.value,
                    params)
            }
        }

        binding.followingAuthor = followingAuthors[position]
        binding.userActionListener = listener

        binding.followingAuthorThumbnail.loadImage(
            followingAuthors[position].latestSerial.thumbnailUrl,
            context.getProgressDrawable(),
            "TOP")

        // The icon is only switched on here and never hidden, so when nothing is unread a row
        // keeps whatever the freshly inflated layout shows.
        if (hasNewUnreadArticle(followingAuthors[position].newArticleIds)) {
            binding.unreadIcon.visibility = View.VISIBLE
        }

        // Applies the bindings now so the returned row already shows its data.
        binding.executePendingBindings()
        return binding.root
    }

    override fun getItem(position: Int): FollowingAuthorData = followingAuthors[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = followingAuthors.size

    private fun hasNewUnreadArticle(newArticleIds: List<Int>) =
            followingAuthorViewModel.hasNewUnreadArticle(newArticleIds)
}
