/*
 * Binds one favorite-article row: three TextViews show the author name, serial title and title of
 * a FavoriteEntity, and a tap on the row's ConstraintLayout passes that entity to a
 * FavoriteListener. Each setter stores its value, sets a bit in mDirtyFlags under the object's
 * lock and requests a rebind. executeBindings later takes and clears those bits and updates only
 * the views whose bits are set. The click path reads mFavoriteArticle and mListener when the tap
 * happens, so it does not depend on a rebind having run.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;

public class FavoriteArticleListItemBindingImpl extends FavoriteArticleListItemBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the thumbnail area and thumbnail at slots 5-slot array indices 4 and 5, which the
     * private constructor casts into those view fields; slots 0 to 3 hold the root layout and the
     * three text views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.favoriteArticleThumbnailArea, 4);
        sViewsWithIds.put(R.id.favoriteArticleThumbnail, 5);
    }
    /**
     * The one click handler, created once with source id 1; executeBindings attaches it to the row
     * and it calls back into _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback21;

    // dirty bits: 0x1 favoriteArticle, 0x2 listener, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 6 passed to mapBindings must match the highest index cast in the private constructor
     * plus one; adding a bound view means changing this count, sViewsWithIds and the casts
     * together.
     */
    public FavoriteArticleListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FavoriteArticleListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.favoriteArticleAuthorName.setTag(null);
        this.favoriteArticleConstraintLayout.setTag(null);
        this.favoriteArticleSerialTitle.setTag(null);
        this.favoriteArticleTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value with just the full-rebind bit 0x8, so the first
        // executeBindings fills the texts and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x8 alone already selects both blocks in
                // executeBindings (0x8 & 0x9 and 0x8 & 0x8 are both non-zero).
                mDirtyFlags = 0x8L;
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

    /**
     * Sends a known variable id to its typed setter and returns false for any other id; a value of
     * the wrong type for a known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids of the generated BR class
        boolean variableSet = true;
            if (BR.favoriteArticle == variableId) {
                setFavoriteArticle((jp.co.briratia.ninarupocke.data.source.local.FavoriteEntity) variable);
            }
            else if (BR.listener == variableId) {
                setListener((jp.co.briratia.ninarupocke.mypocke.FavoriteListener) variable);
            }
            else if (BR.viewmodel == variableId) {
                setViewmodel((jp.co.briratia.ninarupocke.mypocke.FavoriteViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setFavoriteArticle(@Nullable jp.co.briratia.ninarupocke.data.source.local.FavoriteEntity FavoriteArticle) {
        this.mFavoriteArticle = FavoriteArticle;
        synchronized(this) {
            // Bit 0x1 lies inside the 0x9 mask, so the next pass rewrites the three texts, but
            // since 0x1 & 0x8 is 0 it does not re-attach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.favoriteArticle);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.co.briratia.ninarupocke.mypocke.FavoriteListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 matches none of executeBindings' masks (0x2 & 0x9 and 0x2 & 0x8 are both 0),
            // so no view changes; the new listener still takes effect because the click callback
            // reads mListener at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable jp.co.briratia.ninarupocke.mypocke.FavoriteViewModel Viewmodel) {
        // not a bindable property, so no rebind is requested
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String favoriteArticleAuthorNameAuthorName = null;
        java.lang.String favoriteArticleSerialTitleSerialTitle = null;
        jp.co.briratia.ninarupocke.data.source.local.FavoriteEntity favoriteArticle = mFavoriteArticle;
        java.lang.String favoriteArticleTitleTitle = null;
        jp.co.briratia.ninarupocke.mypocke.FavoriteListener listener = mListener;

        if ((dirtyFlags & 0x9L) != 0) {



                // With a null entity the three strings stay null and are still passed to setText
                // below.
                if (favoriteArticle != null) {
                    // read favoriteArticle.authorName
                    favoriteArticleAuthorNameAuthorName = favoriteArticle.getAuthorName();
                    // read favoriteArticle.title
                    favoriteArticleTitleTitle = favoriteArticle.getTitle();
                    // read favoriteArticle.serialTitle
                    favoriteArticleSerialTitleSerialTitle = favoriteArticle.getSerialTitle();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteArticleAuthorName, favoriteArticleAuthorNameAuthorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteArticleSerialTitle, favoriteArticleSerialTitleSerialTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteArticleTitle, favoriteArticleTitleTitle);
        }
        // Only a full rebind attaches the listener; mCallback21 is the same object every time and
        // reads its data at click time, so entity or listener changes need no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {

            this.favoriteArticleConstraintLayout.setOnClickListener(mCallback21);
        }
    }
    /**
     * sourceId goes unchecked because mCallback21 is the only callback here; a null listener makes
     * the tap do nothing, and a null entity is passed to onClickArticle as null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // favoriteArticle
        jp.co.briratia.ninarupocke.data.source.local.FavoriteEntity favoriteArticle = mFavoriteArticle;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        jp.co.briratia.ninarupocke.mypocke.FavoriteListener listener = mListener;



        // Check listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onClickArticle(favoriteArticle);
        }
    }
}
