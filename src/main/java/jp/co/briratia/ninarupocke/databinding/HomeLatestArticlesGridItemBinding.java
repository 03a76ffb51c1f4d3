/*
 * Declares the typed binding for the home_latest_articles_grid_item layout, a grid cell for a
 * regular latest article. It exposes nine views of that layout as final fields, among them the
 * title, author, serial title, like count and icons. It holds three bindable variables behind
 * abstract setters and plain getters. The static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or bind with this layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() along.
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
import jp.co.briratia.ninarupocke.main.MainViewModel;

/**
 * Holds view references and variable storage only; text and click handling live in the subclass's
 * executeBindings.
 */
public abstract class HomeLatestArticlesGridItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView latestArticleNewIcon;

  @NonNull
  public final TextView latestArticlesArticleTitle;

  @NonNull
  public final TextView latestArticlesAuthor;

  @NonNull
  public final ConstraintLayout latestArticlesGridItem;

  @NonNull
  public final TextView latestArticlesLikeCount;

  @NonNull
  public final ImageView latestArticlesLikeIcon;

  @NonNull
  public final TextView latestArticlesSerialTitle;

  @NonNull
  public final ImageView latestArticlesThumbnail;

  @NonNull
  public final RelativeLayout latestArticlesThumbnailArea;

  /**
   * The view model is stored here, but the subclass shown binds nothing from it.
   */
  @Bindable
  protected MainViewModel mViewmodel;

  /**
   * Article whose nested article data supplies the title, author display name and serial title.
   */
  @Bindable
  protected Article mLatestArticle;

  /**
   * Receives item clicks; it may be null, in which case clicks are ignored by the subclass's
   * callback.
   */
  @Bindable
  protected HomeUserActionsListener mListener;

  /**
   * The subclass supplies these views cast out of its mapBindings array, in this parameter order
   * rather than slot order.
   */
  protected HomeLatestArticlesGridItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView latestArticleNewIcon, TextView latestArticlesArticleTitle,
      TextView latestArticlesAuthor, ConstraintLayout latestArticlesGridItem,
      TextView latestArticlesLikeCount, ImageView latestArticlesLikeIcon,
      TextView latestArticlesSerialTitle, ImageView latestArticlesThumbnail,
      RelativeLayout latestArticlesThumbnailArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.latestArticleNewIcon = latestArticleNewIcon;
    this.latestArticlesArticleTitle = latestArticlesArticleTitle;
    this.latestArticlesAuthor = latestArticlesAuthor;
    this.latestArticlesGridItem = latestArticlesGridItem;
    this.latestArticlesLikeCount = latestArticlesLikeCount;
    this.latestArticlesLikeIcon = latestArticlesLikeIcon;
    this.latestArticlesSerialTitle = latestArticlesSerialTitle;
    this.latestArticlesThumbnail = latestArticlesThumbnail;
    this.latestArticlesThumbnailArea = latestArticlesThumbnailArea;
  }

  /**
   * Subclasses decide whether setting this schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable MainViewModel viewmodel);

  @Nullable
  public MainViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * In the subclass shown, this setter marks the cell's text for refresh.
   */
  public abstract void setLatestArticle(@Nullable Article latestArticle);

  @Nullable
  public Article getLatestArticle() {
    return mLatestArticle;
  }

  /**
   * In the subclass shown, setting this needs no view update, because the listener is read when
   * clicked.
   */
  public abstract void setListener(@Nullable HomeUserActionsListener listener);

  @Nullable
  public HomeUserActionsListener getListener() {
    return mListener;
  }

  /**
   * With attachToRoot true the inflated root is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static HomeLatestArticlesGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Direct overload that every inflate path with a parent ends in; component may be null.
   */
  @NonNull
  @Deprecated
  public static HomeLatestArticlesGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeLatestArticlesGridItemBinding>inflateInternal(inflater, R.layout.home_latest_articles_grid_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static HomeLatestArticlesGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeLatestArticlesGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeLatestArticlesGridItemBinding>inflateInternal(inflater, R.layout.home_latest_articles_grid_item, null, false, component);
  }

  /**
   * Binds a view tree already inflated from home_latest_articles_grid_item instead of inflating a
   * new one.
   */
  public static HomeLatestArticlesGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeLatestArticlesGridItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeLatestArticlesGridItemBinding)bind(component, view, R.layout.home_latest_articles_grid_item);
  }
}
