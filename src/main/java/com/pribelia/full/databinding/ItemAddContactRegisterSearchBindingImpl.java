package com.pribelia.full.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.BR;
import com.pribelia.full.R$id;

public final class ItemAddContactRegisterSearchBindingImpl extends ItemAddContactRegisterSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only tv_save is found by ID, at index 3. Index 1 is imgAvatar and 2 is txtDisplayName.
        sViewsWithIds.put(R$id.tv_save, 3);
    }

    /**
     * This view is held only here and is not exposed on the base class.
     */
    @NonNull
    private final AppCompatTextView txtDisplayName;

    public ItemAddContactRegisterSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAddContactRegisterSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        );
        this.imgAvatar.setTag(null);
        this.llMain.setTag(null);
        // It is assigned after the super call because the base class has no field for it.
        this.txtDisplayName = (AppCompatTextView) bindings[2];
        this.txtDisplayName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the rebind-everything flag. Both masks in executeBindings include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.token == variableId) {
            // token is not bound to any view, so it is stored without a rebind
            this.mToken = (java.lang.String) variable;
        } else if (BR.displayName == variableId) {
            setDisplayName((java.lang.String) variable);
        } else if (BR.avatarUrl == variableId) {
            setAvatarUrl((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDisplayName(@Nullable java.lang.String DisplayName) {

        this.mDisplayName = DisplayName;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.displayName);
        super.requestRebind();
    }

    @Override
    public void setAvatarUrl(@Nullable java.lang.String AvatarUrl) {

        this.mAvatarUrl = AvatarUrl;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.avatarUrl);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String displayName = mDisplayName;
        java.lang.String avatarUrl = mAvatarUrl;

        // 0xe = displayName 0x2 | avatarUrl 0x4 | full 0x8. A name change also reloads the avatar.
        // The token bit 0x1 is in no mask.
        if ((dirtyFlags & 0xeL) != 0) {
            com.pribelia.full.databinding.ViewExtensionKt.loadImageAvatar(this.imgAvatar, avatarUrl, displayName, null, false, null, null, false, false, null);
        }
        // 0xa = displayName 0x2 | full 0x8, so avatarUrl changes leave the text alone.
        if ((dirtyFlags & 0xaL) != 0) {
            com.pribelia.full.databinding.BindingAdaptersKt.setTextView(this.txtDisplayName, displayName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): token
        flag 1 (0x2L): displayName
        flag 2 (0x4L): avatarUrl
        flag 3 (0x8L): null
    flag mapping end*/
}
