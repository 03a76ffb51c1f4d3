/*
 * Implements the latest-article grid cell binding by mapping nine views into fields and applying
 * changes tracked in a dirty bit mask. Setting the latest article marks bit 0x1, and the next
 * executeBindings reads article title, author display name and serial title through null-guarded
 * getters into three TextViews. A click callback, attached only on a full invalidate, passes the
 * current latest article to the current listener. The view model is stored but never read. Setters
 * record their bits under a lock that executeBindings also takes to snapshot and clear the mask,
 * and requestRebind defers the work to that pass.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;
import jp.co.briratia.ninarupocke.generated.callback.OnClickListener;

public class HomeLatestArticlesGridItemBindingImpl extends HomeLatestArticlesGridItemBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so there are no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-mapped slots 4 to 8 cover views without binding expressions. Slots 0 to 3 (grid item,
        // title, serial title, author) are found by their binding tags, which the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.latestArticlesThumbnailArea, 4);
        sViewsWithIds.put(R.id.latestArticlesThumbnail, 5);
        sViewsWithIds.put(R.id.latestArticleNewIcon, 6);
        sViewsWithIds.put(R.id.latestArticlesLikeIcon, 7);
        sViewsWithIds.put(R.id.latestArticlesLikeCount, 8);
    }
    /**
     * Dirty bits used here: 0x1 for latestArticle, 0x2 for listener and 0x8 for a full invalidate.
     * The field starts as -1 until the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;
    /**
     * One listener instance with source id 1, reused for every bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public HomeLatestArticlesGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8: the root, three bound TextViews and five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the base constructor's parameter order. For example, slot 3 becomes
     * latestArticlesAuthor and slot 2 becomes latestArticlesSerialTitle.
     */
    private HomeLatestArticlesGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.latestArticlesArticleTitle.setTag(null);
        this.latestArticlesAuthor.setTag(null);
        this.latestArticlesGridItem.setTag(null);
        this.latestArticlesSerialTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        // The first bind fills the three texts and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies both mask 0x9 and mask 0x8, so a full invalidate reruns
                // every block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from the listener, which changes no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    public void setLatestArticle(@Nullable jp.co.briratia.ninarupocke.data.Article LatestArticle) {
        this.mLatestArticle = LatestArticle;
        synchronized(this) {
            // Bit 0x1 is part of mask 0x9, so the next bind refreshes all three texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.latestArticle);
        super.requestRebind();
    }
    public void setListener(@Nullable jp.co.briratia.ninarupocke.home.HomeUserActionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is tested by no block in executeBindings; the new listener takes effect on
            // the next click because the callback reads mListener then.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable jp.co.briratia.ninarupocke.main.MainViewModel Viewmodel) {
        // Stored only; no bit is set and no rebind is requested.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the setters' lock; a setter running during the bind sets its
        // bit again for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.briratia.ninarupocke.data.SerialData latestArticleArticleSerial = null;
        jp.co.briratia.ninarupocke.data.Article latestArticle = mLatestArticle;
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;
        java.lang.String latestArticleArticleTitle = null;
        jp.co.briratia.ninarupocke.data.ArticleData latestArticleArticle = null;
        jp.co.briratia.ninarupocke.data.AuthorData latestArticleArticleAuthor = null;
        java.lang.String latestArticleArticleSerialTitle = null;
        java.lang.String latestArticleArticleAuthorDisplayName = null;

        // Runs on an article change (0x1) or a full invalidate (0x8). After only setListener the
        // flags are 0x2, and 0x2 & 0x9 is zero, so no text is touched.
        if ((dirtyFlags & 0x9L) != 0) {



                if (latestArticle != null) {
                    // read latestArticle.article
                    latestArticleArticle = latestArticle.getArticle();
                }


                // When the article, its nested article data, its author or its serial is null, the
                // strings that depend on it stay null. For example, an article with no serial
                // still gets its title and author, and an empty serial title.
                if (latestArticleArticle != null) {
                    // read latestArticle.article.title
                    latestArticleArticleTitle = latestArticleArticle.getTitle();
                    // read latestArticle.article.author
                    latestArticleArticleAuthor = latestArticleArticle.getAuthor();
                    // read latestArticle.article.serial
                    latestArticleArticleSerial = latestArticleArticle.getSerial();
                }


                if (latestArticleArticleAuthor != null) {
                    // read latestArticle.article.author.displayName
                    latestArticleArticleAuthorDisplayName = latestArticleArticleAuthor.getDisplayName();
                }


                if (latestArticleArticleSerial != null) {
                    // read latestArticle.article.serial.title
                    latestArticleArticleSerialTitle = latestArticleArticleSerial.getTitle();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // All three texts are set together under one mask. setText skips any TextView whose
            // content is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latestArticlesArticleTitle, latestArticleArticleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latestArticlesAuthor, latestArticleArticleAuthorDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latestArticlesSerialTitle, latestArticleArticleSerialTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The callback object never changes, so it is attached only on a full invalidate.
            this.latestArticlesGridItem.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // latestArticle
        jp.co.briratia.ninarupocke.data.Article latestArticle = mLatestArticle;
        // listener
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        // Clicks are ignored while no listener is set. Otherwise the listener gets the article
        // read at click time, which may be null.
        if (listenerJavaLangObjectNull) {




            listener.onArticleClicked(latestArticle);
        }
    }

}
