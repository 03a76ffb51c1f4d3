/*
 * Exposes the views of the article_tab_category_articles_dfp layout, an article row, together with
 * two data variables: an Article and a HomeUserActionsListener. Callers get an instance through
 * inflate or bind, and each of these resolves to the androidx ViewDataBinding helpers with this
 * layout's resource id. The concrete subclass supplies the setters, which store the variables and
 * schedule a rebind. The getters only return what the last setter stored, so they return null
 * until a setter has run.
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

public abstract class ArticleTabCategoryArticlesDfpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryArticleDfpIcon;

  @NonNull
  public final TextView categoryArticlesDfpAdvertiser;

  @NonNull
  public final ImageView categoryArticlesDfpThumbnail;

  @NonNull
  public final RelativeLayout categoryArticlesDfpThumbnailArea;

  @NonNull
  public final ConstraintLayout categoryArticlesListItem;

  @NonNull
  public final TextView categoryrticlesDfpTitle;

  @Bindable
  protected Article mCategoryDfpArticle;

  @Bindable
  protected HomeUserActionsListener mListener;

  /**
   * The view arguments have already been located in the inflated hierarchy, so the constructor
   * only keeps references; _localFieldCount is passed through to ViewDataBinding unchanged.
   */
  protected ArticleTabCategoryArticlesDfpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView categoryArticleDfpIcon, TextView categoryArticlesDfpAdvertiser,
      ImageView categoryArticlesDfpThumbnail, RelativeLayout categoryArticlesDfpThumbnailArea,
      ConstraintLayout categoryArticlesListItem, TextView categoryrticlesDfpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryArticleDfpIcon = categoryArticleDfpIcon;
    this.categoryArticlesDfpAdvertiser = categoryArticlesDfpAdvertiser;
    this.categoryArticlesDfpThumbnail = categoryArticlesDfpThumbnail;
    this.categoryArticlesDfpThumbnailArea = categoryArticlesDfpThumbnailArea;
    this.categoryArticlesListItem = categoryArticlesListItem;
    this.categoryrticlesDfpTitle = categoryrticlesDfpTitle;
  }

  /**
   * Abstract so the subclass can record its own dirty state and request a rebind; a null article
   * is accepted.
   */
  public abstract void setCategoryDfpArticle(@Nullable Article categoryDfpArticle);

  @Nullable
  public Article getCategoryDfpArticle() {
    return mCategoryDfpArticle;
  }

  public abstract void setListener(@Nullable HomeUserActionsListener listener);

  @Nullable
  public HomeUserActionsListener getListener() {
    return mListener;
  }

  /**
   * Uses the default binding component; with attachToRoot true the row is added to root, otherwise
   * root only supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ArticleTabCategoryArticlesDfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleTabCategoryArticlesDfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArticleTabCategoryArticlesDfpBinding>inflateInternal(inflater, R.layout.article_tab_category_articles_dfp, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static ArticleTabCategoryArticlesDfpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleTabCategoryArticlesDfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArticleTabCategoryArticlesDfpBinding>inflateInternal(inflater, R.layout.article_tab_category_articles_dfp, null, false, component);
  }

  /**
   * Expects a view already inflated from this same layout; the result is cast to this type.
   */
  public static ArticleTabCategoryArticlesDfpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleTabCategoryArticlesDfpBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ArticleTabCategoryArticlesDfpBinding)bind(component, view, R.layout.article_tab_category_articles_dfp);
  }
}
