/*
 * Shows an ad below the ranking article and keeps it across tab switches. onCreate gets the shared
 * MainViewModel, onCreateView inflates the layout, and onViewCreated fills its ad slot. While
 * canRequest is true, a new ad is fetched through the view model and stored in the companion.
 * Otherwise the stored ad view is moved into the new layout.
 */
package jp.co.briratia.ninarupocke.home

import android.annotation.SuppressLint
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

class DfpRankingArticleBelowFragment : Fragment() {

    companion object {
        /**
         * DFP（広告）のリクエスト可否を保持するフィールド
         * true：広告を新規にリクエストする、false：保持している広告を再表示する
         * ※タブ切替の時に広告を都度生成しないようにするため、static(Companion)に属性を置いている
         */
        var canRequest = true

        /**
         *  Dfpのインスタンス
         * ※タブ切替（移動）の時に、Dfp情報を破棄させないように、Staticフィールドにして保持する。
         */
        private lateinit var targetView: AdManagerAdView
    }

    lateinit var viewModel : MainViewModel

    @SuppressLint("MissingInflatedId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(canRequest){
            // With no activity it returns before fetching, so targetView is left unassigned.
            if (activity == null) return
            // The returned view is the one later tab switches reattach.
            targetView = viewModel.fetchDFPForRankingArticleBelow(requireView().findViewById(R.id.dfpViewRankingArticleBelow))
        }else{
            // A view can have only one parent, so it is detached from the old layout before
            // addView.
            if(targetView.parent != null){
                (targetView.parent as ViewGroup).removeView(targetView)
            }
            // The else branch requires a successful earlier fetch, since reading an unassigned
            // lateinit targetView throws.
            requireView().findViewById<AdManagerAdView>(R.id.dfpViewRankingArticleBelow).addView(targetView)
            requireView().findViewById<AdManagerAdView>(R.id.dfpViewRankingArticleBelow).visibility = View.VISIBLE

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a MainActivity, or this cast throws ClassCastException.
        viewModel = (activity as MainActivity).obtainViewModel(MainViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_ranking_article_below, container, false)
    }

}
