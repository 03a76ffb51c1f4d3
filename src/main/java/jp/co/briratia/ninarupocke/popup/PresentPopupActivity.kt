/*
 * Shows the present popup. On creation it marks the popup as displayed through its view model and
 * sends a screen-view analytics event. The close button only finishes. The open button logs a tap
 * event, starts PresentActivity with an extra naming this activity as the source, then finishes so
 * back navigation does not return here.
 */
package jp.co.briratia.ninarupocke.popup

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity

import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.extension.obtainViewModel
import jp.co.briratia.ninarupocke.present.PresentActivity

class PresentPopupActivity : AppCompatActivity() {

    private lateinit var viewModel: PresentPopupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.present_popup_activity)
        setViewModel()
        setListener()
        // This is marked in onCreate, so shouldShowPopup turns false even if the user closes the
        // popup without opening the present.
        viewModel.setStateToDisplayed()
        viewModel.sendEventToFirebase(this, FirebaseAnalyticsEvent.PRESENT_POPUP_SCREENVIEW.value)
    }

    private fun setViewModel() {
        viewModel = this.obtainViewModel(PresentPopupViewModel::class.java)
    }

    private fun setListener() {
        val closeButton = findViewById<ImageButton>(R.id.presentPopupCloseButton)
        closeButton.setOnClickListener {
            finish()
        }

        val openButton = findViewById<ImageButton>(R.id.presentPopupOpenButton)
        openButton.setOnClickListener {
            viewModel.sendEventToFirebase(this, FirebaseAnalyticsEvent.PRESENT_POPUP_TAP_OPEN.value)
            val intent = Intent(this, PresentActivity::class.java)
            // PresentActivity only checks that this extra is non-empty, and uses it to select the
            // present tab on resume.
            intent.putExtra(PresentActivity.EXTRA_MOVED_FROM, "PresentPopupActivity")
            startActivity(intent)
            finish()
        }
    }
}
