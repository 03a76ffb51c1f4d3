/*
 * Declares the small ranking-article row binding. It holds final references to the row's eight
 * views and three bindable variables: an article, a click listener and a view model, whose setters
 * are left to a subclass. The static inflate and bind methods create a binding for the
 * home_ranking_articles_list_item_small layout, or attach one to a view already inflated from it.
 * The overloads without a component pass DataBindingUtil's default component to the deprecated
 * ones that take it.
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

public abstract class HomeRankingArticlesListItemSmallBinding extends ViewDataBinding {
  /**
   * View references are assigned once in the constructor and are never null afterwards.
   */
  @NonNull
  public final TextView rankingArticlesArticleTitle;

  @NonNull
  public final TextView rankingArticlesAuthor;

  @NonNull
  public final TextView rankingArticlesDate;

  @NonNull
  public final ConstraintLayout rankingArticlesListItemSmall;

  @NonNull
  public final ImageView rankingArticlesRankingNum;

  @NonNull
  public final TextView rankingArticlesSerialTitle;

  @NonNull
  public final ImageView rankingArticlesThumbnail;

  @NonNull
  public final RelativeLayout rankingArticlesThumbnailArea;

  /**
   * These hold whatever the subclass setters store, and any of them may be null. The getters below
   * only return them.
   */
  @Bindable
  protected MainViewModel mViewmodel;

  @Bindable
  protected Article mRankingArticle;

  @Bindable
  protected HomeUserActionsListener mListener;

  /**
   * Receives views already located and cast by the subclass. The local field count tells the base
   * class how many observable fields it must track.
   */
  protected HomeRankingArticlesListItemSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView rankingArticlesArticleTitle, TextView rankingArticlesAuthor,
      TextView rankingArticlesDate, ConstraintLayout rankingArticlesListItemSmall,
      ImageView rankingArticlesRankingNum, TextView rankingArticlesSerialTitle,
      ImageView rankingArticlesThumbnail, RelativeLayout rankingArticlesThumbnailArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankingArticlesArticleTitle = rankingArticlesArticleTitle;
    this.rankingArticlesAuthor = rankingArticlesAuthor;
    this.rankingArticlesDate = rankingArticlesDate;
    this.rankingArticlesListItemSmall = rankingArticlesListItemSmall;
    this.rankingArticlesRankingNum = rankingArticlesRankingNum;
    this.rankingArticlesSerialTitle = rankingArticlesSerialTitle;
    this.rankingArticlesThumbnail = rankingArticlesThumbnail;
    this.rankingArticlesThumbnailArea = rankingArticlesThumbnailArea;
  }

  public abstract void setViewmodel(@Nullable MainViewModel viewmodel);

  @Nullable
  public MainViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setRankingArticle(@Nullable Article rankingArticle);

  @Nullable
  public Article getRankingArticle() {
    return mRankingArticle;
  }

  public abstract void setListener(@Nullable HomeUserActionsListener listener);

  @Nullable
  public HomeUserActionsListener getListener() {
    return mListener;
  }

  @NonNull
  public static HomeRankingArticlesListItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root's layout params size the row but the row is not added to root.
    // List adapters commonly call it this way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeRankingArticlesListItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (HomeRankingArticlesListItemSmallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_ranking_articles_list_item_small, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HomeRankingArticlesListItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the layout's root are not applied until
    // the view is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeRankingArticlesListItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (HomeRankingArticlesListItemSmallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_ranking_articles_list_item_small, null, false, bindingComponent);
  }

  public static HomeRankingArticlesListItemSmallBinding bind(@NonNull View view) {
    // The view must come from this layout, because the result is cast to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeRankingArticlesListItemSmallBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (HomeRankingArticlesListItemSmallBinding)bind(bindingComponent, view, R.layout.home_ranking_articles_list_item_small);
  }
}
