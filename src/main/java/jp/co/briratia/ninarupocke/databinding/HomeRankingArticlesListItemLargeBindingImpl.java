/*
 * Binds one large ranking-article row: it locates the row's views, copies the article's title,
 * serial title and author display name into three text views, and sends taps on the row to the
 * listener together with the current article. Each setter stores its variable, sets a dirty bit
 * and requests a rebind. executeBindings later takes and clears those bits under the object lock
 * and updates only the views whose bits are set. The click handler is attached once, on the first
 * full pass, and reads the listener and the article when the tap happens.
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

public class HomeRankingArticlesListItemLargeBindingImpl extends HomeRankingArticlesListItemLargeBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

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
     * Pending-change bits: 0x1 is the article, 0x2 the listener and 0x8 a full refresh. The start
     * value of -1 has every bit set. The constructor's invalidateAll then replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public HomeRankingArticlesListItemLargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into an 8-slot array, one slot per counted view, before the
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeRankingArticlesListItemLargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. None are watched, so onFieldChange always
        // returns false.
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
        // Clears the tags that located these views during mapping.
        this.rankingArticlesArticleTitle.setTag(null);
        this.rankingArticlesAuthor.setTag(null);
        this.rankingArticlesListItemLarge.setTag(null);
        this.rankingArticlesSerialTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback6 is assigned, because the first binding pass attaches that
        // callback to the row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed. 0x8 alone is enough, because executeBindings
                // tests 0x9 for the texts and 0x8 for the click listener, so one pass refreshes
                // both.
                mDirtyFlags = 0x8L;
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
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not applied.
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
            // Example: the flags become 0x1. Since 0x1 & 0x9 is nonzero, the next pass rewrites
            // the three texts. Since 0x1 & 0x8 is zero, the click listener is left as it was.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rankingArticle);
        super.requestRebind();
    }
    public void setListener(@Nullable jp.co.briratia.ninarupocke.home.HomeUserActionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is in neither mask in executeBindings, so the requested pass changes no
            // view. A tap picks up the new listener by reading the field at that time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable jp.co.briratia.ninarupocke.main.MainViewModel Viewmodel) {
        // Only stores the value. No view reads it, so no dirty bit or rebind is requested.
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
            // The bits are copied and cleared under the lock. A setter that runs during this pass
            // therefore sets fresh bits and gets its own later pass instead of being lost.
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

        if ((dirtyFlags & 0x9L) != 0) {



                // Each read is guarded. A null article, nested article, serial or author leaves
                // the matching strings null, and a null string clears that text view.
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

            // Set only on a full-refresh pass, since the callback object never changes.
            this.rankingArticlesListItemLarge.setOnClickListener(mCallback6);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.briratia.ninarupocke.data.Article rankingArticle = mRankingArticle;
        // Both fields are read once into locals, so another thread's setter cannot null the
        // listener between the check and the call.
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            // The article may be null here and is passed on as it is.
            listener.onArticleClicked(rankingArticle);
        }
    }
}
