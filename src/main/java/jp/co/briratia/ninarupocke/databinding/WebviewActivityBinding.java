/*
 * Declares the data-binding type for the webview_activity layout. It holds final references to
 * nine of that layout's views and two bindable variables, a WebViewViewModel and an Article, and
 * leaves their setters abstract for a concrete subclass. Each static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.webview_activity,
 * so callers get an instance already wired to the layout's views. Callers inflate or bind first
 * and set variables afterwards; the subclass decides how those variables reach the views.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import jp.co.briratia.ninarupocke.R;
import jp.co.briratia.ninarupocke.data.Article;
import jp.co.briratia.ninarupocke.webview.WebViewViewModel;

public abstract class WebviewActivityBinding extends ViewDataBinding {
  @NonNull
  public final WebView webview;

  @NonNull
  public final View webviewActionBar;

  @NonNull
  public final FrameLayout webviewArea;

  @NonNull
  public final SimpleDraweeView webviewFab;

  @NonNull
  public final SimpleDraweeView webviewFablikeLeft;

  @NonNull
  public final SimpleDraweeView webviewFablikeRight;

  @NonNull
  public final FrameLayout webviewLikeArea;

  @NonNull
  public final TextView webviewLikeCount;

  @NonNull
  public final SimpleDraweeView webviewMyPockeFollowAnimation;

  /**
   * Backing field for the viewmodel variable, written by the subclass setter and returned as is by
   * getViewmodel.
   */
  @Bindable
  protected WebViewViewModel mViewmodel;

  /**
   * Backing field for the article variable, written by the subclass setArticle and read by
   * getArticle and by the subclass when it executes bindings.
   */
  @Bindable
  protected Article mArticle;

  /**
   * Receives views the subclass has already located and stores each one; _localFieldCount is
   * handed straight to ViewDataBinding.
   */
  protected WebviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webview, View webviewActionBar, FrameLayout webviewArea, SimpleDraweeView webviewFab,
      SimpleDraweeView webviewFablikeLeft, SimpleDraweeView webviewFablikeRight,
      FrameLayout webviewLikeArea, TextView webviewLikeCount,
      SimpleDraweeView webviewMyPockeFollowAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webview = webview;
    this.webviewActionBar = webviewActionBar;
    this.webviewArea = webviewArea;
    this.webviewFab = webviewFab;
    this.webviewFablikeLeft = webviewFablikeLeft;
    this.webviewFablikeRight = webviewFablikeRight;
    this.webviewLikeArea = webviewLikeArea;
    this.webviewLikeCount = webviewLikeCount;
    this.webviewMyPockeFollowAnimation = webviewMyPockeFollowAnimation;
  }

  /**
   * Implemented by the subclass; getViewmodel only returns whatever that setter last stored.
   */
  public abstract void setViewmodel(@Nullable WebViewViewModel viewmodel);

  @Nullable
  public WebViewViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Implemented by the subclass, which also decides whether a new article schedules a rebind.
   */
  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  /**
   * Uses the default DataBindingComponent and delegates to the four-argument overload; when
   * attachToRoot is true, the inflated root is added to root.
   */
  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.webview_activity through ViewDataBinding.inflateInternal and returns the
   * binding it creates; component may be null.
   */
  @NonNull
  @Deprecated
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebviewActivityBinding>inflateInternal(inflater, R.layout.webview_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, through the overload below with the default
   * component.
   */
  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with attachToRoot false returns a detached root, and LayoutInflater then ignores
   * the layout params of the layout's root element.
   */
  @NonNull
  @Deprecated
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebviewActivityBinding>inflateInternal(inflater, R.layout.webview_activity, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; uses the default
   * component.
   */
  public static WebviewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so that the binding created matches webview_activity; the cast
    // relies on that.
    return (WebviewActivityBinding)bind(component, view, R.layout.webview_activity);
  }
}
