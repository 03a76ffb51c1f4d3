/*
 * Shows the favorite popup screen and at once records that it was shown, so
 * FavoritePopupViewModel.shouldShowPopup returns false afterwards. It then logs a screen-view
 * event, and it closes when the close button is tapped.
 */
package jp.co.briratia.ninarupocke.mypocke

import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.extension.obtainViewModel

class FavoritePopupActivity : AppCompatActivity() {

    private lateinit var viewModel: FavoritePopupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.favorite_popup_activity)

        // The lateinit viewModel is assigned here, so this call must come before the two view
        // model calls below.
        setViewModel()
        setListener()
        viewModel.setStateToDisplayed()
        viewModel.sendEventToFirebase(
            this,
            FirebaseAnalyticsEvent.FAVORITE_POPUP_SCREENVIEW.value)
    }

    private fun setViewModel() {
        viewModel = obtainViewModel(FavoritePopupViewModel::class.java)
    }

    private fun setListener() {
        findViewById<ImageButton>(R.id.favoriteCloseButton).setOnClickListener {
            finish()
        }
    }
}
