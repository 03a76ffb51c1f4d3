/*
 * Callback for a tap on a followed author, given that author's page URL.
 */
package jp.co.briratia.ninarupocke.mypocke

interface FollowingAuthorListener {
	fun onClickAuthor(authorPageUrl: String)
}
