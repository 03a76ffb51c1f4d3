/*
 * Hosts the favorites list: it binds to FavoriteViewModel, reloads the favorites on every resume,
 * and rebuilds the adapter and the empty-state text whenever the list LiveData changes. A tap
 * travels from the row listener through the view model's event LiveData back here, where it opens
 * WebViewActivity with the url and then logs an analytics event.
 */
package jp.co.briratia.ninarupocke.mypocke

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.extension.obtainViewModel
import jp.co.briratia.ninarupocke.webview.WebViewActivity

class FavoriteFragment : Fragment() {
    companion object {
        fun newInstance() = FavoriteFragment()
    }

    private lateinit var viewModel: FavoriteViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setViewModel must run first because observeViewModel reads the lateinit viewModel.
        setViewModel()
        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_favorite, container, false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.start()
    }

    private fun setViewModel() {
        // The fragment must sit in MyPockeActivity, since any other host makes this cast throw.
        val mypocke = (activity as MyPockeActivity)
        viewModel = mypocke.obtainViewModel(FavoriteViewModel::class.java)
    }

    private fun observeViewModel() {
        // LiveData only delivers to an owner that is at least started, which comes after
        // onCreateView, so view is set when this runs.
        viewModel.favoriteArticles.observe(this, Observer {
            val articles = view!!.findViewById<RecyclerView>(R.id.favoriteRecyclerView)
            articles.adapter = FavoriteAdapter(it, viewModel)
            // The description shows only for an empty list; zero favorites makes it VISIBLE, and
            // one or more hides it.
            view!!.findViewById<TextView>(R.id.favoriteDescription).visibility =
                    if (it.isNotEmpty()) View.GONE else View.VISIBLE
        })
        viewModel.onClickFavoriteArticle.observe(this, Observer {
            it.getContentIfNotHandled()?.let { startWebViewActivity(it) }
        })
    }

    private fun startWebViewActivity(url: String) {
        val intent = Intent(activity, WebViewActivity::class.java).apply {
            putExtra(WebViewActivity.EXTRA_PAGE_URL, url)
        }
        startActivity(intent)
        val params = mutableMapOf<String, String>().apply {
            this[getString(R.string.event_key_url)] = url
        }
        viewModel.sendEventToFirebase(
            activity,
            FirebaseAnalyticsEvent.ARTICLEDETAIL_FROM_FAVORITE.value,
            params)
    }
}
