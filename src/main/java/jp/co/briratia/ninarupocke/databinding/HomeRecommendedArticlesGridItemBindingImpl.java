/*
 * Binds one recommended-article grid cell. It copies the title, the author display name and the
 * serial title of an Article into three TextViews, and it sends taps on the cell to a
 * HomeUserActionsListener. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and refreshes only the views they
 * cover. The click listener is built once in the constructor and attached on the first full pass.
 * Because the tap handler reads the current article and listener at tap time, later setter calls
 * need no rebinding for clicks to follow them.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;

public class HomeRecommendedArticlesGridItemBindingImpl extends HomeRecommendedArticlesGridItemBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expression get fixed slots 4 to 7 in the bindings
        // array, after slots 0 to 3, which the constructor casts to the root ConstraintLayout and
        // three TextViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recommendedArticlesThumbnailArea, 4);
        sViewsWithIds.put(R.id.recommendedArticlesThumbnail, 5);
        sViewsWithIds.put(R.id.recommendedArticlesLikeIcon, 6);
        sViewsWithIds.put(R.id.recommendedArticlesLikeCount, 7);
    }
    /**
     * One listener serves for the whole life of the binding; it forwards each tap to
     * _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public HomeRecommendedArticlesGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one entry for each index 0 to 7 cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeRecommendedArticlesGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are watched, which is why onFieldChange always
        // returns false. The arguments are positional, so the order of these casts must match the
        // superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.recommendedArticlesArticleTitle.setTag(null);
        this.recommendedArticlesAuthor.setTag(null);
        this.recommendedArticlesGridItem.setTag(null);
        this.recommendedArticlesSerialTitle.setTag(null);
        // Ties the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback19 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which attaches the click listener and sets the texts from
        // the article as it stands, null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone passes both the 0x9 text check and the 0x8
                // listener check, so any earlier pending bits are already covered.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits set by a setter or by invalidateAll stay nonzero until executeBindings clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids this layout does not declare return false, telling the caller the variable was
        // ignored.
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
            // Bit 0x1 marks the article; it lies inside mask 0x9, so the next pass re-reads all
            // three texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recommendedArticle);
        super.requestRebind();
    }
    public void setListener(@Nullable jp.co.briratia.ninarupocke.home.HomeUserActionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 marks the listener, but no check in executeBindings uses it: 0x2 & 0x9 and
            // 0x2 & 0x8 are both 0. A new listener still works because the tap path reads
            // mListener directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable jp.co.briratia.ninarupocke.main.MainViewModel Viewmodel) {
        // Only stores the view-model; no dirty bit, notification or rebind follows, and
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
        // Snapshots and zeroes the flags under the lock, so a setter that runs during this pass
        // sets fresh bits for another pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recommendedArticleArticleTitle = null;
        jp.co.briratia.ninarupocke.data.AuthorData recommendedArticleArticleAuthor = null;
        jp.co.briratia.ninarupocke.data.SerialData recommendedArticleArticleSerial = null;
        jp.co.briratia.ninarupocke.data.Article recommendedArticle = mRecommendedArticle;
        java.lang.String recommendedArticleArticleSerialTitle = null;
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;
        java.lang.String recommendedArticleArticleAuthorDisplayName = null;
        jp.co.briratia.ninarupocke.data.ArticleData recommendedArticleArticle = null;

        // Walks article, then article data, then serial and author, one link at a time. A null at
        // any link leaves every string below it null; for example, an Article whose getArticle()
        // returns null yields null for all three texts.
        if ((dirtyFlags & 0x9L) != 0) {



                if (recommendedArticle != null) {
                    // read recommendedArticle.article
                    recommendedArticleArticle = recommendedArticle.getArticle();
                }


                if (recommendedArticleArticle != null) {
                    // read recommendedArticle.article.serial
                    recommendedArticleArticleSerial = recommendedArticleArticle.getSerial();
                    // read recommendedArticle.article.author
                    recommendedArticleArticleAuthor = recommendedArticleArticle.getAuthor();
                    // read recommendedArticle.article.title
                    recommendedArticleArticleTitle = recommendedArticleArticle.getTitle();
                }


                if (recommendedArticleArticleSerial != null) {
                    // read recommendedArticle.article.serial.title
                    recommendedArticleArticleSerialTitle = recommendedArticleArticleSerial.getTitle();
                }


                if (recommendedArticleArticleAuthor != null) {
                    // read recommendedArticle.article.author.displayName
                    recommendedArticleArticleAuthorDisplayName = recommendedArticleArticleAuthor.getDisplayName();
                }
        }
        // Example: after only setRecommendedArticle, dirtyFlags is 0x1. Since 0x1 & 0x9 is nonzero
        // the texts are set, while 0x1 & 0x8 is 0, so the click listener is not attached again.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recommendedArticlesArticleTitle, recommendedArticleArticleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recommendedArticlesAuthor, recommendedArticleArticleAuthorDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recommendedArticlesSerialTitle, recommendedArticleArticleSerialTitle);
        }
        // Only a full pass attaches the listener; it holds no data, so it never needs refreshing.
        if ((dirtyFlags & 0x8L) != 0) {

            this.recommendedArticlesGridItem.setOnClickListener(mCallback19);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.briratia.ninarupocke.data.Article recommendedArticle = mRecommendedArticle;
        // Each field is read once into a local, so a setter on another thread cannot change it
        // between the null check and the call.
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;

        // With no listener set a tap does nothing; the article handed on may itself be null.
        if (listener != null) {

            listener.onArticleClicked(recommendedArticle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
