/*
 * Binds one category article row: it fills the title, author and serial title text views from an
 * Article and sends taps on the row to a HomeUserActionsListener. Each setter stores its variable,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the object's lock, then updates only the views that the set bits cover. The click
 * callback reads the current article and listener when the tap happens, so it needs no rebind to
 * see a new listener. The constructor must end with invalidateAll so that the first pass binds
 * every view.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;

/**
 * Implements the callback Listener interface so that the click callback can route taps back into
 * _internalCallbackOnClick on this binding.
 */
public class ArticleTabCategoryArticlesListItemBindingImpl extends ArticleTabCategoryArticlesListItemBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no expressions get fixed slots 5 to 9 in the bindings array.
        // Slots 0 to 4 hold the root and the four views that carry text or the click listener.
        sViewsWithIds.put(R.id.categoryArticlesThumbnailArea, 5);
        sViewsWithIds.put(R.id.categoryArticlesThumbnail, 6);
        sViewsWithIds.put(R.id.categoryArticleNewIcon, 7);
        sViewsWithIds.put(R.id.categoryArticlesLikeIcon, 8);
        sViewsWithIds.put(R.id.categoryArticlesLikeCount, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback20;

    public ArticleTabCategoryArticlesListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 covers slot indexes 0 to 9, so it must stay above the highest index used
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ArticleTabCategoryArticlesListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which is why
        // onFieldChange returns false. Each cast must match the view type at that slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Resets the tags used to locate these views while they were mapped to slots.
        this.categoryArticlesArticleTitle.setTag(null);
        this.categoryArticlesAuthor.setTag(null);
        this.categoryArticlesListItem.setTag(null);
        this.categoryArticlesSerialTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 1);
        // Replaces the initial all-ones mask with 0x8 and schedules the first full pass, which
        // also attaches the click callback.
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
        if (BR.categoryArticle == variableId) {
            setCategoryArticle((jp.co.briratia.ninarupocke.data.Article) variable);
        }
        else if (BR.listener == variableId) {
            setListener((jp.co.briratia.ninarupocke.home.HomeUserActionsListener) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((jp.co.briratia.ninarupocke.home.ArticleTabViewModel) variable);
        }
        else {
            // An unknown variable id is reported by returning false rather than by throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryArticle(@Nullable jp.co.briratia.ninarupocke.data.Article CategoryArticle) {
        this.mCategoryArticle = CategoryArticle;
        synchronized(this) {
            // Sets 0x1. executeBindings refreshes the three texts whenever any bit of 0x9 is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.categoryArticle);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.co.briratia.ninarupocke.home.HomeUserActionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Sets 0x2, which no test in executeBindings checks. For example, dirty 0x2 gives 0x2
            // & 0x9 == 0 and 0x2 & 0x8 == 0, so the pass changes no view, and the click handler
            // reads the new mListener on the next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable jp.co.briratia.ninarupocke.home.ArticleTabViewModel Viewmodel) {
        // Only stores the view model: no dirty bit, no change notification and no rebind follow,
        // and executeBindings does not read it.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the mask under the lock, so a setter running during this pass sets bits
        // for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.briratia.ninarupocke.data.Article categoryArticle = mCategoryArticle;
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;
        java.lang.String categoryArticleSerialTitle = null;
        java.lang.String categoryArticleAuthorDisplayName = null;
        jp.co.briratia.ninarupocke.data.ArticleData categoryArticleArticle = null;
        java.lang.String categoryArticleArticleTitle = null;
        java.lang.String categoryArticleArticleSerialTitle = null;
        jp.co.briratia.ninarupocke.data.SerialData categoryArticleArticleSerial = null;
        jp.co.briratia.ninarupocke.data.AuthorData categoryArticleArticleAuthor = null;
        java.lang.String categoryArticleAuthorDisplayNameJavaLangObjectNull = null;
        java.lang.String categoryArticleArticleSerialTitleJavaLangObjectNull = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // Each step of the article, author and serial chain is null-checked, so a null
                // link leaves the strings that depend on it null. For example, an article with no
                // author still shows its title and serial title while the author text is set to
                // null.
                if (categoryArticle != null) {
                    // read categoryArticle.article
                    categoryArticleArticle = categoryArticle.getArticle();
                }


                if (categoryArticleArticle != null) {
                    // read categoryArticle.article.title
                    categoryArticleArticleTitle = categoryArticleArticle.getTitle();
                    // read categoryArticle.article.author
                    categoryArticleArticleAuthor = categoryArticleArticle.getAuthor();
                    // read categoryArticle.article.serial
                    categoryArticleArticleSerial = categoryArticleArticle.getSerial();
                }


                if (categoryArticleArticleAuthor != null) {
                    // read categoryArticle.article.author.displayName
                    categoryArticleAuthorDisplayName = categoryArticleArticleAuthor.getDisplayName();
                }


                if (categoryArticleArticleSerial != null) {
                    // read categoryArticle.article.serial.title
                    categoryArticleArticleSerialTitle = categoryArticleArticleSerial.getTitle();
                }
                categoryArticleAuthorDisplayNameJavaLangObjectNull = (categoryArticleAuthorDisplayName);
                categoryArticleArticleSerialTitleJavaLangObjectNull = (categoryArticleArticleSerialTitle);
                categoryArticleSerialTitle = categoryArticleArticleSerialTitleJavaLangObjectNull;
        }
        // Text is written only after every string has been resolved, under the same 0x9 mask.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryArticlesArticleTitle, categoryArticleArticleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryArticlesAuthor, categoryArticleAuthorDisplayNameJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryArticlesSerialTitle, categoryArticleSerialTitle);
        }
        // Only the full-invalidation bit 0x8 attaches the listener. One attachment is enough
        // because the callback reads its state when the tap happens.
        if ((dirtyFlags & 0x8L) != 0) {

            this.categoryArticlesListItem.setOnClickListener(mCallback20);
        }
    }
    /**
     * sourceId is not checked because this binding creates a single callback, with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // categoryArticle
        jp.co.briratia.ninarupocke.data.Article categoryArticle = mCategoryArticle;
        // listener
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With a null listener the tap does nothing; the article is passed on even when it is
        // null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onArticleClicked(categoryArticle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryArticle
        flag 1 (0x2L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
