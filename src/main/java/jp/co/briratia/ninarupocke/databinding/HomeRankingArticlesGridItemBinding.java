/*
 * Declares the views and bindable variables of the ranking grid item layout, along with static
 * factories that inflate or bind it. Subclasses supply the setters, and the getters return the
 * protected fields those setters write. Every factory ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.home_ranking_articles_grid_item, using DataBindingUtil's default component
 * when none is given.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.briratia.ninarupocke.R;

public abstract class HomeRankingArticlesGridItemBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView rankingArticlesArticleTitle;
    public final android.widget.TextView rankingArticlesAuthor;
    public final android.widget.TextView rankingArticlesDate;
    public final androidx.constraintlayout.widget.ConstraintLayout rankingArticlesGridItem;
    public final android.widget.ImageView rankingArticlesRankingNum;
    public final android.widget.TextView rankingArticlesSerialTitle;
    public final android.widget.ImageView rankingArticlesThumbnail;
    public final android.widget.RelativeLayout rankingArticlesThumbnailArea;

    /**
     * The variables are protected so a subclass can write them in its setters and read them when
     * binding or handling clicks.
     */
    @Bindable
    protected jp.co.briratia.ninarupocke.main.MainViewModel mViewmodel;
    @Bindable
    protected jp.co.briratia.ninarupocke.data.Article mRankingArticle;
    @Bindable
    protected jp.co.briratia.ninarupocke.home.HomeUserActionsListener mListener;

    /**
     * Each view reference is stored once. The subclass passes the views already cast from its
     * bindings array, and _localFieldCount tells the base how many observable fields to track.
     */
    protected HomeRankingArticlesGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView rankingArticlesArticleTitle
        , android.widget.TextView rankingArticlesAuthor
        , android.widget.TextView rankingArticlesDate
        , androidx.constraintlayout.widget.ConstraintLayout rankingArticlesGridItem
        , android.widget.ImageView rankingArticlesRankingNum
        , android.widget.TextView rankingArticlesSerialTitle
        , android.widget.ImageView rankingArticlesThumbnail
        , android.widget.RelativeLayout rankingArticlesThumbnailArea
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rankingArticlesArticleTitle = rankingArticlesArticleTitle;
        this.rankingArticlesAuthor = rankingArticlesAuthor;
        this.rankingArticlesDate = rankingArticlesDate;
        this.rankingArticlesGridItem = rankingArticlesGridItem;
        this.rankingArticlesRankingNum = rankingArticlesRankingNum;
        this.rankingArticlesSerialTitle = rankingArticlesSerialTitle;
        this.rankingArticlesThumbnail = rankingArticlesThumbnail;
        this.rankingArticlesThumbnailArea = rankingArticlesThumbnailArea;
    }
    /**
     * Each abstract setter is implemented by a subclass, which decides whether a change marks the
     * binding dirty.
     */
    public abstract void setViewmodel(@Nullable jp.co.briratia.ninarupocke.main.MainViewModel Viewmodel);
    @Nullable
    public jp.co.briratia.ninarupocke.main.MainViewModel getViewmodel() {
        return mViewmodel;
    }
    public abstract void setRankingArticle(@Nullable jp.co.briratia.ninarupocke.data.Article RankingArticle);
    @Nullable
    public jp.co.briratia.ninarupocke.data.Article getRankingArticle() {
        return mRankingArticle;
    }
    public abstract void setListener(@Nullable jp.co.briratia.ninarupocke.home.HomeUserActionsListener Listener);
    @Nullable
    public jp.co.briratia.ninarupocke.home.HomeUserActionsListener getListener() {
        return mListener;
    }
    /**
     * With attachToRoot false, a non-null root only supplies layout params. With attachToRoot
     * true, the inflated view is added to root.
     */
    @NonNull
    public static HomeRankingArticlesGridItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated overloads take the component as a plain Object. The non-deprecated forms
     * reach them with the default component.
     */
    @NonNull
    @Deprecated
    public static HomeRankingArticlesGridItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<HomeRankingArticlesGridItemBinding>inflateInternal(inflater, R.layout.home_ranking_articles_grid_item, root, attachToRoot, component);
    }
    /**
     * This overload inflates with no parent and without attaching, so the caller must add the root
     * view itself.
     */
    @NonNull
    public static HomeRankingArticlesGridItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeRankingArticlesGridItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<HomeRankingArticlesGridItemBinding>inflateInternal(inflater, R.layout.home_ranking_articles_grid_item, null, false, component);
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one.
     */
    @NonNull
    public static HomeRankingArticlesGridItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeRankingArticlesGridItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view came from home_ranking_articles_grid_item, since bind resolves
        // the binding by that layout id.
        return (HomeRankingArticlesGridItemBinding)bind(component, view, R.layout.home_ranking_articles_grid_item);
    }
}
