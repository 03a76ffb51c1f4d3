/*
 * Declares the binding for a favorite article row. It exposes six views from the
 * favorite_article_list_item layout: three text views, the thumbnail image, its surrounding
 * RelativeLayout and a ConstraintLayout. It also holds three bindable variables: a
 * FavoriteViewModel, a FavoriteEntity and a FavoriteListener. A subclass must supply the setters,
 * while the getters return the stored fields. The static inflate and bind methods all resolve to
 * this one layout, and the short overloads pass DataBindingUtil's default component.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.briratia.ninarupocke.R;

public abstract class FavoriteArticleListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView favoriteArticleAuthorName;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout favoriteArticleConstraintLayout;
    @NonNull
    public final android.widget.TextView favoriteArticleSerialTitle;
    @NonNull
    public final android.widget.ImageView favoriteArticleThumbnail;
    @NonNull
    public final android.widget.RelativeLayout favoriteArticleThumbnailArea;
    @NonNull
    public final android.widget.TextView favoriteArticleTitle;
    /**
     * The bindable fields are protected so that the subclass setters can assign them.
     */
    @Bindable
    protected jp.co.briratia.ninarupocke.mypocke.FavoriteViewModel mViewmodel;
    @Bindable
    protected jp.co.briratia.ninarupocke.data.source.local.FavoriteEntity mFavoriteArticle;
    @Bindable
    protected jp.co.briratia.ninarupocke.mypocke.FavoriteListener mListener;

    /**
     * View arguments are assigned to fields by position, so a subclass must pass them in exactly
     * this order.
     */
    protected FavoriteArticleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView favoriteArticleAuthorName
        , androidx.constraintlayout.widget.ConstraintLayout favoriteArticleConstraintLayout
        , android.widget.TextView favoriteArticleSerialTitle
        , android.widget.ImageView favoriteArticleThumbnail
        , android.widget.RelativeLayout favoriteArticleThumbnailArea
        , android.widget.TextView favoriteArticleTitle
        ) {
        // The local field count tells the base class how many observable fields the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.favoriteArticleAuthorName = favoriteArticleAuthorName;
        this.favoriteArticleConstraintLayout = favoriteArticleConstraintLayout;
        this.favoriteArticleSerialTitle = favoriteArticleSerialTitle;
        this.favoriteArticleThumbnail = favoriteArticleThumbnail;
        this.favoriteArticleThumbnailArea = favoriteArticleThumbnailArea;
        this.favoriteArticleTitle = favoriteArticleTitle;
    }
    public abstract void setViewmodel(@Nullable jp.co.briratia.ninarupocke.mypocke.FavoriteViewModel Viewmodel);
    @Nullable
    public jp.co.briratia.ninarupocke.mypocke.FavoriteViewModel getViewmodel() {
        return mViewmodel;
    }
    /**
     * Abstract: the subclass decides whether setting the entity marks anything dirty or requests a
     * rebind.
     */
    public abstract void setFavoriteArticle(@Nullable jp.co.briratia.ninarupocke.data.source.local.FavoriteEntity FavoriteArticle);
    @Nullable
    public jp.co.briratia.ninarupocke.data.source.local.FavoriteEntity getFavoriteArticle() {
        return mFavoriteArticle;
    }
    public abstract void setListener(@Nullable jp.co.briratia.ninarupocke.mypocke.FavoriteListener Listener);
    @Nullable
    public jp.co.briratia.ninarupocke.mypocke.FavoriteListener getListener() {
        return mListener;
    }

    @NonNull
    public static FavoriteArticleListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so both overloads build the same layout.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FavoriteArticleListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FavoriteArticleListItemBinding>inflateInternal(inflater, R.layout.favorite_article_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static FavoriteArticleListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FavoriteArticleListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the caller must add the returned root view to a
        // parent.
        return androidx.databinding.ViewDataBinding.<FavoriteArticleListItemBinding>inflateInternal(inflater, R.layout.favorite_article_list_item, null, false, component);
    }
    @NonNull
    public static FavoriteArticleListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FavoriteArticleListItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from favorite_article_list_item.
        return (FavoriteArticleListItemBinding)bind(component, view, R.layout.favorite_article_list_item);
    }
}
