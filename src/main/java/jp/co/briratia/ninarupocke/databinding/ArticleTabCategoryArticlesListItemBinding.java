/*
 * Exposes the views of the article_tab_category_articles_list_item layout, a category article row
 * with title, serial title, author, like count, icons and thumbnail, along with three data
 * variables: an ArticleTabViewModel, an Article and a HomeUserActionsListener. Instances come from
 * the inflate or bind methods, which defer to androidx ViewDataBinding with this layout's resource
 * id. Setting a variable goes through the abstract setters of the concrete subclass. Each getter
 * returns the stored field, which stays null until it is set.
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
import jp.co.briratia.ninarupocke.home.ArticleTabViewModel;
import jp.co.briratia.ninarupocke.home.HomeUserActionsListener;

public abstract class ArticleTabCategoryArticlesListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryArticleNewIcon;

  @NonNull
  public final TextView categoryArticlesArticleTitle;

  @NonNull
  public final TextView categoryArticlesAuthor;

  @NonNull
  public final TextView categoryArticlesLikeCount;

  @NonNull
  public final ImageView categoryArticlesLikeIcon;

  @NonNull
  public final ConstraintLayout categoryArticlesListItem;

  @NonNull
  public final TextView categoryArticlesSerialTitle;

  @NonNull
  public final ImageView categoryArticlesThumbnail;

  @NonNull
  public final RelativeLayout categoryArticlesThumbnailArea;

  /**
   * These protected fields are written by the subclass setters, never by the constructor, so they
   * start out null.
   */
  @Bindable
  protected ArticleTabViewModel mViewmodel;

  @Bindable
  protected Article mCategoryArticle;

  @Bindable
  protected HomeUserActionsListener mListener;

  /**
   * Arguments are matched by position, and several share a type: four TextViews and three
   * ImageViews. Swapping two of the same type still compiles but points a field at the wrong view.
   */
  protected ArticleTabCategoryArticlesListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView categoryArticleNewIcon,
      TextView categoryArticlesArticleTitle, TextView categoryArticlesAuthor,
      TextView categoryArticlesLikeCount, ImageView categoryArticlesLikeIcon,
      ConstraintLayout categoryArticlesListItem, TextView categoryArticlesSerialTitle,
      ImageView categoryArticlesThumbnail, RelativeLayout categoryArticlesThumbnailArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryArticleNewIcon = categoryArticleNewIcon;
    this.categoryArticlesArticleTitle = categoryArticlesArticleTitle;
    this.categoryArticlesAuthor = categoryArticlesAuthor;
    this.categoryArticlesLikeCount = categoryArticlesLikeCount;
    this.categoryArticlesLikeIcon = categoryArticlesLikeIcon;
    this.categoryArticlesListItem = categoryArticlesListItem;
    this.categoryArticlesSerialTitle = categoryArticlesSerialTitle;
    this.categoryArticlesThumbnail = categoryArticlesThumbnail;
    this.categoryArticlesThumbnailArea = categoryArticlesThumbnailArea;
  }

  /**
   * Abstract; the getter below only returns what this setter last stored, and a null view model is
   * accepted.
   */
  public abstract void setViewmodel(@Nullable ArticleTabViewModel viewmodel);

  @Nullable
  public ArticleTabViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setCategoryArticle(@Nullable Article categoryArticle);

  @Nullable
  public Article getCategoryArticle() {
    return mCategoryArticle;
  }

  public abstract void setListener(@Nullable HomeUserActionsListener listener);

  @Nullable
  public HomeUserActionsListener getListener() {
    return mListener;
  }

  /**
   * With attachToRoot true the row is added to root; otherwise root only supplies layout
   * parameters, as with LayoutInflater.
   */
  @NonNull
  public static ArticleTabCategoryArticlesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleTabCategoryArticlesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArticleTabCategoryArticlesListItemBinding>inflateInternal(inflater, R.layout.article_tab_category_articles_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is unattached and has no parent layout
   * parameters yet.
   */
  @NonNull
  public static ArticleTabCategoryArticlesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleTabCategoryArticlesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArticleTabCategoryArticlesListItemBinding>inflateInternal(inflater, R.layout.article_tab_category_articles_list_item, null, false, component);
  }

  /**
   * The view must come from this same layout; the result is cast to this type.
   */
  public static ArticleTabCategoryArticlesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleTabCategoryArticlesListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ArticleTabCategoryArticlesListItemBinding)bind(component, view, R.layout.article_tab_category_articles_list_item);
  }
}
