/*
 * Defines the two My Pocke tabs with their titles and colors; ordinal order is the tab position
 * order.
 */
package jp.co.briratia.ninarupocke.mypocke

import android.graphics.Color

enum class MyPockeTabItems(val title: String, val color: Int) {
	FollowingAuthor("フォローした作者", Color.parseColor("#00D0E2")),
	Favorite("お気に入り", Color.parseColor("#0ED6B1"));

	companion object {
		fun fromIndex(index: Int): MyPockeTabItems {
			// Matches by ordinal, so fromIndex(1) is Favorite; any index outside 0..1 throws
			// NoSuchElementException.
			return values().first { it.ordinal == index }
		}
	}
}
