/*
 * Binds one grid cell for a followed author's article: the author's display name and the article
 * title come from an Article by walking Article, then ArticleData, then AuthorData, and a tap on
 * the wrapping RelativeLayout passes the Article to a HomeUserActionsListener. Setters record
 * dirty bits under the object's lock and request a rebind. executeBindings takes and clears the
 * bits and refreshes only the parts they select. The click callback reads its fields at tap time,
 * so it works without a rebind.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;

public class HomeFollowingAuthorArticlesGridItemBindingImpl extends HomeFollowingAuthorArticlesGridItemBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the eyecatch ImageView is located by id, landing in slot 3; no binding in this class
     * writes to it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.followingAuthorEyecatch, 3);
    }
    /**
     * Single click handler with source id 1, attached to followingAuthorWrap on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback1;

    // dirty bits: 0x1 followingAuthor, 0x2 userActionListener, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeFollowingAuthorArticlesGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 wrap, 1 article title, 2 author name, 3 eyecatch, matching the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeFollowingAuthorArticlesGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.AuthorName.setTag(null);
        this.followingAuthorWrap.setTag(null);
        this.latestArticleTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone makes both blocks of executeBindings run, since it matches both the
                // 0x9 mask and the 0x8 mask.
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
        // variable ids of the generated BR class
        boolean variableSet = true;
            // Unknown ids return false; a known id with a value of the wrong type fails at the
            // cast.
            if (BR.followingAuthor == variableId) {
                setFollowingAuthor((jp.co.briratia.ninarupocke.data.Article) variable);
            }
            else if (BR.userActionListener == variableId) {
                setUserActionListener((jp.co.briratia.ninarupocke.home.HomeUserActionsListener) variable);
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
    public void setFollowingAuthor(@Nullable jp.co.briratia.ninarupocke.data.Article FollowingAuthor) {
        this.mFollowingAuthor = FollowingAuthor;
        synchronized(this) {
            // 0x1 is inside the 0x9 mask, so the next pass rewrites both texts but leaves the
            // click listener in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.followingAuthor);
        super.requestRebind();
    }
    @Override
    public void setUserActionListener(@Nullable jp.co.briratia.ninarupocke.home.HomeUserActionsListener UserActionListener) {
        this.mUserActionListener = UserActionListener;
        synchronized(this) {
            // 0x2 matches no mask in executeBindings, so this only marks the binding as pending;
            // the new listener is picked up at the next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userActionListener);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable jp.co.briratia.ninarupocke.main.MainViewModel Viewmodel) {
        // not a bindable property, so no rebind is requested
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that races this pass leaves
        // its bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.briratia.ninarupocke.data.Article followingAuthor = mFollowingAuthor;
        java.lang.String authorDisplayName = null;
        java.lang.String articleTitle = null;
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener userActionListener = mUserActionListener;
        jp.co.briratia.ninarupocke.data.AuthorData authorDataAuthor = null;
        jp.co.briratia.ninarupocke.data.ArticleData followingAuthorArticle = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // Each level of the chain is null-checked, so a null at any level leaves the
                // values below it null. For example, an article whose author is null still shows
                // its title while the author name gets null.
                if (followingAuthor != null) {
                    // read followingAuthor.article
                    followingAuthorArticle = followingAuthor.getArticle();
                }


                if (followingAuthorArticle != null) {
                    // read followingAuthor.article.title
                    articleTitle = followingAuthorArticle.getTitle();
                    // read followingAuthor.article.author
                    authorDataAuthor = followingAuthorArticle.getAuthor();
                }


                if (authorDataAuthor != null) {
                    // read followingAuthor.article.author.displayName
                    authorDisplayName = authorDataAuthor.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.AuthorName, authorDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latestArticleTitle, articleTitle);
        }
        // The listener is attached only on a full rebind because mCallback1 never changes and
        // reads followingAuthor and userActionListener at tap time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.followingAuthorWrap.setOnClickListener(mCallback1);
        }
    }
    /**
     * sourceId is not checked since there is a single callback; a null listener makes the tap a
     * no-op, and a null followingAuthor is passed on as null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // followingAuthor
        jp.co.briratia.ninarupocke.data.Article followingAuthor = mFollowingAuthor;
        // userActionListener != null
        boolean userActionListenerJavaLangObjectNull = false;
        // userActionListener
        jp.co.briratia.ninarupocke.home.HomeUserActionsListener userActionListener = mUserActionListener;



        // Check userActionListener != null
        userActionListenerJavaLangObjectNull = (userActionListener) != (null);
        if (userActionListenerJavaLangObjectNull) {


            userActionListener.onArticleClicked(followingAuthor);
        }
    }
}
