/*
 * Concrete binding for the review request screen. Four image buttons each get a click callback
 * with its own source id, and _internalCallbackOnClick sends each id to a method of the current
 * listener; two of the buttons lead to onCancelButtonTapped. Handlers are attached on a full
 * refresh, and later listener changes need no view work because each callback reads mListener at
 * tap time. Only the listener is tracked in mDirtyFlags; the view model is just stored.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;

public class ReviewRequestActivityBindingImpl extends ReviewRequestActivityBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The six ids listed here take slots 5 to 10; slots 0 to 4 are the root and the four
        // tagged buttons, which gives the 11 slots passed to mapBindings.
        sViewsWithIds.put(R.id.review_request_area, 5);
        sViewsWithIds.put(R.id.review_request_background, 6);
        sViewsWithIds.put(R.id.review_request_negative_margin, 7);
        sViewsWithIds.put(R.id.review_lecture_area, 8);
        sViewsWithIds.put(R.id.review_lecture_background, 9);
        sViewsWithIds.put(R.id.review_lecture_negative_margin, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageButton mboundView4;
    // listeners
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback13;

    public ReviewRequestActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ReviewRequestActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 2 reviewCancelButton, 8 reviewLectureArea, 9 reviewLectureBackground, 10
        // reviewLectureNegativeMargin, 5 reviewRequestArea, 6 reviewRequestBackground, 7
        // reviewRequestNegativeMargin, 3 reviewStoreButton, 1 reviewSupportButton; slots 0 and 4
        // are kept only in this class.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Space) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Space) bindings[7]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 4 is a button the base class does not expose; it receives the id-4 callback.
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.reviewCancelButton.setTag(null);
        this.reviewStoreButton.setTag(null);
        this.reviewSupportButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 4);
        mCallback14 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 2);
        mCallback15 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 3);
        mCallback13 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone drives the only block in executeBindings, so this single bit
                // reattaches all four handlers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((jp.co.briratia.ninarupocke.review_request.ReviewRequestViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((jp.co.briratia.ninarupocke.review_request.ReviewRequestUserActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.briratia.ninarupocke.review_request.ReviewRequestViewModel ViewModel) {
        // Only stores the value: no dirty bit, notification or rebind follows, and executeBindings
        // never reads mViewModel.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setListener(@Nullable jp.co.briratia.ninarupocke.review_request.ReviewRequestUserActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 marks the listener, but executeBindings tests only 0x4, so the rebind this
            // triggers changes no view; the handlers pick up the new listener on the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.briratia.ninarupocke.review_request.ReviewRequestUserActionListener listener = mListener;

        // Runs on the first pass after construction and after any invalidateAll; a pass caused
        // only by setListener (flags 0x1) skips it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView4.setOnClickListener(mCallback16);
            this.reviewCancelButton.setOnClickListener(mCallback14);
            this.reviewStoreButton.setOnClickListener(mCallback15);
            this.reviewSupportButton.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mListener into a local before testing it, so the null check and the
        // call see the same object; with no listener set, a tap is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.co.briratia.ninarupocke.review_request.ReviewRequestUserActionListener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onShowReviewLectureButtonTapped();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.co.briratia.ninarupocke.review_request.ReviewRequestUserActionListener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onCancelButtonTapped();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.co.briratia.ninarupocke.review_request.ReviewRequestUserActionListener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onShowReviewButtonTapped();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.co.briratia.ninarupocke.review_request.ReviewRequestUserActionListener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Id 4, the slot-4 button, reaches the same method as the cancel button under
                    // id 2.
                    listener.onCancelButtonTapped();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
