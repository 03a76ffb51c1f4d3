/*
 * Binds one ranking grid cell. It writes an Article's title, serial title and author display name
 * into three TextViews, and it routes a tap on the cell's root layout to
 * HomeUserActionsListener.onArticleClicked. The setters for the article and the listener each set
 * a bit in mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the
 * lock and updates only the views those bits cover. The tap callback reads the live article and
 * listener, so the click listener itself is attached only once.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;

public class HomeRankingArticlesGridItemBindingImpl extends HomeRankingArticlesGridItemBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    /**
     * This cell includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The thumbnail area, thumbnail, ranking number and date views have no binding expression.
     * They are located by id into slots 4 to 7, and this class never writes them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rankingArticlesThumbnailArea, 4);
        sViewsWithIds.put(R.id.rankingArticlesThumbnail, 5);
        sViewsWithIds.put(R.id.rankingArticlesRankingNum, 6);
        sViewsWithIds.put(R.id.rankingArticlesDate, 7);
    }
    /**
     * One wrapper with source id 1 serves the whole cell. The constructor's invalidateAll replaces
     * the all-ones start value of mDirtyFlags with 0x8.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // 0x1: rankingArticle, 0x2: listener, 0x8: click listener not yet bound
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeRankingArticlesGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeRankingArticlesGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the base constructor in its parameter order, each cast from its slot.
        // Passing 0 means there are no observable fields to watch.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Clearing the tags on the four bound views (slots 0 to 3) removes the markers the layout
        // carried so mapBindings could find them.
        this.rankingArticlesArticleTitle.setTag(null);
        this.rankingArticlesAuthor.setTag(null);
        this.rankingArticlesGridItem.setTag(null);
        this.rankingArticlesSerialTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment discards pending variable bits. 0x8 still passes the 0x9
                // test, so the first pass covers both the texts and the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2, which changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id not listed here returns false. A value of the wrong class throws
        // ClassCastException at the cast.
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

    @Override
    public void setRankingArticle(@Nullable jp.co.briratia.ninarupocke.data.Article RankingArticle) {
        // The field is written before the flag is set, and executeBindings takes the flags before
        // reading the field, so a pass that sees bit 0x1 also sees this article.
        this.mRankingArticle = RankingArticle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rankingArticle);
        // Example: with flags at 0, this leaves 0x1. The 0x9 test passes and the texts refresh,
        // while the 0x8 test fails and the click listener stays as is.
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.co.briratia.ninarupocke.home.HomeUserActionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // executeBindings tests no mask that includes 0x2, so setting the listener touches no
            // view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable jp.co.briratia.ninarupocke.main.MainViewModel Viewmodel) {
        // The value is stored without a dirty bit, a notification or a rebind, and executeBindings
        // never reads it.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change report is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock, so a setter racing with this pass
        // keeps its bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        jp.co.briratia.ninarupocke.data.Article rankingArticle = mRankingArticle;
        java.lang.String rankingArticleArticleAuthorDisplayName = null;
        java.lang.String rankingArticleArticleSerialSerialTitle = null;
        jp.co.briratia.ninarupocke.data.SerialData rankingArticleArticleSerial = null;
        java.lang.String rankingArticleArticleTitle = null;
        jp.co.briratia.ninarupocke.data.AuthorData rankingArticleArticleAuthor = null;
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;
        jp.co.briratia.ninarupocke.data.ArticleData rankingArticleArticle = null;

        // The text branch runs on the article bit 0x1 or on the initial 0x8.
        if ((dirtyFlags & 0x9L) != 0) {



                // Every step of the article, serial and author chain is null-checked, and a
                // missing link leaves the dependent strings null.
                if (rankingArticle != null) {
                    // read rankingArticle.article
                    rankingArticleArticle = rankingArticle.getArticle();
                }


                if (rankingArticleArticle != null) {
                    // read rankingArticle.article.serial
                    rankingArticleArticleSerial = rankingArticleArticle.getSerial();
                    // read rankingArticle.article.title
                    rankingArticleArticleTitle = rankingArticleArticle.getTitle();
                    // read rankingArticle.article.author
                    rankingArticleArticleAuthor = rankingArticleArticle.getAuthor();
                }


                if (rankingArticleArticleSerial != null) {
                    // read rankingArticle.article.serial.title
                    rankingArticleArticleSerialSerialTitle = rankingArticleArticleSerial.getTitle();
                }
                if (rankingArticleArticleAuthor != null) {
                    // read rankingArticle.article.author.displayName
                    rankingArticleArticleAuthorDisplayName = rankingArticleArticleAuthor.getDisplayName();
                }
        }
        // Example: a null rankingArticle leaves all three strings null, and null is passed to
        // setText for each view.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankingArticlesArticleTitle, rankingArticleArticleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankingArticlesAuthor, rankingArticleArticleAuthorDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankingArticlesSerialTitle, rankingArticleArticleSerialSerialTitle);
        }
        // Only the invalidateAll bit attaches the click listener, so article changes never
        // reattach it.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rankingArticlesGridItem.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.briratia.ninarupocke.data.Article rankingArticle = mRankingArticle;
        // listener.onArticleClicked invocation
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;
        // sourceId is not checked because the cell has a single callback. Without a listener the
        // tap is ignored, and a null rankingArticle is forwarded as is.
        boolean listenerJavaLangObjectNull = false;
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onArticleClicked(rankingArticle);
        }
    }
}
