/*
 * Fragment that shows an ad below the latest article. The ad view lives in companion state, so it
 * can be reused by later instances. While canRequest is true, onViewCreated asks MainViewModel to
 * fetch an ad into the layout's ad view and keeps the returned view. After canRequest is false, a
 * new view moves that kept view into its own layout instead. A request must have assigned
 * targetView before that branch runs.
 */
package jp.co.briratia.ninarupocke.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.admanager.AdManagerAdView
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.extension.obtainViewModel
import jp.co.briratia.ninarupocke.main.MainActivity
import jp.co.briratia.ninarupocke.main.MainViewModel

class DfpLatestArticleBelowFragment : Fragment() {
    lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must be a MainActivity, or this cast throws ClassCastException.
        viewModel = (activity as MainActivity).obtainViewModel(MainViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_dfp_latest_article_below, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // リクエストするかどうか
        if (canRequest) {
            // DFPリクエスト
            activity ?: return
            // Whatever view the view model returns is stored for reuse by later instances.
            targetView =
                    viewModel.fetchDFPForLatestArticleBelow(requireView().findViewById(R.id.dfpViewLatestArticleBelow))
        } else {
            // すでに広告レスポンスを受け取った場合はViewを再割り当て
            if (targetView.parent != null) {
                // A view can have only one parent, and addView throws if it still has one, so the
                // ad is detached from the earlier layout first.
                val parent = targetView.parent as ViewGroup
                parent.removeView(targetView)
            }
            // View再割り当て
            requireView().findViewById<AdManagerAdView>(R.id.dfpViewLatestArticleBelow).run {
                // The kept ad view becomes a child of this layout's ad view.
                addView(targetView)
            }
            requireView().findViewById<AdManagerAdView>(R.id.dfpViewLatestArticleBelow).run {
                visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /** 広告リクエストするかどうかのフラグ true: リクエストする、false: リクエストしない */
        var canRequest = true
        /**
         * This is shared by every instance of the fragment and outlives any single view.
         */
        private lateinit var targetView: AdManagerAdView
    }
}
