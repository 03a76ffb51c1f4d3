/*
 * Keeps a small ranking-article row in step with its data. Setting the article marks the three
 * text views stale and triggers a rebind. The rebind then fills in the article title, serial title
 * and author name, or clears any that cannot be reached. A tap on the row calls the listener's
 * onArticleClicked with whatever article is set at that moment. Dirty bits are shared between the
 * setters and executeBindings and guarded by the object lock, and the click callback is attached
 * only on a full refresh.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;

public class HomeRankingArticlesListItemSmallBindingImpl extends HomeRankingArticlesListItemSmallBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.rankingArticlesThumbnailArea, 4);
        sViewsWithIds.put(R.id.rankingArticlesThumbnail, 5);
        sViewsWithIds.put(R.id.rankingArticlesRankingNum, 6);
        sViewsWithIds.put(R.id.rankingArticlesDate, 7);
    }

    /**
     * Bit 0x1 tracks the article, 0x2 the listener and 0x8 a full refresh. The start value of -1L
     * marks everything pending until invalidateAll sets exactly 0x8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public HomeRankingArticlesListItemSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 must match the number of slots the private constructor reads, bindings[0] to
        // bindings[7].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeRankingArticlesListItemSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, so no field-change events reach this
        // binding.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Clears the lookup tags on the four bound views once mapping is done.
        this.rankingArticlesArticleTitle.setTag(null);
        this.rankingArticlesAuthor.setTag(null);
        this.rankingArticlesListItemSmall.setTag(null);
        this.rankingArticlesSerialTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 1);
        // Runs last so the first pass sees the callback already built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: 0x8 & 0x9 is 0x8, so the texts are refreshed, and 0x8 & 0x8 is 0x8, so
                // the click listener is attached. One bit drives both.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings zeroes the flags, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave everything unchanged and report false.
        boolean variableSet = true;
        if (BR.rankingArticle == variableId) {
            setRankingArticle((jp.co.briratia.ninarupocke.data.Article) variable);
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

    public void setRankingArticle(@Nullable jp.co.briratia.ninarupocke.data.Article RankingArticle) {
        this.mRankingArticle = RankingArticle;
        synchronized(this) {
            // ORed so that other pending bits survive. With 0x8 still pending, the flags become
            // 0x9 and both mask tests pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rankingArticle);
        super.requestRebind();
    }
    public void setListener(@Nullable jp.co.briratia.ninarupocke.home.HomeUserActionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Neither mask in executeBindings includes 0x2, so no view is rewritten. The new
            // listener is used on the next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable jp.co.briratia.ninarupocke.main.MainViewModel Viewmodel) {
        // No view uses the view model, so this neither marks anything dirty nor requests a rebind.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together, so a change made during the pass reappears in
            // mDirtyFlags and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rankingArticleArticleDisplay_title = null;
        java.lang.String rankingArticleArticleDisplay_author_display_name = null;
        jp.co.briratia.ninarupocke.data.Article rankingArticle = mRankingArticle;
        jp.co.briratia.ninarupocke.data.SerialData rankingArticleArticleDisplay_serial = null;
        jp.co.briratia.ninarupocke.data.AuthorData rankingArticleArticleDisplay_author = null;
        jp.co.briratia.ninarupocke.data.ArticleData rankingArticleArticle = null;
        java.lang.String rankingArticleArticleDisplay_serial_title = null;
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;

        // Both the read block and the write block test the same mask, so the strings are only
        // computed when they will be written.
        if ((dirtyFlags & 0x9L) != 0) {



                // The chain stops at the first null. For an article with no author, the author
                // name stays null and that text view is cleared while the others are filled.
                if (rankingArticle != null) {
                    // read rankingArticle.article
                    rankingArticleArticle = rankingArticle.getArticle();
                }
                if (rankingArticleArticle != null) {
                    // read rankingArticle.article.serial
                    rankingArticleArticleDisplay_serial = rankingArticleArticle.getSerial();
                    // read rankingArticle.article.author
                    rankingArticleArticleDisplay_author = rankingArticleArticle.getAuthor();
                    // read rankingArticle.article.title
                    rankingArticleArticleDisplay_title = rankingArticleArticle.getTitle();
                }


                if (rankingArticleArticleDisplay_serial != null) {
                    // read rankingArticle.article.serial.title
                    rankingArticleArticleDisplay_serial_title = rankingArticleArticleDisplay_serial.getTitle();
                }
                if (rankingArticleArticleDisplay_author != null) {
                    // read rankingArticle.article.author.displayName
                    rankingArticleArticleDisplay_author_display_name = rankingArticleArticleDisplay_author.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.rankingArticlesArticleTitle, rankingArticleArticleDisplay_title);
            TextViewBindingAdapter.setText(this.rankingArticlesAuthor, rankingArticleArticleDisplay_author_display_name);
            TextViewBindingAdapter.setText(this.rankingArticlesSerialTitle, rankingArticleArticleDisplay_serial_title);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The callback is the same object for the binding's whole life, so one assignment on a
            // full refresh is enough.
            this.rankingArticlesListItemSmall.setOnClickListener(mCallback9);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.briratia.ninarupocke.data.Article rankingArticle = mRankingArticle;
        // Locals keep the check and the call consistent even if a setter runs on another thread.
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            // Called with a null article if none has been set.
            listener.onArticleClicked(rankingArticle);
        }
    }
}
