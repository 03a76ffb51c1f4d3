/*
 * Stand-in for the Kotlin Android Extensions' synthetic accessors of fragment_article_tab (the
 * compiler plugin no longer runs with a Kotlin that Maven can use): the views that the fragment
 * reads, looked up in its view.
 */
package kotlinx.android.synthetic.main.fragment_article_tab

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import jp.co.briratia.ninarupocke.R

val Fragment.categoryArticleListView: RecyclerView
    get() = view!!.findViewById(R.id.categoryArticleListView)
