/*
 * Shows the authors the user follows as a grid, or an empty-state area when there are none, inside
 * MyPockeActivity. The ViewModel comes from the hosting activity in onCreate, and its LiveData are
 * observed there. onResume calls start, so the list is fetched again each time the fragment
 * returns to the foreground. Grid taps go through the ViewModel, which emits a one-shot URL event
 * that this fragment turns into a WebViewActivity launch; API failures show a network alert and
 * errors go to the maintenance check.
 */
package jp.co.briratia.ninarupocke.mypocke

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.extension.obtainViewModel
import jp.co.briratia.ninarupocke.extension.showMaintenanceIfNeeded
import jp.co.briratia.ninarupocke.search.SearchActivity
import jp.co.briratia.ninarupocke.util.AppConst
import jp.co.briratia.ninarupocke.util.showAlert
import jp.co.briratia.ninarupocke.webview.WebViewActivity

class FollowingAuthorFragment : Fragment() {

	companion object {
		fun newInstance() = FollowingAuthorFragment()
	}

	/**
	 * Set in onCreate before any other callback reads it; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var viewModel : FollowingAuthorViewModel

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// setViewModel must run before observeViewModel, because observing reads viewModel.
		setViewModel()
		observeViewModel()
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_following_author, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The empty-state image leads the user to search, so it is only reachable when the
		// followed list is empty.
		view.findViewById<ImageView>(R.id.myPockeNoFollowerImage).setOnClickListener {
			activity?.run {
				val intent = Intent(activity, SearchActivity::class.java)
				// Select the search tab in the bottom navigation
				this.findViewById<TabLayout>(R.id.bottomNaviTabs).getTabAt(AppConst.SEARCH_TAB_INDEX)?.select()
				this@FollowingAuthorFragment.startActivity(intent)
				// The analytics event is sent after the search screen has been started.
				viewModel.sendEventToFirebase(
					activity,
					FirebaseAnalyticsEvent.MYPOCKE_TAP_TOAUTHORS.value
				)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, so coming back from another screen refreshes the list.
		viewModel.start()
	}

	private fun setViewModel() {
		// The cast throws ClassCastException if this fragment is hosted by any activity other than
		// MyPockeActivity.
		viewModel = (activity as MyPockeActivity).obtainViewModel(FollowingAuthorViewModel::class.java)
	}

	private fun observeViewModel() {
		viewModel.apply {
			// The observers use the fragment as lifecycle owner and deliver only while it is
			// started, which is after onViewCreated, so requireView has a view here.
			followingAuthors.observe(this@FollowingAuthorFragment, Observer { authors ->
				if (authors.isNotEmpty()) {
					requireView().findViewById<RelativeLayout>(R.id.noFollowerArea).visibility = View.GONE
					requireView().findViewById<RelativeLayout>(R.id.followersListArea).visibility = View.VISIBLE
					// A new adapter is built on every emission, so each refetch replaces the grid
					// contents as a whole; the ViewModel is passed so item taps can reach it.
					val adapter = FollowingAuthorAdapter(
						authors,
						viewModel
					)
					requireView().findViewById<GridView>(R.id.followersList).adapter = adapter
				} else {
					// An empty list hides the grid and shows the empty-state area instead.
					requireView().findViewById<RelativeLayout>(R.id.followersListArea).visibility = View.GONE
					requireView().findViewById<RelativeLayout>(R.id.noFollowerArea).visibility = View.VISIBLE
				}
			})

			openDetailEvent.observe(this@FollowingAuthorFragment) { it ->
				// A recreated fragment gets the last event again; a handled one opens nothing.
				it.getContentIfNotHandled()?.let { url ->
					Intent(activity, WebViewActivity::class.java).apply {
						putExtra(WebViewActivity.EXTRA_PAGE_URL, url)
						startActivity(this)
					}
				}
			}

			error.observe(this@FollowingAuthorFragment) { e ->
				this@FollowingAuthorFragment.showMaintenanceIfNeeded(e)
			}

			apiError.observe(this@FollowingAuthorFragment) { isError ->
				if(!isError) {
					// False is posted after each successful fetch, so success ends here without a
					// dialog.
					return@observe
				}
				// Skipped when the fragment is no longer attached and activity is null.
				activity?.run {
					val title = this@FollowingAuthorFragment.getString(R.string.dialog_nw_error_title)
					val message = this@FollowingAuthorFragment.getString(R.string.dialog_nw_error_message)
					showAlert(this, title, message)
				}
			}

		}
	}
}
