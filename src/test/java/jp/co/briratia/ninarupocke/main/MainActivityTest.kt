/*
 * Checks that the launcher intent opens MainActivity with six top tabs, home followed by five
 * category tabs in a fixed order, and four bottom navigation tabs.
 */
package jp.co.briratia.ninarupocke.main

import com.google.android.material.tabs.TabLayout
import jp.co.briratia.ninarupocke.AppTestBase
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.host.AndroidHost
import org.junit.Assert.assertEquals
import org.junit.Test

class MainActivityTest : AppTestBase() {

    @Test
    fun launcherActivityShowsTopTabsAndBottomNavigation() {
        val activity = AndroidHost.launch().get()

        assertEquals(MainActivity::class.java, activity.javaClass)
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("ホーム", "かわいい", "あるある", "笑える", "なるほど", "泣ける"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(4, activity.findViewById<TabLayout>(R.id.bottomNaviTabs).tabCount)
    }
}
