/*
 * Implements the DFP grid cell binding by mapping the layout's views into fields, tracking which
 * variables changed in a dirty bit mask and applying only those changes in executeBindings.
 * Setting the dfp article marks bit 0x2, and the next bind walks
 * dfpArticle.getDfp().getText("Headline") into the title. A single click callback, attached on a
 * full invalidate, reports the current dfp article to the current listener. The latest article and
 * the view model are only stored, because nothing here reads them. Setters record changes under a
 * lock, and executeBindings takes and clears the mask under that same lock.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;
import jp.co.briratia.ninarupocke.generated.callback.OnClickListener;

public class HomeLatestArticlesGridDfpBindingImpl extends HomeLatestArticlesGridDfpBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for slots 2 to 5. Slots 0 (grid item) and 1
        // (title) carry binding expressions, so mapBindings finds them by their binding tags
        // instead, and the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.latestArticlesThumbnailArea, 2);
        sViewsWithIds.put(R.id.latestArticlesThumbnail, 3);
        sViewsWithIds.put(R.id.latestArticleDfpIcon, 4);
        sViewsWithIds.put(R.id.latestArticlesDfpAdvertiser, 5);
    }
    /**
     * Dirty bits used here: 0x2 for dfpArticle, 0x4 for listener and 0x10 for a full invalidate.
     * The field starts as -1 (all bits set) until the constructor's invalidateAll replaces it with
     * 0x10.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created once with source id 1. Clicks are routed to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public HomeLatestArticlesGridDfpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, which cover the root, the title and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the base constructor's parameter order, not slot order; for example, slot 4
     * is the icon and slot 1 is the title. A local field count of 0 means no observable fields are
     * watched.
     */
    private HomeLatestArticlesGridDfpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.latestArticlesArticleTitle.setTag(null);
        this.latestArticlesGridItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Schedules the first bind, which sets the title and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, yet both blocks in executeBindings run: 0x10 & 0x12 and 0x10 &
                // 0x10 are both nonzero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x4 from the listener, counts as pending even when
            // executeBindings has no view update for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id. An unknown id returns false so the caller can tell it was not
     * handled, and a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.latestArticle == variableId) {
            setLatestArticle((jp.co.briratia.ninarupocke.data.Article) variable);
        }
        else if (BR.dfpArticle == variableId) {
            setDfpArticle((jp.co.briratia.ninarupocke.data.Article) variable);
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

    /**
     * Sets no dirty bit and requests no rebind; executeBindings never reads mLatestArticle here.
     */
    public void setLatestArticle(@Nullable jp.co.briratia.ninarupocke.data.Article LatestArticle) {
        this.mLatestArticle = LatestArticle;
    }
    public void setDfpArticle(@Nullable jp.co.briratia.ninarupocke.data.Article DfpArticle) {
        this.mDfpArticle = DfpArticle;
        synchronized(this) {
            // Bit 0x2 is part of mask 0x12, so the next bind refreshes the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dfpArticle);
        // Posts a rebind rather than binding at once, so several setter calls are applied together
        // in one executeBindings pass.
        super.requestRebind();
    }
    public void setListener(@Nullable jp.co.briratia.ninarupocke.home.HomeUserActionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No block in executeBindings tests bit 0x4. The click callback reads mListener when
            // clicked, so a new listener works without touching the views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable jp.co.briratia.ninarupocke.main.MainViewModel Viewmodel) {
        // Stored only, with no dirty bit and no rebind.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the setters' lock, so a setter that runs during this
        // bind sets its bit again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.briratia.ninarupocke.data.Article dfpArticle = mDfpArticle;
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;
        java.lang.String stringValueOfDfpExtraForKeyHeadline = null;
        com.google.android.gms.ads.formats.NativeCustomTemplateAd dfpArticleDfp = null;
        java.lang.CharSequence dfpExtraForKeyHeadline = null;

        // Taken on a dfp change (0x2) or a full invalidate (0x10). For example, after only
        // setDfpArticle the flags are 0x2: 0x2 & 0x12 is nonzero, so the title updates, while 0x2
        // & 0x10 is zero, so the click listener is left alone.
        if ((dirtyFlags & 0x12L) != 0) {



                // Each step of the null-guarded chain leaves the headline null when its source is
                // null: a null article, a null ad or a missing "Headline" text all end as null
                // text.
                if (dfpArticle != null) {
                    // read dfpArticle.dfp
                    dfpArticleDfp = dfpArticle.getDfp();
                }


                if (dfpArticleDfp != null) {

                    // getText returns a CharSequence for the named asset of the custom template
                    // ad; it is turned into a String below.
                    dfpExtraForKeyHeadline = dfpArticleDfp.getText("Headline");
                }


                if (dfpExtraForKeyHeadline != null) {
                    // read dfpArticle.dfp.getText("Headline").toString()
                    stringValueOfDfpExtraForKeyHeadline = dfpExtraForKeyHeadline.toString();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // TextViewBindingAdapter.setText skips the set when the content is unchanged, so a
            // repeated bind does not reset the text needlessly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latestArticlesArticleTitle, stringValueOfDfpExtraForKeyHeadline);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // mCallback2 never changes, so it is attached only on a full invalidate.
            this.latestArticlesGridItem.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dfpArticle
        jp.co.briratia.ninarupocke.data.Article dfpArticle = mDfpArticle;
        // listener
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        // Clicks do nothing while no listener is set. A set listener receives the dfp article read
        // at click time, which may be null.
        if (listenerJavaLangObjectNull) {




            listener.onArticleClicked(dfpArticle);
        }
    }

}
