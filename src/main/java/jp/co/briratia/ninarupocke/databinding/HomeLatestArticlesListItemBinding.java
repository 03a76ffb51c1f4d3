/*
 * Declares the typed binding for the home_latest_articles_list_item layout, the list-row form of a
 * latest-article cell. It exposes nine views of that layout as final fields, with the row
 * container latestArticlesListItem where the grid form has latestArticlesGridItem. It holds the
 * view model, latest article and listener behind abstract setters and plain getters. The static
 * inflate and bind factories all reach ViewDataBinding.inflateInternal or bind with this layout
 * id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() along.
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
 * Holds view references and variable storage only; how variables reach the views is up to the
 * concrete subclass.
 */
public abstract class HomeLatestArticlesListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView latestArticleNewIcon;

  @NonNull
  public final TextView latestArticlesArticleTitle;

  @NonNull
  public final TextView latestArticlesAuthor;

  @NonNull
  public final TextView latestArticlesLikeCount;

  @NonNull
  public final ImageView latestArticlesLikeIcon;

  /**
   * Root row container of the layout, declared in this class's field order between the like icon
   * and the serial title.
   */
  @NonNull
  public final ConstraintLayout latestArticlesListItem;

  @NonNull
  public final TextView latestArticlesSerialTitle;

  @NonNull
  public final ImageView latestArticlesThumbnail;

  @NonNull
  public final RelativeLayout latestArticlesThumbnailArea;

  /**
   * The bindable fields start null and change only through the subclass's setters, which own any
   * dirty tracking.
   */
  @Bindable
  protected MainViewModel mViewmodel;

  @Bindable
  protected Article mLatestArticle;

  @Bindable
  protected HomeUserActionsListener mListener;

  /**
   * The subclass passes views in this parameter order, which places latestArticlesListItem sixth,
   * unlike the grid binding's constructor.
   */
  protected HomeLatestArticlesListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView latestArticleNewIcon, TextView latestArticlesArticleTitle,
      TextView latestArticlesAuthor, TextView latestArticlesLikeCount,
      ImageView latestArticlesLikeIcon, ConstraintLayout latestArticlesListItem,
      TextView latestArticlesSerialTitle, ImageView latestArticlesThumbnail,
      RelativeLayout latestArticlesThumbnailArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.latestArticleNewIcon = latestArticleNewIcon;
    this.latestArticlesArticleTitle = latestArticlesArticleTitle;
    this.latestArticlesAuthor = latestArticlesAuthor;
    this.latestArticlesLikeCount = latestArticlesLikeCount;
    this.latestArticlesLikeIcon = latestArticlesLikeIcon;
    this.latestArticlesListItem = latestArticlesListItem;
    this.latestArticlesSerialTitle = latestArticlesSerialTitle;
    this.latestArticlesThumbnail = latestArticlesThumbnail;
    this.latestArticlesThumbnailArea = latestArticlesThumbnailArea;
  }

  /**
   * Abstract; whether setting it triggers a rebind is decided by the subclass.
   */
  public abstract void setViewmodel(@Nullable MainViewModel viewmodel);

  @Nullable
  public MainViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Abstract; the getter below returns whatever the subclass last stored.
   */
  public abstract void setLatestArticle(@Nullable Article latestArticle);

  @Nullable
  public Article getLatestArticle() {
    return mLatestArticle;
  }

  /**
   * Abstract; the listener may be null.
   */
  public abstract void setListener(@Nullable HomeUserActionsListener listener);

  @Nullable
  public HomeUserActionsListener getListener() {
    return mListener;
  }

  /**
   * With attachToRoot true the inflated row is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static HomeLatestArticlesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Direct overload that every inflate path with a parent ends in; component may be null.
   */
  @NonNull
  @Deprecated
  public static HomeLatestArticlesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeLatestArticlesListItemBinding>inflateInternal(inflater, R.layout.home_latest_articles_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is not attached and gets no parent layout parameters.
   */
  @NonNull
  public static HomeLatestArticlesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so no parent layout parameters apply.
   */
  @NonNull
  @Deprecated
  public static HomeLatestArticlesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeLatestArticlesListItemBinding>inflateInternal(inflater, R.layout.home_latest_articles_list_item, null, false, component);
  }

  /**
   * Binds a view tree already inflated from home_latest_articles_list_item instead of inflating a
   * new one.
   */
  public static HomeLatestArticlesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast takes the result of the base bind, looked up by this layout id, as this binding type.
   */
  @Deprecated
  public static HomeLatestArticlesListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeLatestArticlesListItemBinding)bind(component, view, R.layout.home_latest_articles_list_item);
  }
}
