/*
 * Binds one latest-article list row: it copies an Article's title, serial title and author display
 * name into three TextViews, and it forwards a click on the row's root layout to a
 * HomeUserActionsListener. Each setter stores its variable, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the object's lock, then writes
 * only the views whose bits are set. The click listener is attached once, and it reads the current
 * article and listener at click time, so replacing either needs no rebinding.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;

public class HomeLatestArticlesListItemBindingImpl extends HomeLatestArticlesListItemBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    /**
     * No other layouts are included in this row, so mapBindings receives null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding expression are found by id and given indices 4 to 8 of the
     * bindings array. The root and the three text views take indices 0 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.latestArticlesThumbnailArea, 4);
        sViewsWithIds.put(R.id.latestArticlesThumbnail, 5);
        sViewsWithIds.put(R.id.latestArticleNewIcon, 6);
        sViewsWithIds.put(R.id.latestArticlesLikeIcon, 7);
        sViewsWithIds.put(R.id.latestArticlesLikeCount, 8);
    }
    /**
     * A single click wrapper with source id 1 lives as long as the binding and calls back into
     * _internalCallbackOnClick. The all-ones start value of mDirtyFlags is overwritten with 0x8 by
     * invalidateAll in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // 0x1: latestArticle, 0x2: listener, 0x8: click listener not yet bound
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeLatestArticlesListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeLatestArticlesListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, each cast from its array
        // slot. A local field count of 0 means no observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.latestArticlesArticleTitle.setTag(null);
        this.latestArticlesAuthor.setTag(null);
        this.latestArticlesListItem.setTag(null);
        this.latestArticlesSerialTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 1);
        // The callback must exist before invalidateAll, because the first executeBindings attaches
        // it through the 0x8 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing drops pending variable bits. 0x8 alone still
                // meets the 0x9 mask, so the first pass both fills the texts and attaches the
                // click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true from construction until executeBindings clears the flags. setListener also
        // makes it true, although no view depends on that bit.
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
        // An unknown id returns false. A value of the wrong type fails the cast with a
        // ClassCastException.
        if (BR.latestArticle == variableId) {
            setLatestArticle((jp.co.briratia.ninarupocke.data.Article) variable);
        }
        else if (BR.listener == variableId) {
            setListener((jp.co.briratia.ninarupocke.home.HomeUserActionsListener) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((jp.co.briratia.ninarupocke.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLatestArticle(@Nullable jp.co.briratia.ninarupocke.data.Article LatestArticle) {
        this.mLatestArticle = LatestArticle;
        synchronized(this) {
            // Example: on a row already bound with flags 0, this leaves 0x1. That meets the 0x9
            // mask, so the texts are rewritten, but not 0x8, so the click listener is left as is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.latestArticle);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.co.briratia.ninarupocke.home.HomeUserActionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No branch of executeBindings tests bit 0x2, because the click callback reads
            // mListener directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable jp.co.briratia.ninarupocke.main.MainViewModel Viewmodel) {
        // The value is only stored: no dirty bit, no notification and no rebind, and
        // executeBindings never reads it.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags in one locked step means a setter that runs afterwards
        // sets its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        jp.co.briratia.ninarupocke.data.Article latestArticle = mLatestArticle;
        java.lang.String latestArticleArticleTitle = null;
        java.lang.String latestArticleSerialSerialTitle = null;
        jp.co.briratia.ninarupocke.data.AuthorData latestArticleArticleAuthor = null;
        jp.co.briratia.ninarupocke.data.SerialData latestArticleArticleSerial = null;
        java.lang.String latestArticleAuthorDisplayName = null;
        jp.co.briratia.ninarupocke.data.ArticleData latestArticleArticle = null;
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;

        // 0x9 is the article bit plus the initial 0x8 bit, so the strings are recomputed on the
        // first pass or after setLatestArticle.
        if ((dirtyFlags & 0x9L) != 0) {



                // Each link of article, then serial or author, is null-checked. A null anywhere
                // leaves the strings that depend on it null.
                if (latestArticle != null) {
                    // read latestArticle.article
                    latestArticleArticle = latestArticle.getArticle();
                }


                if (latestArticleArticle != null) {
                    // read latestArticle.article.title
                    latestArticleArticleTitle = latestArticleArticle.getTitle();
                    // read latestArticle.article.serial
                    latestArticleArticleSerial = latestArticleArticle.getSerial();
                    // read latestArticle.article.author
                    latestArticleArticleAuthor = latestArticleArticle.getAuthor();
                }


                if (latestArticleArticleSerial != null) {
                    // read latestArticle.article.serial.title
                    latestArticleSerialSerialTitle = latestArticleArticleSerial.getTitle();
                }
                if (latestArticleArticleAuthor != null) {
                    // read latestArticle.article.author.displayName
                    latestArticleAuthorDisplayName = latestArticleArticleAuthor.getDisplayName();
                }
        }
        // If latestArticle is null, all three strings stay null and null is handed to setText for
        // every text view. The like, new-icon and thumbnail views are never written here.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latestArticlesArticleTitle, latestArticleArticleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latestArticlesAuthor, latestArticleAuthorDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latestArticlesSerialTitle, latestArticleSerialSerialTitle);
        }
        // Only the 0x8 bit attaches the listener, so it is set once after invalidateAll and not on
        // every article change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.latestArticlesListItem.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.briratia.ninarupocke.data.Article latestArticle = mLatestArticle;
        // listener.onArticleClicked invocation
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;
        // sourceId is ignored because this row has a single callback. A null listener drops the
        // click, and a null article is passed on unchanged.
        boolean listenerJavaLangObjectNull = false;
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onArticleClicked(latestArticle);
        }
    }
}
