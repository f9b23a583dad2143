/*
 * Binds a new-member row that shows one user's avatar beside a close image. setItem stores the
 * user, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes
 * and clears both bits under the lock and, if either was set, reloads the avatar from the user's
 * display avatar and name. The close image is only looked up here and gets no bound values.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class ItemRcvNewMemberBindingImpl extends ItemRcvNewMemberBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The close image is found by resource id and placed in slot 2; the root and avatar fill
        // slots 0 and 1 from binding tags.
        sViewsWithIds.put(R.id.iv_close, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemRcvNewMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRcvNewMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (close image) is passed before slot 1 (avatar) to match the superclass parameter
        // order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
            );
        this.ivMemberAvatar.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own passes the 0x3 mask, which forces a reload with the current item.
                mDirtyFlags = 0x2L;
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
        // Only the item id is accepted; any other id returns false.
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.user.NeUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribelia.lite.entity.ui.user.NeUser Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR-ing keeps a pending invalidate bit; e.g. 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            dirtyFlags = mDirtyFlags;
            // Copy-then-clear under the lock means a setItem that arrives mid-bind sets its bit
            // again and requests a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.ui.user.NeUser item = mItem;
        java.lang.String itemGetDisplayAvatar = null;
        java.lang.String itemGetDisplayName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item both strings stay null, and the avatar is still loaded with them.
            if (item != null) {
                // read item.getDisplayAvatar
                itemGetDisplayAvatar = item.getGetDisplayAvatar();
            }
            if (item != null) {
                // read item.getDisplayName
                itemGetDisplayName = item.getGetDisplayName();
            }
            // Tests the same mask that is already known true here, so the load always runs inside
            // this block.
            if ((dirtyFlags & 0x3L) != 0) {
                // Only the first two arguments vary; the mention-all flag is false and the theme
                // color null on every call.
                ViewExtensionKt.loadImageAvatar(this.ivMemberAvatar, itemGetDisplayAvatar
                    , itemGetDisplayName
                    , null
                    , false
                    , null
                    , null
                    , false
                    , false
                    , null
                );
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
