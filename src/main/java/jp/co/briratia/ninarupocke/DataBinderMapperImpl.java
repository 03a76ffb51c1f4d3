/*
 * Maps nineteen Android layout resource ids and their root-view tags to data-binding classes, and
 * maps binding-variable ids to their names. A lookup starts from an R.layout id.
 * INTERNAL_LAYOUT_ID_LOOKUP turns it into a local number from 1 to 19. A switch on that number
 * checks the root view's tag against one expected string, and only a match constructs the matching
 * BindingImpl. getLayoutId goes the other way, from a tag string back to an R.layout id, through a
 * separate HashMap. The two layout tables and the switch must stay in step, so a new layout needs
 * a constant, an entry in each map and a case.
 */
package jp.co.briratia.ninarupocke;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.briratia.ninarupocke.databinding.ArticleTabCategoryArticlesDfpBindingImpl;
import jp.co.briratia.ninarupocke.databinding.ArticleTabCategoryArticlesListItemBindingImpl;
import jp.co.briratia.ninarupocke.databinding.ArticleTabCategoryCoverImageItemBindingImpl;
import jp.co.briratia.ninarupocke.databinding.BottomNavigationBindingImpl;
import jp.co.briratia.ninarupocke.databinding.FavoriteArticleListItemBindingImpl;
import jp.co.briratia.ninarupocke.databinding.HomeFollowingAuthorArticlesGridItemBindingImpl;
import jp.co.briratia.ninarupocke.databinding.HomeLatestArticlesDfpBindingImpl;
import jp.co.briratia.ninarupocke.databinding.HomeLatestArticlesGridDfpBindingImpl;
import jp.co.briratia.ninarupocke.databinding.HomeLatestArticlesGridItemBindingImpl;
import jp.co.briratia.ninarupocke.databinding.HomeLatestArticlesListItemBindingImpl;
import jp.co.briratia.ninarupocke.databinding.HomeRankingArticlesGridItemBindingImpl;
import jp.co.briratia.ninarupocke.databinding.HomeRankingArticlesListItemLargeBindingImpl;
import jp.co.briratia.ninarupocke.databinding.HomeRankingArticlesListItemSmallBindingImpl;
import jp.co.briratia.ninarupocke.databinding.HomeRecommendedArticlesGridItemBindingImpl;
import jp.co.briratia.ninarupocke.databinding.HomeRecommendedArticlesListItemBindingImpl;
import jp.co.briratia.ninarupocke.databinding.MyPockeFollowingAuthorItemBindingImpl;
import jp.co.briratia.ninarupocke.databinding.ReviewRequestActivityBindingImpl;
import jp.co.briratia.ninarupocke.databinding.SearchAuthorsListItemBindingImpl;
import jp.co.briratia.ninarupocke.databinding.WebviewActivityBindingImpl;

/**
 * Holds no instance state and every lookup reads static tables, so all instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers used only as switch keys in getDataBinder. They start at 1 because
     * SparseIntArray.get returns 0 for an absent key, so 0 must stay free to mean "not one of
     * these layouts". Each must also be distinct, since Java rejects duplicate case labels.
     */
    private static final int LAYOUT_ARTICLETABCATEGORYARTICLESDFP = 1;

    private static final int LAYOUT_ARTICLETABCATEGORYARTICLESLISTITEM = 2;

    private static final int LAYOUT_ARTICLETABCATEGORYCOVERIMAGEITEM = 3;

    private static final int LAYOUT_BOTTOMNAVIGATION = 4;

    private static final int LAYOUT_FAVORITEARTICLELISTITEM = 5;

    private static final int LAYOUT_HOMEFOLLOWINGAUTHORARTICLESGRIDITEM = 6;

    private static final int LAYOUT_HOMELATESTARTICLESDFP = 7;

    private static final int LAYOUT_HOMELATESTARTICLESGRIDDFP = 8;

    private static final int LAYOUT_HOMELATESTARTICLESGRIDITEM = 9;

    private static final int LAYOUT_HOMELATESTARTICLESLISTITEM = 10;

    private static final int LAYOUT_HOMERANKINGARTICLESGRIDITEM = 11;

    private static final int LAYOUT_HOMERANKINGARTICLESLISTITEMLARGE = 12;

    private static final int LAYOUT_HOMERANKINGARTICLESLISTITEMSMALL = 13;

    private static final int LAYOUT_HOMERECOMMENDEDARTICLESGRIDITEM = 14;

    private static final int LAYOUT_HOMERECOMMENDEDARTICLESLISTITEM = 15;

    private static final int LAYOUT_MYPOCKEFOLLOWINGAUTHORITEM = 16;

    private static final int LAYOUT_REVIEWREQUESTACTIVITY = 17;

    private static final int LAYOUT_SEARCHAUTHORSLISTITEM = 18;

    private static final int LAYOUT_WEBVIEWACTIVITY = 19;

    /**
     * Maps R.layout ids to the local numbers above; the initial capacity of 19 equals the number
     * of entries put below, so the array never has to grow.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

    static {
        // Runs once during class initialization, before any getDataBinder call can read the table;
        // a layout left out here makes getDataBinder return null for it even though its switch
        // case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_tab_category_articles_dfp, LAYOUT_ARTICLETABCATEGORYARTICLESDFP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_tab_category_articles_list_item, LAYOUT_ARTICLETABCATEGORYARTICLESLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_tab_category_cover_image_item, LAYOUT_ARTICLETABCATEGORYCOVERIMAGEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_navigation, LAYOUT_BOTTOMNAVIGATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_article_list_item, LAYOUT_FAVORITEARTICLELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_following_author_articles_grid_item, LAYOUT_HOMEFOLLOWINGAUTHORARTICLESGRIDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_latest_articles_dfp, LAYOUT_HOMELATESTARTICLESDFP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_latest_articles_grid_dfp, LAYOUT_HOMELATESTARTICLESGRIDDFP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_latest_articles_grid_item, LAYOUT_HOMELATESTARTICLESGRIDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_latest_articles_list_item, LAYOUT_HOMELATESTARTICLESLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_ranking_articles_grid_item, LAYOUT_HOMERANKINGARTICLESGRIDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_ranking_articles_list_item_large, LAYOUT_HOMERANKINGARTICLESLISTITEMLARGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_ranking_articles_list_item_small, LAYOUT_HOMERANKINGARTICLESLISTITEMSMALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recommended_articles_grid_item, LAYOUT_HOMERECOMMENDEDARTICLESGRIDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recommended_articles_list_item, LAYOUT_HOMERECOMMENDEDARTICLESLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_pocke_following_author_item, LAYOUT_MYPOCKEFOLLOWINGAUTHORITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_request_activity, LAYOUT_REVIEWREQUESTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_authors_list_item, LAYOUT_SEARCHAUTHORSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_activity, LAYOUT_WEBVIEWACTIVITY);
    }

    /**
     * Builds the binding for a single root view. Example: for R.layout.bottom_navigation the table
     * yields 4, the tag must equal "layout/bottom_navigation_0", and a BottomNavigationBindingImpl
     * is returned. For a layout missing from the table the lookup yields 0 and the method returns
     * null without reading the tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown id comes back as 0, the SparseIntArray default, which the test below treats
        // as no match.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A positive value means the id is one of the nineteen layouts, because the table holds no
        // other values.
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts and must be one of the strings in
            // InnerLayoutIdLookup; a null tag throws a RuntimeException instead of ending in null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case follows one pattern. It compares the tag with its expected literal and,
            // on a match, constructs the binding from the given component and view. Otherwise it
            // throws an IllegalArgumentException that names the layout and the tag received. No
            // case falls through, because each block either returns or throws.
            switch(localizedLayoutId) {
                case  LAYOUT_ARTICLETABCATEGORYARTICLESDFP: {
                    // The literal is the receiver of equals, so a tag of any other type simply
                    // fails the comparison and is then reported through its toString in the
                    // message.
                    if ("layout/article_tab_category_articles_dfp_0".equals(tag)) {
                        return new ArticleTabCategoryArticlesDfpBindingImpl(component, view);
                    }
                    // A known layout with a wrong tag is a hard error, unlike an unknown layout
                    // id, which ends in null.
                    throw new IllegalArgumentException("The tag for article_tab_category_articles_dfp is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTICLETABCATEGORYARTICLESLISTITEM: {
                    if ("layout/article_tab_category_articles_list_item_0".equals(tag)) {
                        return new ArticleTabCategoryArticlesListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for article_tab_category_articles_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTICLETABCATEGORYCOVERIMAGEITEM: {
                    if ("layout/article_tab_category_cover_image_item_0".equals(tag)) {
                        return new ArticleTabCategoryCoverImageItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for article_tab_category_cover_image_item is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMNAVIGATION: {
                    if ("layout/bottom_navigation_0".equals(tag)) {
                        return new BottomNavigationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_navigation is invalid. Received: " + tag);
                }
                case  LAYOUT_FAVORITEARTICLELISTITEM: {
                    if ("layout/favorite_article_list_item_0".equals(tag)) {
                        return new FavoriteArticleListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for favorite_article_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEFOLLOWINGAUTHORARTICLESGRIDITEM: {
                    if ("layout/home_following_author_articles_grid_item_0".equals(tag)) {
                        return new HomeFollowingAuthorArticlesGridItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_following_author_articles_grid_item is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMELATESTARTICLESDFP: {
                    if ("layout/home_latest_articles_dfp_0".equals(tag)) {
                        return new HomeLatestArticlesDfpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_latest_articles_dfp is invalid. Received: " + tag);
                }
                // Neighbouring tags differ by a single word, as in home_latest_articles_dfp and
                // home_latest_articles_grid_dfp; the whole string must match, so each layout
                // accepts only its own tag.
                case  LAYOUT_HOMELATESTARTICLESGRIDDFP: {
                    if ("layout/home_latest_articles_grid_dfp_0".equals(tag)) {
                        return new HomeLatestArticlesGridDfpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_latest_articles_grid_dfp is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMELATESTARTICLESGRIDITEM: {
                    if ("layout/home_latest_articles_grid_item_0".equals(tag)) {
                        return new HomeLatestArticlesGridItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_latest_articles_grid_item is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMELATESTARTICLESLISTITEM: {
                    if ("layout/home_latest_articles_list_item_0".equals(tag)) {
                        return new HomeLatestArticlesListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_latest_articles_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMERANKINGARTICLESGRIDITEM: {
                    if ("layout/home_ranking_articles_grid_item_0".equals(tag)) {
                        return new HomeRankingArticlesGridItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_ranking_articles_grid_item is invalid. Received: " + tag);
                }
                // The large and small ranking layouts have separate ids, tags and binding classes,
                // so a view inflated from one cannot be bound as the other.
                case  LAYOUT_HOMERANKINGARTICLESLISTITEMLARGE: {
                    if ("layout/home_ranking_articles_list_item_large_0".equals(tag)) {
                        return new HomeRankingArticlesListItemLargeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_ranking_articles_list_item_large is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMERANKINGARTICLESLISTITEMSMALL: {
                    if ("layout/home_ranking_articles_list_item_small_0".equals(tag)) {
                        return new HomeRankingArticlesListItemSmallBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_ranking_articles_list_item_small is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMERECOMMENDEDARTICLESGRIDITEM: {
                    if ("layout/home_recommended_articles_grid_item_0".equals(tag)) {
                        return new HomeRecommendedArticlesGridItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_recommended_articles_grid_item is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMERECOMMENDEDARTICLESLISTITEM: {
                    if ("layout/home_recommended_articles_list_item_0".equals(tag)) {
                        return new HomeRecommendedArticlesListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_recommended_articles_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MYPOCKEFOLLOWINGAUTHORITEM: {
                    if ("layout/my_pocke_following_author_item_0".equals(tag)) {
                        return new MyPockeFollowingAuthorItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for my_pocke_following_author_item is invalid. Received: " + tag);
                }
                case  LAYOUT_REVIEWREQUESTACTIVITY: {
                    if ("layout/review_request_activity_0".equals(tag)) {
                        return new ReviewRequestActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for review_request_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_SEARCHAUTHORSLISTITEM: {
                    if ("layout/search_authors_list_item_0".equals(tag)) {
                        return new SearchAuthorsListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_authors_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_WEBVIEWACTIVITY: {
                    if ("layout/webview_activity_0".equals(tag)) {
                        return new WebviewActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for webview_activity is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every
        // known id returns or throws inside the switch.
        return null;
    }

    /**
     * Multi-root variant. It checks its inputs in order but constructs nothing, so every path that
     * does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is touched.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same table, and the same rule that 0 means absent, as the single-view method.
        if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view's tag is examined, and a null tag there throws just as in the
        // single-view method.
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Reverse lookup from a tag string to its R.layout id. For example,
     * "layout/webview_activity_0" gives R.layout.webview_activity, while null or any string not
     * put in InnerLayoutIdLookup gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early on null means InnerLayoutIdLookup is not even initialized for such a
        // call.
        if (tag == null) {
            return 0;
        }
        // The first read of sKeys is what initializes InnerLayoutIdLookup and fills its map; the
        // Integer is unboxed only after the null test, because unboxing null would throw a
        // NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the binding-variable name for an id from 0 to 15; for example, 10 gives "listener".
     * Any other id gives null, because SparseArray.get returns null for an absent key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Reports the other mappers this one depends on. The list is sized 1 and holds exactly one
     * entry, the base-adapters mapper from the data-binding library.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new mapper and list are created on every call, so callers never share the returned
        // list.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder for the id-to-name table. As a nested static class it is initialized on the first
     * access to sKeys, not when DataBinderMapperImpl loads.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 16 matches the sixteen ids, 0 to 15, put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(16);

        static {
            // Ids run in the String order of their names, starting with "_all" at 0, so a new name
            // inserted mid-list would shift every later id.
            sKeys.put(0, "_all");
            sKeys.put(1, "article");
            sKeys.put(2, "authorParam");
            sKeys.put(3, "category");
            sKeys.put(4, "categoryArticle");
            sKeys.put(5, "categoryDfpArticle");
            sKeys.put(6, "dfpArticle");
            sKeys.put(7, "favoriteArticle");
            sKeys.put(8, "followingAuthor");
            sKeys.put(9, "latestArticle");
            sKeys.put(10, "listener");
            sKeys.put(11, "rankingArticle");
            sKeys.put(12, "recommendedArticle");
            sKeys.put(13, "userActionListener");
            sKeys.put(14, "viewModel");
            // "viewModel" and "viewmodel" differ only in case and are separate variables with
            // separate ids, 14 and 15.
            sKeys.put(15, "viewmodel");
        }
    }

    /**
     * Holder for the tag-to-layout map read by getLayoutId; like InnerBrLookup, it is built on
     * first access.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap rounds the initial capacity of 19 up to 32 buckets, which gives a resize
         * threshold of 24 at the default load factor, so the 19 entries fit without rehashing.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

        static {
            // Each key is the same literal that the matching switch case in getDataBinder compares
            // against, so a tag accepted there maps back to the layout id that selected its case.
            sKeys.put("layout/article_tab_category_articles_dfp_0", jp.co.briratia.ninarupocke.R.layout.article_tab_category_articles_dfp);
            sKeys.put("layout/article_tab_category_articles_list_item_0", jp.co.briratia.ninarupocke.R.layout.article_tab_category_articles_list_item);
            sKeys.put("layout/article_tab_category_cover_image_item_0", jp.co.briratia.ninarupocke.R.layout.article_tab_category_cover_image_item);
            sKeys.put("layout/bottom_navigation_0", jp.co.briratia.ninarupocke.R.layout.bottom_navigation);
            sKeys.put("layout/favorite_article_list_item_0", jp.co.briratia.ninarupocke.R.layout.favorite_article_list_item);
            sKeys.put("layout/home_following_author_articles_grid_item_0", jp.co.briratia.ninarupocke.R.layout.home_following_author_articles_grid_item);
            sKeys.put("layout/home_latest_articles_dfp_0", jp.co.briratia.ninarupocke.R.layout.home_latest_articles_dfp);
            sKeys.put("layout/home_latest_articles_grid_dfp_0", jp.co.briratia.ninarupocke.R.layout.home_latest_articles_grid_dfp);
            sKeys.put("layout/home_latest_articles_grid_item_0", jp.co.briratia.ninarupocke.R.layout.home_latest_articles_grid_item);
            sKeys.put("layout/home_latest_articles_list_item_0", jp.co.briratia.ninarupocke.R.layout.home_latest_articles_list_item);
            sKeys.put("layout/home_ranking_articles_grid_item_0", jp.co.briratia.ninarupocke.R.layout.home_ranking_articles_grid_item);
            sKeys.put("layout/home_ranking_articles_list_item_large_0", jp.co.briratia.ninarupocke.R.layout.home_ranking_articles_list_item_large);
            sKeys.put("layout/home_ranking_articles_list_item_small_0", jp.co.briratia.ninarupocke.R.layout.home_ranking_articles_list_item_small);
            sKeys.put("layout/home_recommended_articles_grid_item_0", jp.co.briratia.ninarupocke.R.layout.home_recommended_articles_grid_item);
            sKeys.put("layout/home_recommended_articles_list_item_0", jp.co.briratia.ninarupocke.R.layout.home_recommended_articles_list_item);
            sKeys.put("layout/my_pocke_following_author_item_0", jp.co.briratia.ninarupocke.R.layout.my_pocke_following_author_item);
            sKeys.put("layout/review_request_activity_0", jp.co.briratia.ninarupocke.R.layout.review_request_activity);
            sKeys.put("layout/search_authors_list_item_0", jp.co.briratia.ninarupocke.R.layout.search_authors_list_item);
            sKeys.put("layout/webview_activity_0", jp.co.briratia.ninarupocke.R.layout.webview_activity);
        }
    }
}
