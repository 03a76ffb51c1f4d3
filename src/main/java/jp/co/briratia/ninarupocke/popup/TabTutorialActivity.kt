/*
 * Shows the category tab tutorial overlay. After inflating the layout, it hands the animation view
 * and resources to its view model, which loads the animated image. Tapping either the cancel
 * button or the background area closes the screen.
 */
package jp.co.briratia.ninarupocke.popup

import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.facebook.drawee.view.SimpleDraweeView

import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.extension.obtainViewModel

class TabTutorialActivity : AppCompatActivity() {
    lateinit var viewModel: TabTutorialViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tab_tutorial)
        setupViewModel()

        val viewForAnimation = findViewById<SimpleDraweeView>(R.id.tutorialAnimationArea)
        // Must follow setupViewModel, because viewModel is lateinit and throws if read before it
        // is assigned.
        viewModel.setupAnimation(viewForAnimation, this.resources)
        setupButtonListeners()
    }

    private fun setupViewModel() {
        viewModel = this.obtainViewModel(TabTutorialViewModel::class.java)
    }

    // ボタンのリスナーを設定
    private fun setupButtonListeners() {
        findViewById<ImageButton>(R.id.cancelButton).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.tabTutorialbackground).setOnClickListener {
            finish()
        }
    }
}
