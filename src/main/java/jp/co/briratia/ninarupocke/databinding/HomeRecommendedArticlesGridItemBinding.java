/*
 * Declares the recommended-article grid cell binding. It keeps final references to the cell's
 * eight views, including a like count text and a like icon, and three bindable variables: a
 * recommended article, a listener and a view model. A subclass provides the setters. The static
 * inflate methods build the home_recommended_articles_grid_item layout and return its binding, and
 * the bind methods wrap a view already inflated from that layout. Each overload without a
 * component argument delegates to the deprecated one using DataBindingUtil's default component.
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

public abstract class HomeRecommendedArticlesGridItemBinding extends ViewDataBinding {
  /**
   * Filled in by the constructor from views the subclass has located. These references stay fixed
   * for the binding's life.
   */
  @NonNull
  public final TextView recommendedArticlesArticleTitle;

  @NonNull
  public final TextView recommendedArticlesAuthor;

  @NonNull
  public final ConstraintLayout recommendedArticlesGridItem;

  @NonNull
  public final TextView recommendedArticlesLikeCount;

  @NonNull
  public final ImageView recommendedArticlesLikeIcon;

  @NonNull
  public final TextView recommendedArticlesSerialTitle;

  @NonNull
  public final ImageView recommendedArticlesThumbnail;

  @NonNull
  public final RelativeLayout recommendedArticlesThumbnailArea;

  /**
   * These may be null and are read back by the getters without any copy or check.
   */
  @Bindable
  protected MainViewModel mViewmodel;

  @Bindable
  protected Article mRecommendedArticle;

  @Bindable
  protected HomeUserActionsListener mListener;

  /**
   * The argument order must match the order in which a subclass casts its mapped views. Swapping
   * two views of the same type would compile but bind the wrong view.
   */
  protected HomeRecommendedArticlesGridItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView recommendedArticlesArticleTitle,
      TextView recommendedArticlesAuthor, ConstraintLayout recommendedArticlesGridItem,
      TextView recommendedArticlesLikeCount, ImageView recommendedArticlesLikeIcon,
      TextView recommendedArticlesSerialTitle, ImageView recommendedArticlesThumbnail,
      RelativeLayout recommendedArticlesThumbnailArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recommendedArticlesArticleTitle = recommendedArticlesArticleTitle;
    this.recommendedArticlesAuthor = recommendedArticlesAuthor;
    this.recommendedArticlesGridItem = recommendedArticlesGridItem;
    this.recommendedArticlesLikeCount = recommendedArticlesLikeCount;
    this.recommendedArticlesLikeIcon = recommendedArticlesLikeIcon;
    this.recommendedArticlesSerialTitle = recommendedArticlesSerialTitle;
    this.recommendedArticlesThumbnail = recommendedArticlesThumbnail;
    this.recommendedArticlesThumbnailArea = recommendedArticlesThumbnailArea;
  }

  public abstract void setViewmodel(@Nullable MainViewModel viewmodel);

  @Nullable
  public MainViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setRecommendedArticle(@Nullable Article recommendedArticle);

  @Nullable
  public Article getRecommendedArticle() {
    return mRecommendedArticle;
  }

  public abstract void setListener(@Nullable HomeUserActionsListener listener);

  @Nullable
  public HomeUserActionsListener getListener() {
    return mListener;
  }

  @NonNull
  public static HomeRecommendedArticlesGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the cell to root at once. A RecyclerView adapter needs false,
    // because the list adds the cell itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeRecommendedArticlesGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (HomeRecommendedArticlesGridItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_recommended_articles_grid_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HomeRecommendedArticlesGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned cell is detached and its root layout_ attributes wait
    // for a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeRecommendedArticlesGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // inflateInternal returns the layout's binding, which the cast narrows to this type.
    return (HomeRecommendedArticlesGridItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_recommended_articles_grid_item, null, false, bindingComponent);
  }

  public static HomeRecommendedArticlesGridItemBinding bind(@NonNull View view) {
    // Looks up or creates the binding for a view from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeRecommendedArticlesGridItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from home_recommended_articles_grid_item.
    return (HomeRecommendedArticlesGridItemBinding)bind(bindingComponent, view, R.layout.home_recommended_articles_grid_item);
  }
}
