package jp.co.briratia.ninarupocke

/**
 * Receives notice that the MyPocke item of a bottom navigation was clicked.
 */
interface BottomNavigationActionListener {
    fun onMyPockeClicked()
}
