/*
 * Holds the view references and bindable variables for the following-author grid item layout, plus
 * the static entry points that build a binding for it. The inflate overloads create the views from
 * R.layout.home_following_author_articles_grid_item and bind attaches to an existing view; each
 * returns this abstract type. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which do the work. Setting
 * a variable is left to the concrete subclass.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.briratia.ninarupocke.R;
import jp.co.briratia.ninarupocke.data.Article;
import jp.co.briratia.ninarupocke.home.HomeUserActionsListener;
import jp.co.briratia.ninarupocke.main.MainViewModel;

public abstract class HomeFollowingAuthorArticlesGridItemBinding extends ViewDataBinding {

    /**
     * Bindable variables written by the subclass setters; the getters return them as stored, so
     * each reads null until its setter has run.
     */
    @Bindable
    protected Article mFollowingAuthor;
    @Bindable
    protected HomeUserActionsListener mUserActionListener;
    @Bindable
    protected MainViewModel mViewmodel;
    /**
     * Views supplied by the subclass constructor; final, so they stay the same for the life of the
     * binding.
     */
    @NonNull
    public final TextView AuthorName;
    @NonNull
    public final ImageView followingAuthorEyecatch;
    @NonNull
    public final RelativeLayout followingAuthorWrap;
    @NonNull
    public final TextView latestArticleTitle;

    protected HomeFollowingAuthorArticlesGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView AuthorName, ImageView followingAuthorEyecatch, RelativeLayout followingAuthorWrap, TextView latestArticleTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.AuthorName = AuthorName;
        this.followingAuthorEyecatch = followingAuthorEyecatch;
        this.followingAuthorWrap = followingAuthorWrap;
        this.latestArticleTitle = latestArticleTitle;
    }

    public abstract void setFollowingAuthor(@Nullable Article FollowingAuthor);

    @Nullable
    public Article getFollowingAuthor() {
        return mFollowingAuthor;
    }

    public abstract void setUserActionListener(@Nullable HomeUserActionsListener UserActionListener);

    @Nullable
    public HomeUserActionsListener getUserActionListener() {
        return mUserActionListener;
    }

    public abstract void setViewmodel(@Nullable MainViewModel Viewmodel);

    @Nullable
    public MainViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds getRoot()
     * to a parent itself.
     */
    @NonNull
    public static HomeFollowingAuthorArticlesGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeFollowingAuthorArticlesGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomeFollowingAuthorArticlesGridItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_following_author_articles_grid_item, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attaching, so the root view is not given a parent's layout
     * parameters.
     */
    @NonNull
    public static HomeFollowingAuthorArticlesGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeFollowingAuthorArticlesGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HomeFollowingAuthorArticlesGridItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_following_author_articles_grid_item, null, false, component);
    }
    @NonNull
    public static HomeFollowingAuthorArticlesGridItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the binding for view to this type, so view is expected to be the root of this layout.
     */
    @NonNull
    @Deprecated
    public static HomeFollowingAuthorArticlesGridItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeFollowingAuthorArticlesGridItemBinding)bind(component, view, R.layout.home_following_author_articles_grid_item);
    }
}
