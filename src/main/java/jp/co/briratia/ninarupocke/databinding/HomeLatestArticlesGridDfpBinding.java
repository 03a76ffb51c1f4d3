/*
 * Declares the typed binding for the home_latest_articles_grid_dfp layout, used for a grid cell
 * that shows an ad-backed article. It exposes six views of that layout as final fields and holds
 * four bindable variables behind abstract setters and plain getters. The static inflate and bind
 * factories all end in ViewDataBinding.inflateInternal or bind with this layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one. The concrete subclass decides which variables actually cause views to
 * be redrawn.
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

public abstract class HomeLatestArticlesGridDfpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView latestArticleDfpIcon;

  @NonNull
  public final TextView latestArticlesArticleTitle;

  @NonNull
  public final TextView latestArticlesDfpAdvertiser;

  @NonNull
  public final ConstraintLayout latestArticlesGridItem;

  @NonNull
  public final ImageView latestArticlesThumbnail;

  @NonNull
  public final RelativeLayout latestArticlesThumbnailArea;

  /**
   * Bindable variables start null and are changed only through the abstract setters, so the
   * subclass controls dirty tracking and rebinding.
   */
  @Bindable
  protected MainViewModel mViewmodel;

  @Bindable
  protected Article mLatestArticle;

  /**
   * Article whose ad payload supplies the cell's text, kept apart from mLatestArticle.
   */
  @Bindable
  protected Article mDfpArticle;

  @Bindable
  protected HomeUserActionsListener mListener;

  /**
   * The view references come from the subclass, which casts them out of the array that mapBindings
   * fills. _localFieldCount is the number of observable fields the binding watches.
   */
  protected HomeLatestArticlesGridDfpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView latestArticleDfpIcon, TextView latestArticlesArticleTitle,
      TextView latestArticlesDfpAdvertiser, ConstraintLayout latestArticlesGridItem,
      ImageView latestArticlesThumbnail, RelativeLayout latestArticlesThumbnailArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.latestArticleDfpIcon = latestArticleDfpIcon;
    this.latestArticlesArticleTitle = latestArticlesArticleTitle;
    this.latestArticlesDfpAdvertiser = latestArticlesDfpAdvertiser;
    this.latestArticlesGridItem = latestArticlesGridItem;
    this.latestArticlesThumbnail = latestArticlesThumbnail;
    this.latestArticlesThumbnailArea = latestArticlesThumbnailArea;
  }

  /**
   * Subclasses decide whether setting this schedules a rebind; the getters below only read the
   * protected field back.
   */
  public abstract void setViewmodel(@Nullable MainViewModel viewmodel);

  @Nullable
  public MainViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setLatestArticle(@Nullable Article latestArticle);

  @Nullable
  public Article getLatestArticle() {
    return mLatestArticle;
  }

  public abstract void setDfpArticle(@Nullable Article dfpArticle);

  @Nullable
  public Article getDfpArticle() {
    return mDfpArticle;
  }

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
  public static HomeLatestArticlesGridDfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Direct overload that every inflate path with a parent ends in; component may be null.
   */
  @NonNull
  @Deprecated
  public static HomeLatestArticlesGridDfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeLatestArticlesGridDfpBinding>inflateInternal(inflater, R.layout.home_latest_articles_grid_dfp, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static HomeLatestArticlesGridDfpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeLatestArticlesGridDfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeLatestArticlesGridDfpBinding>inflateInternal(inflater, R.layout.home_latest_articles_grid_dfp, null, false, component);
  }

  /**
   * Binds a view tree already inflated from home_latest_articles_grid_dfp, rather than inflating a
   * new one.
   */
  public static HomeLatestArticlesGridDfpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeLatestArticlesGridDfpBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeLatestArticlesGridDfpBinding)bind(component, view, R.layout.home_latest_articles_grid_dfp);
  }
}
