/*
 * Binds a search result row from two strings. setAvatarUrl and setDisplayName each store a value,
 * set their dirty bit and schedule a rebind. executeBindings later snapshots and clears the bits
 * and updates only the views whose inputs changed. The avatar depends on both strings, the name
 * text only on the name, and invalidateAll sets a separate bit that refreshes both.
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

/**
 * Search result of a user or group: avatar and name.
 */
public class ItemResultSearchBindingImpl extends ItemResultSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgAvatar, 1);
        sViewsWithIds.put(R.id.tvDisplayName, 2);
    }

    public ItemResultSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, then the avatar at 1 and the name at 2, as mapped
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemResultSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Here the root is itself a bound field, llMain, so its layout tag is cleared through that
        // field.
        this.llMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it matches both masks in executeBindings, so the
                // next pass sets both the avatar and the text.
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
        boolean variableSet = true;
        if (BR.avatarUrl == variableId) {
            setAvatarUrl((java.lang.String) variable);
        }
        else if (BR.displayName == variableId) {
            setDisplayName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvatarUrl(@Nullable java.lang.String AvatarUrl) {
        this.mAvatarUrl = AvatarUrl;
        synchronized(this) {
            // Set under the lock, so a bit set while executeBindings takes its snapshot is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.avatarUrl);
        super.requestRebind();
    }

    @Override
    public void setDisplayName(@Nullable java.lang.String DisplayName) {
        this.mDisplayName = DisplayName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.displayName);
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
            // Snapshot and clear happen together: a setter that runs during the pass sets a new
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String avatarUrl = mAvatarUrl;
        java.lang.String displayName = mDisplayName;

        // 0x7 covers avatarUrl, displayName and invalidate-all, because the avatar is loaded from
        // both strings. For example, setAvatarUrl alone gives 0x1, and 0x1 & 0x7 = 0x1, so the
        // avatar is reloaded.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewExtensionKt.loadImageAvatar(this.imgAvatar, avatarUrl, displayName, null, false, null, null, false, false, null);
        }

        // 0x6 leaves out avatarUrl: with 0x1 alone, 0x1 & 0x6 = 0, so the name text is not
        // rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdaptersKt.setTextView(this.tvDisplayName, displayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): avatarUrl
        flag 1 (0x2L): displayName
        flag 2 (0x4L): null
    flag mapping end*/
}
