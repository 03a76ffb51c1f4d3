/*
 * Declares the binding for one author row in search results: it exposes eight views of
 * search_authors_list_item by id, plus two bindable variables, the AuthorList item and the search
 * listener. Static inflate and bind methods create or attach an instance for that layout. Setting
 * the variables and refreshing the views is left to the subclass.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.briratia.ninarupocke.R;
import jp.co.briratia.ninarupocke.data.AuthorList;
import jp.co.briratia.ninarupocke.search.SearchUserActionsListener;

public abstract class SearchAuthorsListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView authorCircleImage;

  @NonNull
  public final RelativeLayout authorCircleImageArea;

  @NonNull
  public final RelativeLayout authorNameArea;

  @NonNull
  public final TextView authorProfile;

  /**
   * The section header views are part of the row's layout; nothing in this class sets their
   * content or visibility.
   */
  @NonNull
  public final LinearLayout authorsSectionHeader;

  @NonNull
  public final TextView authorsSectionHeaderTitle;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView followButton;

  /**
   * Holds the last value given to setAuthorParam; null until one is set.
   */
  @Bindable
  protected AuthorList mAuthorParam;

  @Bindable
  protected SearchUserActionsListener mListener;

  /**
   * The subclass passes views in this parameter order after casting them from its bindings array;
   * two swapped views of the same type would compile and then bind the wrong view.
   */
  protected SearchAuthorsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authorCircleImage, RelativeLayout authorCircleImageArea,
      RelativeLayout authorNameArea, TextView authorProfile, LinearLayout authorsSectionHeader,
      TextView authorsSectionHeaderTitle, ImageView coverImage, ImageView followButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorCircleImage = authorCircleImage;
    this.authorCircleImageArea = authorCircleImageArea;
    this.authorNameArea = authorNameArea;
    this.authorProfile = authorProfile;
    this.authorsSectionHeader = authorsSectionHeader;
    this.authorsSectionHeaderTitle = authorsSectionHeaderTitle;
    this.coverImage = coverImage;
    this.followButton = followButton;
  }

  public abstract void setAuthorParam(@Nullable AuthorList authorParam);

  @Nullable
  public AuthorList getAuthorParam() {
    return mAuthorParam;
  }

  public abstract void setListener(@Nullable SearchUserActionsListener listener);

  @Nullable
  public SearchUserActionsListener getListener() {
    return mListener;
  }

  @NonNull
  public static SearchAuthorsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the overload that does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchAuthorsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchAuthorsListItemBinding>inflateInternal(inflater, R.layout.search_authors_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchAuthorsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchAuthorsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view wherever it
    // belongs.
    return ViewDataBinding.<SearchAuthorsListItemBinding>inflateInternal(inflater, R.layout.search_authors_list_item, null, false, component);
  }

  public static SearchAuthorsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchAuthorsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view inflated earlier from search_authors_list_item rather than inflating a
    // new one.
    return (SearchAuthorsListItemBinding)bind(component, view, R.layout.search_authors_list_item);
  }
}
