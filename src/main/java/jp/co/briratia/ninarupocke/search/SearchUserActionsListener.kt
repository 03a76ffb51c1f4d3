/*
 * Callbacks that a search row's data binding invokes on user taps.
 */
package jp.co.briratia.ninarupocke.search

interface SearchUserActionsListener {

    fun onFollowButtonClicked(id: Int)

    fun onAuthorClicked(authorPageUrl: String)

}
