/*
 * Binds one row of the recommended-article list. It fills three TextViews from an Article's title,
 * author display name and serial title, and it sends row taps to a HomeUserActionsListener.
 * Setters record a dirty bit and request a rebind; executeBindings consumes the bits and refreshes
 * only the views they select. The click listener is made once and attached on the first full pass.
 * Because the tap handler reads the fields at tap time, a later setListener or
 * setRecommendedArticle takes effect for clicks without reattaching anything.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;

public class HomeRecommendedArticlesListItemBindingImpl extends HomeRecommendedArticlesListItemBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 7 belong to the id-only views: thumbnail area, thumbnail, like icon and like
        // count. The bound views take slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recommendedArticlesThumbnailArea, 4);
        sViewsWithIds.put(R.id.recommendedArticlesThumbnail, 5);
        sViewsWithIds.put(R.id.recommendedArticlesLikeIcon, 6);
        sViewsWithIds.put(R.id.recommendedArticlesLikeCount, 7);
    }
    /**
     * Shared for the binding's lifetime; each tap reaches _internalCallbackOnClick with source id
     * 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public HomeRecommendedArticlesListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 sizes the bindings array to hold indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeRecommendedArticlesListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Following the superclass parameter order, slot 1 is the article title, 3 the author, 7
        // the like count, 6 the like icon, 0 the root list item, 2 the serial title, 5 the
        // thumbnail and 4 the thumbnail area. The 0 count matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.recommendedArticlesArticleTitle.setTag(null);
        this.recommendedArticlesAuthor.setTag(null);
        this.recommendedArticlesListItem.setTag(null);
        this.recommendedArticlesSerialTitle.setTag(null);
        // Links the root to this binding so it can be looked up from the view afterwards.
        setRootTag(root);
        // listeners
        mCallback11 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 1);
        // Queues the first full pass, which attaches the click listener and clears the texts while
        // no article is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x8 alone satisfies every mask that
                // executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings takes the bits; any setter or invalidateAll makes this
            // true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids fall through to false, so callers can see the variable does not belong to
        // this layout.
        boolean variableSet = true;
        if (BR.recommendedArticle == variableId) {
            setRecommendedArticle((jp.co.briratia.ninarupocke.data.Article) variable);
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

    public void setRecommendedArticle(@Nullable jp.co.briratia.ninarupocke.data.Article RecommendedArticle) {
        this.mRecommendedArticle = RecommendedArticle;
        synchronized(this) {
            // 0x1 & 0x9 is nonzero, so setting an article re-reads the title, author name and
            // serial title on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recommendedArticle);
        super.requestRebind();
    }
    public void setListener(@Nullable jp.co.briratia.ninarupocke.home.HomeUserActionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x2 meets neither the 0x9 nor the 0x8 check, so no view changes; the tap handler
            // picks up the new listener by reading mListener directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable jp.co.briratia.ninarupocke.main.MainViewModel Viewmodel) {
        // Kept only for the getter: nothing marks it dirty, notifies or rebinds, and
        // executeBindings never reads it.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock keeps bits from a setter that runs
        // during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.briratia.ninarupocke.data.AuthorData recommendedArticleArticleAuthor = null;
        java.lang.String recommendedArticleArticleTitle = null;
        jp.co.briratia.ninarupocke.data.SerialData recommendedArticleArticleSerial = null;
        jp.co.briratia.ninarupocke.data.Article recommendedArticle = mRecommendedArticle;
        java.lang.String recommendedArticleArticleAuthorDisplayName = null;
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;
        jp.co.briratia.ninarupocke.data.ArticleData recommendedArticleArticle = null;
        java.lang.String recommendedArticleArticleSerialTitle = null;

        // Every getter in the chain is guarded by a null check. If the Article is null, or its
        // article data, author or serial is null, the strings below that point stay null and null
        // is passed to setText.
        if ((dirtyFlags & 0x9L) != 0) {



                if (recommendedArticle != null) {
                    // read recommendedArticle.article
                    recommendedArticleArticle = recommendedArticle.getArticle();
                }


                if (recommendedArticleArticle != null) {
                    // read recommendedArticle.article.author
                    recommendedArticleArticleAuthor = recommendedArticleArticle.getAuthor();
                    // read recommendedArticle.article.title
                    recommendedArticleArticleTitle = recommendedArticleArticle.getTitle();
                    // read recommendedArticle.article.serial
                    recommendedArticleArticleSerial = recommendedArticleArticle.getSerial();
                }


                if (recommendedArticleArticleAuthor != null) {
                    // read recommendedArticle.article.author.displayName
                    recommendedArticleArticleAuthorDisplayName = recommendedArticleArticleAuthor.getDisplayName();
                }


                if (recommendedArticleArticleSerial != null) {
                    // read recommendedArticle.article.serial.title
                    recommendedArticleArticleSerialTitle = recommendedArticleArticleSerial.getTitle();
                }
        }
        // Example: with dirtyFlags 0x8 after invalidateAll, 0x8 & 0x9 is nonzero, so the texts are
        // set and the listener below is attached as well.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recommendedArticlesArticleTitle, recommendedArticleArticleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recommendedArticlesAuthor, recommendedArticleArticleAuthorDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recommendedArticlesSerialTitle, recommendedArticleArticleSerialTitle);
        }
        // Reached only on a full pass; the listener has no data of its own to refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.recommendedArticlesListItem.setOnClickListener(mCallback11);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.briratia.ninarupocke.data.Article recommendedArticle = mRecommendedArticle;
        // Copies both fields to locals so they cannot change between the null check and the call.
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;

        // No listener means taps are ignored; a null article is still passed through when a
        // listener exists.
        if (listener != null) {

            listener.onArticleClicked(recommendedArticle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
