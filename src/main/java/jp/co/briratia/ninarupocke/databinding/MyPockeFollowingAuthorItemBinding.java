/*
 * Declares the views of the my_pocke_following_author_item layout and the followed-author data and
 * listener bound to them. It also offers static factories: inflate builds a new view tree from the
 * layout, and bind attaches to an existing one. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Setters are abstract, so a subclass decides how the views
 * change, and the getters return the protected fields those setters write.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.briratia.ninarupocke.R;
import jp.co.briratia.ninarupocke.data.FollowingAuthorData;
import jp.co.briratia.ninarupocke.mypocke.FollowingAuthorListener;

public abstract class MyPockeFollowingAuthorItemBinding extends ViewDataBinding {
  /**
   * All five view fields are final and assigned once in the constructor, so a binding never points
   * at different views.
   */
  @NonNull
  public final TextView AuthorName;

  @NonNull
  public final ImageView followingAuthorThumbnail;

  @NonNull
  public final RelativeLayout followingAuthorWrap;

  @NonNull
  public final TextView latestArticleTitle;

  @NonNull
  public final ImageView unreadIcon;

  @Bindable
  protected FollowingAuthorData mFollowingAuthor;

  @Bindable
  protected FollowingAuthorListener mUserActionListener;

  /**
   * A subclass must pass the five views in this positional order, because each argument is stored
   * under the name at its position.
   */
  protected MyPockeFollowingAuthorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView AuthorName, ImageView followingAuthorThumbnail,
      RelativeLayout followingAuthorWrap, TextView latestArticleTitle, ImageView unreadIcon) {
    // _localFieldCount tells the base class how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.AuthorName = AuthorName;
    this.followingAuthorThumbnail = followingAuthorThumbnail;
    this.followingAuthorWrap = followingAuthorWrap;
    this.latestArticleTitle = latestArticleTitle;
    this.unreadIcon = unreadIcon;
  }

  public abstract void setFollowingAuthor(@Nullable FollowingAuthorData followingAuthor);

  @Nullable
  public FollowingAuthorData getFollowingAuthor() {
    return mFollowingAuthor;
  }

  public abstract void setUserActionListener(@Nullable FollowingAuthorListener userActionListener);

  @Nullable
  public FollowingAuthorListener getUserActionListener() {
    return mUserActionListener;
  }

  @NonNull
  public static MyPockeFollowingAuthorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component used is whatever DataBindingUtil holds as default, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated
   */
  @Deprecated
  @NonNull
  public static MyPockeFollowingAuthorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<MyPockeFollowingAuthorItemBinding>inflateInternal(inflater, R.layout.my_pocke_following_author_item, root, attachToRoot, component);
  }

  @NonNull
  public static MyPockeFollowingAuthorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated
   */
  @Deprecated
  @NonNull
  public static MyPockeFollowingAuthorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached view that has no parent layout parameters.
    return ViewDataBinding.<MyPockeFollowingAuthorItemBinding>inflateInternal(inflater, R.layout.my_pocke_following_author_item, null, false, component);
  }

  public static MyPockeFollowingAuthorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated
   */
  @Deprecated
  public static MyPockeFollowingAuthorItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (MyPockeFollowingAuthorItemBinding)bind(component, view, R.layout.my_pocke_following_author_item);
  }
}
