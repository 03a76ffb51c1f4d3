/*
 * Binds one ad row in the latest-articles list: the title TextView shows the "Headline" text of
 * the NativeCustomTemplateAd held by an Article, and a tap on the row passes that Article to a
 * HomeUserActionsListener. The setters record dirty bits under the object's lock and request a
 * rebind. executeBindings takes and clears the bits and refreshes the headline, the click
 * listener, or both. The click callback reads its fields at tap time. In this layout the
 * full-rebind bit is 0x4, not 0x8.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;

public class HomeLatestArticlesDfpBindingImpl extends HomeLatestArticlesDfpBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thumbnail area, thumbnail, icon and advertiser are located by id into slots 2 to 5;
     * executeBindings writes none of them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.latestArticlesDfpThumbnailArea, 2);
        sViewsWithIds.put(R.id.latestArticlesDfpThumbnail, 3);
        sViewsWithIds.put(R.id.latestArticleDfpIcon, 4);
        sViewsWithIds.put(R.id.latestArticlesDfpAdvertiser, 5);
    }
    /**
     * Single click handler, source id 1, attached to latestArticlesListItem on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback7;

    // dirty bits: 0x1 dfpArticle, 0x2 listener, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeLatestArticlesDfpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 list item, 1 title, 2 to 5 from sViewsWithIds, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeLatestArticlesDfpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.latestArticlesDfpTitle.setTag(null);
        this.latestArticlesListItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x5 mask and the 0x4 mask, so a full rebind sets the
                // headline and attaches the listener.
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
        // variable ids of the generated BR class
        boolean variableSet = true;
            // There is no viewmodel here, so only two ids return true; any other id returns false.
            if (BR.dfpArticle == variableId) {
                setDfpArticle((jp.co.briratia.ninarupocke.data.Article) variable);
            }
            else if (BR.listener == variableId) {
                setListener((jp.co.briratia.ninarupocke.home.HomeUserActionsListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setDfpArticle(@Nullable jp.co.briratia.ninarupocke.data.Article DfpArticle) {
        this.mDfpArticle = DfpArticle;
        synchronized(this) {
            // 0x1 & 0x5 is non-zero but 0x1 & 0x4 is 0, so the next pass refreshes the headline
            // only.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dfpArticle);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.co.briratia.ninarupocke.home.HomeUserActionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x2 matches neither mask (0x2 & 0x5 and 0x2 & 0x4 are 0), so no view changes; the
            // new listener is read at the next tap.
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
        // Copying and clearing under the lock leaves bits set by a concurrent setter for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.briratia.ninarupocke.data.Article dfpArticle = mDfpArticle;
        java.lang.String dfpArticleDfpTextHeadlineToString = null;
        java.lang.CharSequence dfpArticleDfpTextHeadline = null;
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;
        com.google.android.gms.ads.formats.NativeCustomTemplateAd dfpArticleDfp = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // Every step is null-checked: a null article, ad or "Headline" text leaves the
                // string null, and null is still passed to setText.
                if (dfpArticle != null) {
                    // read dfpArticle.dfp
                    dfpArticleDfp = dfpArticle.getDfp();
                }


                if (dfpArticleDfp != null) {
                    // read dfpArticle.dfp.getText("Headline")
                    dfpArticleDfpTextHeadline = dfpArticleDfp.getText("Headline");
                }


                if (dfpArticleDfpTextHeadline != null) {
                    // read dfpArticle.dfp.getText("Headline").toString()
                    dfpArticleDfpTextHeadlineToString = dfpArticleDfpTextHeadline.toString();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latestArticlesDfpTitle, dfpArticleDfpTextHeadlineToString);
        }
        // Attached only on a full rebind since mCallback7 never changes and reads its data at
        // click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.latestArticlesListItem.setOnClickListener(mCallback7);
        }
    }
    /**
     * sourceId is unchecked because only mCallback7 exists; a null listener ignores the tap, and a
     * null dfpArticle is passed to onArticleClicked as null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // dfpArticle
        jp.co.briratia.ninarupocke.data.Article dfpArticle = mDfpArticle;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;



        // Check listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onArticleClicked(dfpArticle);
        }
    }
}
