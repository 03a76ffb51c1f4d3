/*
 * Shows a review request and, optionally, a second review lecture panel, then sends the user to
 * the Play Store or closes the screen. onCreate obtains the view model before setting up data
 * binding, so the binding receives it. It then attaches one listener that handles the three
 * buttons and logs a Firebase Analytics event for each tap. Which panel is visible is the only
 * state that decides which cancel event gets logged.
 */
package jp.co.briratia.ninarupocke.review_request

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference
import jp.co.briratia.ninarupocke.databinding.ReviewRequestActivityBinding
import jp.co.briratia.ninarupocke.extension.obtainViewModel

class ReviewRequestActivity : AppCompatActivity() {

    lateinit var binding: ReviewRequestActivityBinding
    lateinit var viewModel: ReviewRequestViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.xml.fade_in, R.xml.fade_out)
        setContentView(R.layout.review_request_activity)
        setupViewModel()
        setupDataBinding()
        setupListener()
        // Records that the request was shown as soon as the screen is created, whichever button
        // the user taps later.
        SharedPreference().reviewRequested()
    }

    private fun setupListener() {
        val listener = object : ReviewRequestUserActionListener {
            override fun onShowReviewLectureButtonTapped() {
                viewModel.sendEventToFirebase(
                    applicationContext,
                    FirebaseAnalyticsEvent.REQUESTREVIEW_TAP_YES.value
                )
                // When the Remote Config flag is true, the first yes swaps to the lecture panel
                // instead of leaving for the store right away.
                if (viewModel.getShowReviewLecture()) {
                    showReviewLecture()
                } else {
                    moveToStore()
                }
            }

            override fun onShowReviewButtonTapped() {
                moveToStore()
                viewModel.sendEventToFirebase(
                    applicationContext,
                    FirebaseAnalyticsEvent.LECTUREREVIEW_TAP_YES.value
                )
            }

            override fun onCancelButtonTapped() {
                // Only showReviewLecture hides the request panel, so a visible request panel means
                // the user is still on the first step.
                if (binding.reviewRequestArea.visibility == View.VISIBLE) {
                    viewModel.sendEventToFirebase(
                        applicationContext,
                        FirebaseAnalyticsEvent.REQUESTREVIEW_TAP_NO.value
                    )
                } else {
                    viewModel.sendEventToFirebase(
                        applicationContext,
                        FirebaseAnalyticsEvent.LECTUREREVIEW_TAP_NO.value
                    )
                }
                finish()
            }
        }
        binding.listener = listener
        // Applies the listener to the bound views immediately instead of on the next binding pass.
        binding.executePendingBindings()
    }

    private fun setupViewModel() {
        viewModel = obtainViewModel(ReviewRequestViewModel::class.java)
    }

    private fun setupDataBinding() {
        binding = DataBindingUtil.setContentView(
            this, R.layout.review_request_activity
        )
        binding.run {
            lifecycleOwner = this@ReviewRequestActivity
            viewModel = this@ReviewRequestActivity.viewModel
        }
    }

    private fun showReviewLecture() {
        binding.reviewRequestArea.visibility = View.GONE
        binding.reviewLectureArea.visibility = View.VISIBLE
    }

    private fun moveToStore() {
        val intent = Intent(Intent.ACTION_VIEW, viewModel.getStoreUri())
        startActivity(intent)
        // Finishes after launching the store, so returning from the store does not land back on
        // this prompt.
        this@ReviewRequestActivity.finish()
    }
}
