/*
 * Declares the views and bound variables of the home_recommended_articles_list_item layout,
 * together with the static entry points that produce a binding for it. inflate builds a new view
 * tree from that layout, while bind wraps a view tree that already exists. Each overload without a
 * component argument forwards to its deprecated counterpart, passing
 * DataBindingUtil.getDefaultComponent(). The three setters are abstract, so view updates happen in
 * a concrete subclass, and the getters only return the protected fields that those setters write.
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

public abstract class HomeRecommendedArticlesListItemBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so a binding keeps the same view
   * instances for its whole life.
   */
  @NonNull
  public final TextView recommendedArticlesArticleTitle;

  @NonNull
  public final TextView recommendedArticlesAuthor;

  @NonNull
  public final TextView recommendedArticlesLikeCount;

  @NonNull
  public final ImageView recommendedArticlesLikeIcon;

  @NonNull
  public final ConstraintLayout recommendedArticlesListItem;

  @NonNull
  public final TextView recommendedArticlesSerialTitle;

  @NonNull
  public final ImageView recommendedArticlesThumbnail;

  @NonNull
  public final RelativeLayout recommendedArticlesThumbnailArea;

  @Bindable
  protected MainViewModel mViewmodel;

  @Bindable
  protected Article mRecommendedArticle;

  @Bindable
  protected HomeUserActionsListener mListener;

  /**
   * Arguments are positional: a subclass must pass the views in exactly this order, because each
   * one is stored under the name at its position.
   */
  protected HomeRecommendedArticlesListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView recommendedArticlesArticleTitle, TextView recommendedArticlesAuthor,
      TextView recommendedArticlesLikeCount, ImageView recommendedArticlesLikeIcon,
      ConstraintLayout recommendedArticlesListItem, TextView recommendedArticlesSerialTitle,
      ImageView recommendedArticlesThumbnail, RelativeLayout recommendedArticlesThumbnailArea) {
    // _localFieldCount is the number of observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.recommendedArticlesArticleTitle = recommendedArticlesArticleTitle;
    this.recommendedArticlesAuthor = recommendedArticlesAuthor;
    this.recommendedArticlesLikeCount = recommendedArticlesLikeCount;
    this.recommendedArticlesLikeIcon = recommendedArticlesLikeIcon;
    this.recommendedArticlesListItem = recommendedArticlesListItem;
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
  public static HomeRecommendedArticlesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component set on DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated
   */
  @Deprecated
  @NonNull
  public static HomeRecommendedArticlesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true; otherwise root only supplies layout parameters
    // for the new view.
    return ViewDataBinding.<HomeRecommendedArticlesListItemBinding>inflateInternal(inflater, R.layout.home_recommended_articles_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeRecommendedArticlesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated
   */
  @Deprecated
  @NonNull
  public static HomeRecommendedArticlesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<HomeRecommendedArticlesListItemBinding>inflateInternal(inflater, R.layout.home_recommended_articles_list_item, null, false, component);
  }

  public static HomeRecommendedArticlesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated
   */
  @Deprecated
  public static HomeRecommendedArticlesListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast, so the view must come from this layout for the cast to hold.
    return (HomeRecommendedArticlesListItemBinding)bind(component, view, R.layout.home_recommended_articles_list_item);
  }
}
