/*
 * Concrete binding for an author search row. It shows the AuthorList's name and profile in two
 * TextViews and handles two taps: the area at slot 1 reports the author's page URL through
 * onAuthorClicked, and the follow button reports the author's id through onFollowButtonClicked.
 * setAuthorParam and setListener set bits 0x1 and 0x2 and request a rebind. executeBindings takes
 * the bits under the lock, rewrites the texts when 0x1 or 0x4 is set, and attaches both handlers
 * only when 0x4 is set.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;

public class SearchAuthorsListItemBindingImpl extends SearchAuthorsListItemBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Six views with ids but no expressions take slots 5 to 10, after the root (0), the tapped
        // area (1), the name text (2), the follow button (3) and the profile text (4).
        sViewsWithIds.put(R.id.authorsSectionHeader, 5);
        sViewsWithIds.put(R.id.authorsSectionHeaderTitle, 6);
        sViewsWithIds.put(R.id.authorNameArea, 7);
        sViewsWithIds.put(R.id.authorCircleImageArea, 8);
        sViewsWithIds.put(R.id.authorCircleImage, 9);
        sViewsWithIds.put(R.id.coverImage, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback18;

    public SearchAuthorsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: indexes 0 through 10, covering the tagged views and the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SearchAuthorsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 9 authorCircleImage, 8 authorCircleImageArea, 7 authorNameArea, 4
        // authorProfile, 5 authorsSectionHeader, 6 authorsSectionHeaderTitle, 10 coverImage, 3
        // followButton; slots 0, 1 and 2 are kept as private fields below.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            );
        this.authorProfile.setTag(null);
        this.followButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 1);
        mCallback18 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the one bit that both masks in
                // executeBindings contain.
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
        if (BR.authorParam == variableId) {
            setAuthorParam((jp.co.briratia.ninarupocke.data.AuthorList) variable);
        }
        else if (BR.listener == variableId) {
            setListener((jp.co.briratia.ninarupocke.search.SearchUserActionsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthorParam(@Nullable jp.co.briratia.ninarupocke.data.AuthorList AuthorParam) {
        this.mAuthorParam = AuthorParam;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread name and profile; the click handlers need no
            // reattaching, since they read mAuthorParam at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.authorParam);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.co.briratia.ninarupocke.search.SearchUserActionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No block in executeBindings tests 0x2 by itself, so this rebind changes no view; the
            // new listener is used from the next tap.
            mDirtyFlags |= 0x2L;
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
            // Taking and zeroing the flags in one locked step keeps a setter call made mid-pass
            // from being lost: its bit waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String authorParamName = null;
        java.lang.String authorParamProfile = null;
        jp.co.briratia.ninarupocke.data.AuthorList authorParam = mAuthorParam;
        jp.co.briratia.ninarupocke.search.SearchUserActionsListener listener = mListener;

        // Example: a new row after construction has flags 0x4, so 0x4 & 0x5 is nonzero and the
        // texts are written, and 0x4 & 0x4 attaches the handlers; a later setAuthorParam alone
        // gives 0x1, which rewrites only the texts.
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null authorParam both strings stay null and are passed to the TextViews
                // that way.
                if (authorParam != null) {
                    // read authorParam.name
                    authorParamName = authorParam.getName();
                    // read authorParam.profile
                    authorParamProfile = authorParam.getProfile();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorProfile, authorParamProfile);
            // mboundView2, at slot 2, shows the name; authorProfile shows the profile text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, authorParamName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.followButton.setOnClickListener(mCallback18);
            this.mboundView1.setOnClickListener(mCallback17);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // authorParam != null
                boolean authorParamJavaLangObjectNull = false;
                // authorParam
                jp.co.briratia.ninarupocke.data.AuthorList authorParam = mAuthorParam;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.co.briratia.ninarupocke.search.SearchUserActionsListener listener = mListener;



                // The tap is ignored unless both the listener and authorParam are non-null when it
                // happens; the page URL itself is passed on unchecked.
                listenerJavaLangObjectNull = (listener) != (null);
                authorParamJavaLangObjectNull = (authorParam) != (null);
                if (listenerJavaLangObjectNull) {
                    if (authorParamJavaLangObjectNull) {


                        listener.onAuthorClicked(authorParam.getPageUrl());
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // authorParam != null
                boolean authorParamJavaLangObjectNull = false;
                // authorParam
                jp.co.briratia.ninarupocke.data.AuthorList authorParam = mAuthorParam;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.co.briratia.ninarupocke.search.SearchUserActionsListener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                authorParamJavaLangObjectNull = (authorParam) != (null);
                if (listenerJavaLangObjectNull) {
                    if (authorParamJavaLangObjectNull) {


                        // Same guards as id 1, but the author's id goes to onFollowButtonClicked.
                        listener.onFollowButtonClicked(authorParam.getId());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): authorParam
        flag 1 (0x2L): listener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
