/*
 * Holds the view references and the two bindable variables, an Article carrying an ad and a
 * HomeUserActionsListener, for the home latest-articles ad row layout, plus static entry points to
 * inflate or bind it. Every inflate and bind path ends in the deprecated overloads, which take a
 * binding component and cast the result of ViewDataBinding to this type. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). Setting a variable is left to the concrete
 * subclass.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.briratia.ninarupocke.R;
import jp.co.briratia.ninarupocke.data.Article;
import jp.co.briratia.ninarupocke.home.HomeUserActionsListener;

public abstract class HomeLatestArticlesDfpBinding extends ViewDataBinding {

    /**
     * Written by the subclass setters and returned as stored by the getters, so each reads null
     * until set.
     */
    @Bindable
    protected Article mDfpArticle;
    @Bindable
    protected HomeUserActionsListener mListener;
    /**
     * Six views handed in by the subclass constructor in the order of its parameters; the root
     * ConstraintLayout is latestArticlesListItem.
     */
    @NonNull
    public final ImageView latestArticleDfpIcon;
    @NonNull
    public final TextView latestArticlesDfpAdvertiser;
    @NonNull
    public final ImageView latestArticlesDfpThumbnail;
    @NonNull
    public final RelativeLayout latestArticlesDfpThumbnailArea;
    @NonNull
    public final TextView latestArticlesDfpTitle;
    @NonNull
    public final ConstraintLayout latestArticlesListItem;

    protected HomeLatestArticlesDfpBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView latestArticleDfpIcon, TextView latestArticlesDfpAdvertiser, ImageView latestArticlesDfpThumbnail, RelativeLayout latestArticlesDfpThumbnailArea, TextView latestArticlesDfpTitle, ConstraintLayout latestArticlesListItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.latestArticleDfpIcon = latestArticleDfpIcon;
        this.latestArticlesDfpAdvertiser = latestArticlesDfpAdvertiser;
        this.latestArticlesDfpThumbnail = latestArticlesDfpThumbnail;
        this.latestArticlesDfpThumbnailArea = latestArticlesDfpThumbnailArea;
        this.latestArticlesDfpTitle = latestArticlesDfpTitle;
        this.latestArticlesListItem = latestArticlesListItem;
    }

    public abstract void setDfpArticle(@Nullable Article DfpArticle);

    @Nullable
    public Article getDfpArticle() {
        return mDfpArticle;
    }

    public abstract void setListener(@Nullable HomeUserActionsListener Listener);

    @Nullable
    public HomeUserActionsListener getListener() {
        return mListener;
    }

    /**
     * With attachToRoot false, root only provides layout parameters and the caller must add
     * getRoot() to a parent.
     */
    @NonNull
    public static HomeLatestArticlesDfpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeLatestArticlesDfpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomeLatestArticlesDfpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_latest_articles_dfp, root, attachToRoot, component);
    }
    @NonNull
    public static HomeLatestArticlesDfpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the result is detached and the caller
     * places it.
     */
    @NonNull
    @Deprecated
    public static HomeLatestArticlesDfpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HomeLatestArticlesDfpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_latest_articles_dfp, null, false, component);
    }
    @NonNull
    public static HomeLatestArticlesDfpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeLatestArticlesDfpBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeLatestArticlesDfpBinding)bind(component, view, R.layout.home_latest_articles_dfp);
    }
}
