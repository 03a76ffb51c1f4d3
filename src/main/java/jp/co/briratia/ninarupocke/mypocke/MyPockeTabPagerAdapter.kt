/*
 * Supplies the fragments and styled titles for the tabs of the mypocke pager. getCount follows the
 * number of MyPockeTabItems entries. getItem maps position 0 to FollowingAuthorFragment and every
 * other position to FavoriteFragment. getPageTitle wraps the tab item's title in a
 * SpannableString, then asks the view model to apply a colour span and a weight span over the
 * whole text.
 */
package jp.co.briratia.ninarupocke.mypocke

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import jp.co.briratia.ninarupocke.R

class MyPockeTabPagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context,
    private val viewModel: MyPockeViewModel
) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return MyPockeTabItems.values().size
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> FollowingAuthorFragment.newInstance()
            1 -> FavoriteFragment.newInstance()
            else -> FavoriteFragment.newInstance()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {

        // 各タブのタイトルを設定
        val title = MyPockeTabItems.fromIndex(position).title
        val spannableTitle = SpannableString(title)

        val color: Int
        val fontWeight: Int
        // The styling depends only on position, not on which tab is selected, so position 0 is
        // always bold in the active colour and the others are normal in the inactive colour.
        if (position == 0) {
            color = context.getColor(R.color.mypocke_active_tab_text_color)
            fontWeight = Typeface.BOLD
        } else {
            color = context.getColor(R.color.mypocke_inactive_tab_text_color)
            fontWeight = Typeface.NORMAL
        }

        // フォントのカラーを設定
        viewModel.setTabTextSpanStyle(spannableTitle, ForegroundColorSpan(color))

        // フォントの太さを設定
        viewModel.setTabTextSpanStyle(spannableTitle, StyleSpan(fontWeight))

        return spannableTitle
    }
}
