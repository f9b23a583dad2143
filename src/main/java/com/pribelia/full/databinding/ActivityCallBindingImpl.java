/*
 * Concrete call-screen binding. It maps the layout into 12 slots, hands them to the parent
 * constructor and keeps a bit mask of what changed. The mask uses 0x1 for the avatar, 0x2 for the
 * username and 0x4 for a full invalidate. The setters set their bit and request a rebind, then
 * executeBindings takes the mask and refreshes only the views whose inputs changed.
 */
package com.pribelia.full.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class ActivityCallBindingImpl extends ActivityCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Covers slots 3 to 11, views that have ids but no expressions; slots 0 to 2 are the root,
        // the avatar and the name text, which carry binding tags that the constructor later clears
        // with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fullscreenRenderer, 3);
        sViewsWithIds.put(R.id.layoutVideo, 4);
        sViewsWithIds.put(R.id.layoutUser, 5);
        sViewsWithIds.put(R.id.pipRenderer, 6);
        sViewsWithIds.put(R.id.txtStatus, 7);
        sViewsWithIds.put(R.id.switchCamera, 8);
        sViewsWithIds.put(R.id.callToolbar, 9);
        sViewsWithIds.put(R.id.txtCallSecure, 10);
        sViewsWithIds.put(R.id.layoutButton, 11);
    }
    /**
     * All bits are set until invalidateAll replaces them with 0x4, so the first pass updates both
     * views.
     */
    private long mDirtyFlags = -1L;
    public ActivityCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots hold indices 0 to 11, matching the highest index used in sViewsWithIds and
        // in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pribelia.full.widget.toolbar.ConversationToolbar) bindings[9]
            , (org.webrtc.SurfaceViewRenderer) bindings[3]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[5]
            , (android.view.View) bindings[4]
            , (org.webrtc.SurfaceViewRenderer) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.imgAvatar.setTag(null);
        this.layoutCall.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for an unknown id so the caller can tell that this layout has no such
     * variable; the casts assume the caller passes a String or null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.remoteAvatar == variableId) {
            setRemoteAvatar((java.lang.String) variable);
        }
        else if (BR.remoteUsername == variableId) {
            setRemoteUsername((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRemoteAvatar(@Nullable String RemoteAvatar) {
        this.mRemoteAvatar = RemoteAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.remoteAvatar);
        // The order of steps is store, mark the bit under the lock, notify observers of this
        // property, then schedule the pass that reads the stored value.
        super.requestRebind();
    }
    @Override
    public void setRemoteUsername(@Nullable String RemoteUsername) {
        this.mRemoteUsername = RemoteUsername;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.remoteUsername);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is read and cleared in one locked step, so a setter that runs during this pass
        // sets its bit again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String remoteAvatar = mRemoteAvatar;
        java.lang.String remoteUsername = mRemoteUsername;
        // 0x7 covers avatar, username and full invalidate, since loadImageAvatar takes both
        // values. For example, setting only the username gives flags 0x2, and 0x2 & 0x7 is
        // nonzero, so the avatar is reloaded too.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewExtensionKt.loadImageAvatar(this.imgAvatar, remoteAvatar, remoteUsername, null, false, null, null, false, false, null);
        }
        // 0x6 covers username and full invalidate, so an avatar-only change (0x1 & 0x6 = 0) leaves
        // the name text untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdaptersKt.setTextView(this.txtUserName, remoteUsername);
        }
    }
}
