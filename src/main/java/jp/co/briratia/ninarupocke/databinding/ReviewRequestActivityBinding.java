/*
 * Declares the binding for the review request screen layout: it holds the nine views of the layout
 * that code reaches by id, plus two bindable variables, a view model and a user action listener.
 * The static inflate and bind methods return an instance tied to R.layout.review_request_activity.
 * The subclass supplies the setters and the redraw logic.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.briratia.ninarupocke.R;
import jp.co.briratia.ninarupocke.review_request.ReviewRequestUserActionListener;
import jp.co.briratia.ninarupocke.review_request.ReviewRequestViewModel;

public abstract class ReviewRequestActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton reviewCancelButton;

  @NonNull
  public final ConstraintLayout reviewLectureArea;

  @NonNull
  public final ImageView reviewLectureBackground;

  @NonNull
  public final Space reviewLectureNegativeMargin;

  @NonNull
  public final ConstraintLayout reviewRequestArea;

  @NonNull
  public final ImageView reviewRequestBackground;

  @NonNull
  public final Space reviewRequestNegativeMargin;

  @NonNull
  public final ImageButton reviewStoreButton;

  @NonNull
  public final ImageButton reviewSupportButton;

  /**
   * Set only through the abstract setter; the getter returns whatever was last stored, which is
   * null until a value is set.
   */
  @Bindable
  protected ReviewRequestViewModel mViewModel;

  @Bindable
  protected ReviewRequestUserActionListener mListener;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; each view argument
   * is kept in the matching final field.
   */
  protected ReviewRequestActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton reviewCancelButton, ConstraintLayout reviewLectureArea,
      ImageView reviewLectureBackground, Space reviewLectureNegativeMargin,
      ConstraintLayout reviewRequestArea, ImageView reviewRequestBackground,
      Space reviewRequestNegativeMargin, ImageButton reviewStoreButton,
      ImageButton reviewSupportButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reviewCancelButton = reviewCancelButton;
    this.reviewLectureArea = reviewLectureArea;
    this.reviewLectureBackground = reviewLectureBackground;
    this.reviewLectureNegativeMargin = reviewLectureNegativeMargin;
    this.reviewRequestArea = reviewRequestArea;
    this.reviewRequestBackground = reviewRequestBackground;
    this.reviewRequestNegativeMargin = reviewRequestNegativeMargin;
    this.reviewStoreButton = reviewStoreButton;
    this.reviewSupportButton = reviewSupportButton;
  }

  /**
   * The concrete subclass decides whether storing a new view model also schedules a redraw.
   */
  public abstract void setViewModel(@Nullable ReviewRequestViewModel viewModel);

  @Nullable
  public ReviewRequestViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setListener(@Nullable ReviewRequestUserActionListener listener);

  @Nullable
  public ReviewRequestUserActionListener getListener() {
    return mListener;
  }

  @NonNull
  public static ReviewRequestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component and forwards to the four-argument form that does the
    // work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewRequestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<ReviewRequestActivityBinding>inflateInternal(inflater, R.layout.review_request_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewRequestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewRequestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view gets no parent layout parameters and is
    // attached nowhere.
    return ViewDataBinding.<ReviewRequestActivityBinding>inflateInternal(inflater, R.layout.review_request_activity, null, false, component);
  }

  public static ReviewRequestActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewRequestActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that was already inflated; the layout id lets the library pick the matching
    // binding class for that view.
    return (ReviewRequestActivityBinding)bind(component, view, R.layout.review_request_activity);
  }
}
