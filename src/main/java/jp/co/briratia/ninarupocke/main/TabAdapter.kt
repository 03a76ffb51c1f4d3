package jp.co.briratia.ninarupocke.main

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import jp.co.briratia.ninarupocke.home.ArticleTabFragment
import jp.co.briratia.ninarupocke.home.HomeFragment
import jp.co.briratia.ninarupocke.util.ContextManager
import jp.co.briratia.ninarupocke.R

/**
 * Top tabs of MainActivity: the home page, then one page per category tab. The one-argument
 * FragmentPagerAdapter keeps calling setUserVisibleHint, which the pages rely on.
 */
@Suppress("DEPRECATION")
class TabAdapter(
    fragmentManager: FragmentManager,
    viewModel: MainViewModel
) : FragmentPagerAdapter(fragmentManager) {

    private val titles = ContextManager.getInstance().context.resources.getStringArray(R.array.top_tab_titles)
    private val fragments = HashMap<Int, Fragment>()

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Fragment =
        if (position == 0) HomeFragment() else ArticleTabFragment.newInstance(position - 1)

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { fragments[position] = it as Fragment }

    /**
     * The page shown at [position], or null before the pager has made it.
     */
    fun getFragment(position: Int): Fragment? = fragments[position]
}
