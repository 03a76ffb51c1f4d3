/*
 * Binds the DFP article row. It maps the layout's views into an array, keeps the article and the
 * listener, and records what changed in a bit mask. Each setter stores its value, sets a dirty bit
 * and requests a rebind. executeBindings later clears the mask under a lock and updates only the
 * views whose bits were set. The title text comes from the article's ad "Headline" text, and
 * clicks on the list item go through one OnClickListener callback that forwards the current
 * article to the current listener.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;
import jp.co.briratia.ninarupocke.data.Article;
import jp.co.briratia.ninarupocke.generated.callback.OnClickListener;
import jp.co.briratia.ninarupocke.home.HomeUserActionsListener;

public class ArticleTabCategoryArticlesDfpBindingImpl extends ArticleTabCategoryArticlesDfpBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 6 of the bindings array are filled by view id. The constructor reads slots 0
        // to 2 from the same array, so the size of 7 given to mapBindings has to cover every index
        // used there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.categoryArticlesDfpThumbnailArea, 3);
        sViewsWithIds.put(R.id.categoryArticlesDfpThumbnail, 4);
        sViewsWithIds.put(R.id.categoryArticleDfpIcon, 5);
        sViewsWithIds.put(R.id.categoryArticlesDfpAdvertiser, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ArticleTabCategoryArticlesDfpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ArticleTabCategoryArticlesDfpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.categoryArticlesListItem.setTag(null);
        this.categoryrticlesDfpTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Sets only bit 0x4, which falls inside both masks tested in executeBindings, so the first
        // pass wires the click listener and binds the title even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any change bit is set, that is, between a setter or invalidateAll
            // and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, so the caller can tell that the variable does not belong to
        // this layout; a wrong-typed value for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.categoryDfpArticle == variableId) {
            setCategoryDfpArticle((Article) variable);
        }
        else if (BR.listener == variableId) {
            setListener((HomeUserActionsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategoryDfpArticle(@Nullable Article CategoryDfpArticle) {
        this.mCategoryDfpArticle = CategoryDfpArticle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.categoryDfpArticle);
        super.requestRebind();
    }
    /**
     * Example: setting only the listener leaves the mask at 0x2, which matches neither 0x5 nor
     * 0x4, so no view changes; the click handler reads mListener at click time, so the new
     * listener still takes effect.
     */
    public void setListener(@Nullable HomeUserActionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask under the lock means a setter that runs during binding
            // sets its bit again and triggers another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article categoryDfpArticle = mCategoryDfpArticle;
        java.lang.String dfpArticleTitleCategoryDfpArticleDfpHeadline = null;
        HomeUserActionsListener listener = mListener;
        com.google.android.gms.ads.formats.NativeCustomTemplateAd categoryDfpArticleDfp = null;
        java.lang.CharSequence categoryDfpArticleDfpHeadline = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // Each step from article to ad to headline to string is null-guarded, so a missing
                // article, ad or headline leaves the title text null.
                if (categoryDfpArticle != null) {
                    // read categoryDfpArticle.dfp
                    categoryDfpArticleDfp = categoryDfpArticle.getDfp();
                }


                if (categoryDfpArticleDfp != null) {
                    // read categoryDfpArticle.dfp.getText("Headline")
                    categoryDfpArticleDfpHeadline = categoryDfpArticleDfp.getText("Headline");
                }


                if (categoryDfpArticleDfpHeadline != null) {
                    // read categoryDfpArticle.dfp.headline.toString()
                    dfpArticleTitleCategoryDfpArticleDfpHeadline = categoryDfpArticleDfpHeadline.toString();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on the initial pass; later variable changes never attach the same
            // callback again.
            this.categoryArticlesListItem.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryrticlesDfpTitle, dfpArticleTitleCategoryDfpArticleDfpHeadline);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        HomeUserActionsListener listener = mListener;
        // categoryDfpArticle
        Article categoryDfpArticle = mCategoryDfpArticle;



        // With no listener the click is dropped; the article is passed along even when it is null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onArticleClicked(categoryDfpArticle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so field change notifications never cause a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryDfpArticle
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
