/*
 * Implements the cover image binding, which only wires a tap on the image to the listener and
 * passes the current Category. Setting the category or the listener sets a dirty bit and requests
 * a rebind, but executeBindings acts only on the full-invalidation bit. The click handler reads
 * mCategory and mListener at tap time. The constructor runs invalidateAll last so that the first
 * pass attaches the click callback.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.briratia.ninarupocke.BR;

public class ArticleTabCategoryCoverImageItemBindingImpl extends ArticleTabCategoryCoverImageItemBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs a slot by id, so mapBindings finds both views through their tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback12;

    public ArticleTabCategoryCoverImageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the cover ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ArticleTabCategoryCoverImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.categoryCoverImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are compared in order; a value of the wrong type makes the cast throw
        // ClassCastException.
        if (BR.category == variableId) {
            setCategory((jp.co.briratia.ninarupocke.data.Category) variable);
        }
        else if (BR.listener == variableId) {
            setListener((jp.co.briratia.ninarupocke.home.CategoryUserActionsListener) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((jp.co.briratia.ninarupocke.home.ArticleTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable jp.co.briratia.ninarupocke.data.Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x1 requests a pass, but executeBindings tests only 0x8, so no view changes; the
            // new category is read on the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.co.briratia.ninarupocke.home.CategoryUserActionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable jp.co.briratia.ninarupocke.home.ArticleTabViewModel Viewmodel) {
        // Stored only; no dirty bit, notification or rebind follows.
        this.mViewmodel = Viewmodel;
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
            // Resetting under the lock lets setters that run during the pass mark bits for the
            // next one.
            mDirtyFlags = 0;
        }
        jp.co.briratia.ninarupocke.data.Category category = mCategory;
        jp.co.briratia.ninarupocke.home.CategoryUserActionsListener listener = mListener;
        // Only invalidateAll sets 0x8, so the click listener is set once per full invalidation.
        // For example, setCategory alone leaves 0x1, and 0x1 & 0x8 == 0.
        if ((dirtyFlags & 0x8L) != 0) {

            this.categoryCoverImageView.setOnClickListener(mCallback12);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // category
        jp.co.briratia.ninarupocke.data.Category category = mCategory;
        // listener
        jp.co.briratia.ninarupocke.home.CategoryUserActionsListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With no listener the tap is ignored; the category may be null and is passed as it is.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onCategoryCoverImageClicked(category);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
