package com.pribelia.full.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.BR;
import com.pribelia.full.R$dimen;
import com.pribelia.full.R$id;

public final class GroupCallIncomeBindingImpl extends GroupCallIncomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 4 to 8 must match the casts in the private constructor: 8 is btnGroupCallAccept,
        // 7 btnGroupCallReject, 4 fullscreenRenderer. Indexes 0 to 3 are not looked up by ID here.
        sViewsWithIds.put(R$id.fullscreenRenderer, 4);
        sViewsWithIds.put(R$id.layoutVideo, 5);
        sViewsWithIds.put(R$id.txtCallSecure, 6);
        sViewsWithIds.put(R$id.btnGroupCallReject, 7);
        sViewsWithIds.put(R$id.btnGroupCallAccept, 8);
    }

    public GroupCallIncomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one more than the highest index (8) used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private GroupCallIncomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass parameter order, not in index order. Several
        // share a type, so a swapped index still compiles.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[7]
                , (org.webrtc.SurfaceViewRenderer) bindings[4]
                , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        // Only the views at indexes 0 to 3 have their tags cleared. The ID-mapped views keep
        // theirs.
        this.imgAvatar.setTag(null);
        this.layoutCall.setTag(null);
        this.txtStatus.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        // This forces the first pass of executeBindings to push every value, even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 4 (0x10) means rebind everything. Each mask in executeBindings includes it, so
            // all three view updates run.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the all-ones start value before the first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable is not part of this layout.
        // A non-String value throws ClassCastException.
        if (BR.remoteNameAvatar == variableId) {
            setRemoteNameAvatar((java.lang.String) variable);
        } else if (BR.remoteAvatar == variableId) {
            setRemoteAvatar((java.lang.String) variable);
        } else if (BR.remoteUsername == variableId) {
            setRemoteUsername((java.lang.String) variable);
        } else if (BR.remoteDesc == variableId) {
            setRemoteDesc((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRemoteNameAvatar(@Nullable java.lang.String RemoteNameAvatar) {

        this.mRemoteNameAvatar = RemoteNameAvatar;
        synchronized (this) {
            // The field is stored before the bit is set, so the rebind that follows reads the new
            // value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.remoteNameAvatar);
        super.requestRebind();
    }

    @Override
    public void setRemoteAvatar(@Nullable java.lang.String RemoteAvatar) {

        this.mRemoteAvatar = RemoteAvatar;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.remoteAvatar);
        super.requestRebind();
    }

    @Override
    public void setRemoteUsername(@Nullable java.lang.String RemoteUsername) {

        this.mRemoteUsername = RemoteUsername;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.remoteUsername);
        super.requestRebind();
    }

    @Override
    public void setRemoteDesc(@Nullable java.lang.String RemoteDesc) {

        this.mRemoteDesc = RemoteDesc;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.remoteDesc);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String remoteNameAvatar = mRemoteNameAvatar;
        java.lang.String remoteAvatar = mRemoteAvatar;
        java.lang.String remoteUsername = mRemoteUsername;
        java.lang.String remoteDesc = mRemoteDesc;

        // 0x13 = remoteNameAvatar 0x1 | remoteAvatar 0x2 | full 0x10. The avatar reloads when
        // either string changes.
        if ((dirtyFlags & 0x13L) != 0) {
            com.pribelia.full.databinding.ViewExtensionKt.loadImageAvatar(this.imgAvatar, remoteAvatar, remoteNameAvatar, this.imgAvatar.getResources().getDimension(R$dimen.sp_32), false, null, null, false, false, null);
        }
        // 0x18 = remoteDesc 0x8 | full 0x10.
        if ((dirtyFlags & 0x18L) != 0) {
            com.pribelia.full.databinding.BindingAdaptersKt.setTextView(this.txtStatus, remoteDesc);
        }
        // 0x14 = remoteUsername 0x4 | full 0x10.
        if ((dirtyFlags & 0x14L) != 0) {
            com.pribelia.full.databinding.BindingAdaptersKt.setTextView(this.txtUserName, remoteUsername);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): remoteNameAvatar
        flag 1 (0x2L): remoteAvatar
        flag 2 (0x4L): remoteUsername
        flag 3 (0x8L): remoteDesc
        flag 4 (0x10L): null
    flag mapping end*/
}
