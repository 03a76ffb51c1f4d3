/*
 * Declares the binding for a category cover image item. It holds the layout's single ImageView and
 * three bindable variables: a view model, a Category and a CategoryUserActionsListener, whose
 * setters a concrete subclass supplies. The static inflate and bind methods all resolve to the
 * article_tab_category_cover_image_item layout. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.briratia.ninarupocke.R;

public abstract class ArticleTabCategoryCoverImageItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView categoryCoverImageView;
    /**
     * These fields are protected so that the subclass setters can assign them; callers read them
     * through the getters.
     */
    @Bindable
    protected jp.co.briratia.ninarupocke.home.ArticleTabViewModel mViewmodel;
    @Bindable
    protected jp.co.briratia.ninarupocke.data.Category mCategory;
    @Bindable
    protected jp.co.briratia.ninarupocke.home.CategoryUserActionsListener mListener;

    protected ArticleTabCategoryCoverImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView categoryCoverImageView
        ) {
        // The local field count passed up tells the base class how many observable fields the
        // subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryCoverImageView = categoryCoverImageView;
    }
    public abstract void setViewmodel(@Nullable jp.co.briratia.ninarupocke.home.ArticleTabViewModel Viewmodel);
    @Nullable
    public jp.co.briratia.ninarupocke.home.ArticleTabViewModel getViewmodel() {
        return mViewmodel;
    }
    public abstract void setCategory(@Nullable jp.co.briratia.ninarupocke.data.Category Category);
    @Nullable
    public jp.co.briratia.ninarupocke.data.Category getCategory() {
        return mCategory;
    }
    public abstract void setListener(@Nullable jp.co.briratia.ninarupocke.home.CategoryUserActionsListener Listener);
    @Nullable
    public jp.co.briratia.ninarupocke.home.CategoryUserActionsListener getListener() {
        return mListener;
    }

    @NonNull
    public static ArticleTabCategoryCoverImageItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with the default component, so both paths build the
        // same layout.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ArticleTabCategoryCoverImageItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ArticleTabCategoryCoverImageItemBinding>inflateInternal(inflater, R.layout.article_tab_category_cover_image_item, root, attachToRoot, component);
    }
    @NonNull
    public static ArticleTabCategoryCoverImageItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent: root is null and attachToRoot is false, so the caller must add
        // the returned root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ArticleTabCategoryCoverImageItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ArticleTabCategoryCoverImageItemBinding>inflateInternal(inflater, R.layout.article_tab_category_cover_image_item, null, false, component);
    }
    @NonNull
    public static ArticleTabCategoryCoverImageItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ArticleTabCategoryCoverImageItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this layout.
        return (ArticleTabCategoryCoverImageItemBinding)bind(component, view, R.layout.article_tab_category_cover_image_item);
    }
}
