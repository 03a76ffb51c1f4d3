/*
 * Loads the category tab tutorial drawable into the target view with animation, then calls
 * categoryTabTutorialIsShown on a SharedPreference instance.
 */
package jp.co.briratia.ninarupocke.popup

import android.content.res.Resources

import com.facebook.drawee.view.SimpleDraweeView

import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.data.source.local.SharedPreference
import jp.co.briratia.ninarupocke.util.loadImageWithAnimation

class TabTutorialViewModel(private val repo: PockeRepository) : PockeViewModel(repo) {

    fun setupAnimation(targetView: SimpleDraweeView, resources: Resources) {
        loadImageWithAnimation(targetView, R.drawable.category_tab_tutorial, resources)

        // A new SharedPreference is created on each call instead of being held as a field, and the
        // result of the call is ignored.
        val pref = SharedPreference()
        pref.categoryTabTutorialIsShown()
    }
}
