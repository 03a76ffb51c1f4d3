/*
 * Concrete binding for webview_activity that locates the layout's views, records which variables
 * changed in a dirty-flag bitmask, and writes the article's like count into webviewLikeCount when
 * bindings execute. Setters and invalidateAll set bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings takes and clears the mask in one locked step, then recomputes
 * only what the set bits cover. Bit 0x1 stands for the article and bit 0x4 for a full
 * invalidation. setViewmodel stores its value without setting a bit or requesting a rebind.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;

public class WebviewActivityBindingImpl extends WebviewActivityBinding {

/**
 * The layout has no included layouts, so mapBindings receives null here.
 */
private static final ViewDataBinding.IncludedLayouts sIncludes = null;

/**
 * Maps view ids to slots in the array that mapBindings fills. Slot 0, the root, and slot 1,
 * webviewLikeCount, have no entry because they are located by their binding tags.
 */
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
sViewsWithIds.put(R.id.webviewActionBar, 2);
sViewsWithIds.put(R.id.webviewArea, 3);
sViewsWithIds.put(R.id.webview, 4);
sViewsWithIds.put(R.id.webviewLikeArea, 5);
sViewsWithIds.put(R.id.webviewFablikeLeft, 6);
sViewsWithIds.put(R.id.webviewFablikeRight, 7);
sViewsWithIds.put(R.id.webviewFab, 8);
sViewsWithIds.put(R.id.webviewMyPockeFollowAnimation, 9);
}
// views
@NonNull
private final android.widget.RelativeLayout mboundView0;

/**
 * mapBindings walks root and fills a 10-slot array, indices 0 to 9, from tags and sViewsWithIds
 * before the private constructor runs.
 */
public WebviewActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
}
/**
 * Casts each slot to its view type for the base constructor; the local field count of 0 matches
 * onFieldChange, which has no fields to handle.
 */
private WebviewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
, (android.webkit.WebView) bindings[4]
, (android.view.View) bindings[2]
, (android.widget.FrameLayout) bindings[3]
, (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
, (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
, (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
, (android.widget.FrameLayout) bindings[5]
, (android.widget.TextView) bindings[1]
, (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
);
this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
// Clears the binding tags from the two tagged views once they are mapped, then tags root with this
// binding so a later bind call can find it.
this.mboundView0.setTag(null);
this.webviewLikeCount.setTag(null);
setRootTag(root);
// Replaces the all-ones initial mask with 0x4, so the first executeBindings fills the like count
// even before any article is set.
invalidateAll();
}

@Override
public void invalidateAll() {
synchronized(this) {
        // Assigning rather than OR-ing drops a pending 0x1, but executeBindings tests 0x1 and 0x4
        // together through the 0x5 mask.
        mDirtyFlags = 0x4L;
}
requestRebind();
}

@Override
public boolean hasPendingBindings() {
synchronized(this) {
// Any set bit means a rebind is still due; with no included layouts, there are no child bindings
// to check as well.
if (mDirtyFlags != 0) {
return true;
}
}
return false;
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
// Returns false for a variable id this layout does not declare, so callers can tell whether the
// value was applied.
boolean variableSet = true;
    if (BR.article == variableId) {
        // The cast throws ClassCastException if a value of another type is passed for BR.article.
        setArticle((jp.co.briratia.ninarupocke.data.Article) variable);
    }
    else if (BR.viewmodel == variableId) {
        setViewmodel((jp.co.briratia.ninarupocke.webview.WebViewViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
}

public void setArticle(@Nullable jp.co.briratia.ninarupocke.data.Article Article) {
this.mArticle = Article;
synchronized(this) {
// OR keeps any other pending bits, such as 0x4, alongside the article bit 0x1.
mDirtyFlags |= 0x1L;
}
// Notifies observers of BR.article first, then schedules executeBindings through requestRebind.
notifyPropertyChanged(BR.article);
super.requestRebind();
}
public void setViewmodel(@Nullable jp.co.briratia.ninarupocke.webview.WebViewViewModel Viewmodel) {
// Only stores the value: no dirty bit is set and no rebind is requested, and executeBindings reads
// only mArticle.
this.mViewmodel = Viewmodel;
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
// No observable fields are registered, so no field change is ever reported as needing a rebind.
return false;
}

@Override
protected void executeBindings() {
long dirtyFlags = 0;
synchronized(this) {
// Copying and clearing inside one lock means that bits set by a setter during execution stay in
// mDirtyFlags for the next pass.
dirtyFlags = mDirtyFlags;
mDirtyFlags = 0;
}
java.lang.Integer articleLikeCount = null;
java.lang.Integer jpCoBriratiaNinarupockeDataArticleDataLikeCount = null;
jp.co.briratia.ninarupocke.data.Article article = mArticle;
jp.co.briratia.ninarupocke.data.ArticleData articleArticle = null;

// 0x5 combines the article bit 0x1 with the invalidate bit 0x4. For example, after setArticle
// alone the mask is 0x1, 0x1 & 0x5 = 0x1, and the count is recomputed.
if ((dirtyFlags & 0x5L) != 0) {



                // A null article leaves articleArticle null, and a null articleArticle leaves the
                // raw count null as well.
                if (article != null) {
                    // read article.article
                    articleArticle = article.getArticle();
                }


                if (articleArticle != null) {
                    // read article.article.like_count
                    jpCoBriratiaNinarupockeDataArticleDataLikeCount = articleArticle.getLikeCount();
                }


                // read safeUnbox(article.article.like_count)
                articleLikeCount = androidx.databinding.ViewDataBinding.safeUnbox(jpCoBriratiaNinarupockeDataArticleDataLikeCount);
    }
    // safeUnbox has mapped a null count to 0, so with no article or no like_count the text is "0"
    // and never "null".
    if ((dirtyFlags & 0x5L) != 0) {

        this.webviewLikeCount.setText(String.valueOf(articleLikeCount));
    }
}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
}
