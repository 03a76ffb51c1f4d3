/*
 * Binds one followed-author row: the author's name and the title of the author's latest serial go
 * into two TextViews, and a tap on the row's wrapping layout passes the author's page URL to the
 * listener. Each setter stores its variable, sets that variable's bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the object lock and writes
 * only the views the bits call for. The constructor ends with invalidateAll, so the first pass
 * fills the texts and attaches the click listener.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.briratia.ninarupocke.BR;
import jp.co.briratia.ninarupocke.R;

/**
 * Acts as the target of its own click callback object, so a tap comes back into
 * _internalCallbackOnClick tagged with the source id given when that object was made.
 */
public class MyPockeFollowingAuthorItemBindingImpl extends MyPockeFollowingAuthorItemBinding implements jp.co.briratia.ninarupocke.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that no expression uses, but that the base class exposes, get fixed slots 3 and 4
        // here; slots 0 to 2 are the tagged views that expressions touch.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.followingAuthorThumbnail, 3);
        sViewsWithIds.put(R.id.unreadIcon, 4);
    }
    // listeners
    private final View.OnClickListener mCallback8;

    public MyPockeFollowingAuthorItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree into an array of 5 slots, one more than the highest index 4 used
        // here; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyPockeFollowingAuthorItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches, which is why onFieldChange
        // has nothing to handle. Slot order per argument: 2 name text, 3 thumbnail, 0 wrapping
        // layout, 1 latest title, 4 unread icon.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tags that let mapBindings find these views, then tags the root with this
        // binding.
        this.AuthorName.setTag(null);
        this.followingAuthorWrap.setTag(null);
        this.latestArticleTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new jp.co.briratia.ninarupocke.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone is enough, because both masks in
                // executeBindings (0x5 and 0x4) include it, so one pass redraws everything.
                mDirtyFlags = 0x4L;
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
        // Returns false for an id this layout doesn't declare, so the caller knows the value was
        // not taken; a matching id carrying the wrong type fails in the cast.
        boolean variableSet = true;
        if (BR.followingAuthor == variableId) {
            setFollowingAuthor((jp.co.briratia.ninarupocke.data.FollowingAuthorData) variable);
        }
        else if (BR.userActionListener == variableId) {
            setUserActionListener((jp.co.briratia.ninarupocke.mypocke.FollowingAuthorListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFollowingAuthor(@Nullable jp.co.briratia.ninarupocke.data.FollowingAuthorData FollowingAuthor) {
        this.mFollowingAuthor = FollowingAuthor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.followingAuthor);
        super.requestRebind();
    }
    @Override
    public void setUserActionListener(@Nullable jp.co.briratia.ninarupocke.mypocke.FollowingAuthorListener UserActionListener) {
        this.mUserActionListener = UserActionListener;
        synchronized(this) {
            // No step in executeBindings tests 0x2 by itself; the click handler reads
            // mUserActionListener when the tap happens, so a new listener takes effect without
            // redrawing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userActionListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags while holding the lock, so a setter that runs during
            // this pass sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String followingAuthorAuthorName = null;
        java.lang.String followingAuthorLatestSerialTitle = null;
        jp.co.briratia.ninarupocke.data.FollowingAuthorData followingAuthor = mFollowingAuthor;
        jp.co.briratia.ninarupocke.mypocke.FollowingAuthorListener userActionListener = mUserActionListener;
        jp.co.briratia.ninarupocke.data.AuthorInFollowingAuthor followingAuthorAuthor = null;
        jp.co.briratia.ninarupocke.data.LatestSerial followingAuthorLatestSerial = null;

        // 0x5 is the followingAuthor bit plus the full-refresh bit. Example: after only
        // setFollowingAuthor the flags are 0x1, so 0x1 & 0x5 is nonzero and both texts are
        // rewritten, while 0x1 & 0x4 is 0 and the click listener is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null data object, or a null latestSerial or author inside it, leaves the
                // matching string null, and that null is what the TextView is given.
                if (followingAuthor != null) {
                    // read followingAuthor.latestSerial
                    followingAuthorLatestSerial = followingAuthor.getLatestSerial();
                    // read followingAuthor.author
                    followingAuthorAuthor = followingAuthor.getAuthor();
                }


                if (followingAuthorLatestSerial != null) {
                    // read followingAuthor.latestSerial.title
                    followingAuthorLatestSerialTitle = followingAuthorLatestSerial.getTitle();
                }
                if (followingAuthorAuthor != null) {
                    // read followingAuthor.author.name
                    followingAuthorAuthorName = followingAuthorAuthor.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.AuthorName, followingAuthorAuthorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latestArticleTitle, followingAuthorLatestSerialTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The same listener object is attached on each full refresh and stays in place across
            // data changes, since it looks up the data only when tapped.
            this.followingAuthorWrap.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // followingAuthor
        jp.co.briratia.ninarupocke.data.FollowingAuthorData followingAuthor = mFollowingAuthor;
        // userActionListener
        jp.co.briratia.ninarupocke.mypocke.FollowingAuthorListener userActionListener = mUserActionListener;
        // followingAuthor.author
        jp.co.briratia.ninarupocke.data.AuthorInFollowingAuthor followingAuthorAuthor = null;
        // userActionListener != null
        boolean userActionListenerJavaLangObjectNull = false;
        // followingAuthor != null
        boolean followingAuthorJavaLangObjectNull = false;
        // followingAuthor.author != null
        boolean followingAuthorAuthorJavaLangObjectNull = false;



        // Reads both fields at tap time; onClickAuthor runs only when the listener, the data and
        // its author are all non-null, otherwise the tap does nothing.
        userActionListenerJavaLangObjectNull = (userActionListener) != (null);
        followingAuthorJavaLangObjectNull = (followingAuthor) != (null);
        if (userActionListenerJavaLangObjectNull) {
            if (followingAuthorJavaLangObjectNull) {

                followingAuthorAuthor = followingAuthor.getAuthor();

                followingAuthorAuthorJavaLangObjectNull = (followingAuthorAuthor) != (null);
                if (followingAuthorAuthorJavaLangObjectNull) {

                    userActionListener.onClickAuthor(followingAuthorAuthor.getPageUrl());
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): followingAuthor
        flag 1 (0x2L): userActionListener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
