/*
 * Binds the add-contact dialog. It finds each view once at construction, then pushes the NeUser
 * item's avatar and display name into the avatar view. Changes are tracked in a bitmask,
 * mDirtyFlags, guarded by the instance lock. setItem and invalidateAll set bits and ask for a
 * rebind, and executeBindings takes and clears the mask before reading the item. Only tvAvatar
 * receives data; every other view is just exposed as a field.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class ViewAddContactDialogBindingImpl extends ViewAddContactDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is the root
        // and slot 1 is the avatar; both are found by tag rather than id, so the slots listed here
        // start at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.ic_close, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.leftGuideline, 5);
        sViewsWithIds.put(R.id.rightGuideline, 6);
        sViewsWithIds.put(R.id.txtName, 7);
        sViewsWithIds.put(R.id.imgClear, 8);
        sViewsWithIds.put(R.id.textView2, 9);
        sViewsWithIds.put(R.id.viewName, 10);
        sViewsWithIds.put(R.id.lineDivider, 11);
        sViewsWithIds.put(R.id.tvPhoneTitle, 12);
        sViewsWithIds.put(R.id.tv_phone, 13);
        sViewsWithIds.put(R.id.imgClear_phone, 14);
        sViewsWithIds.put(R.id.view_phone, 15);
        sViewsWithIds.put(R.id.tv_done, 16);
        sViewsWithIds.put(R.id.progressLoading, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewAddContactDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewAddContactDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because no observable object is watched. The casts must follow
        // the parent constructor's parameter order, not the slot numbers.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.view.View) bindings[11]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to locate the root and the avatar, which leaves
        // the view tags free for other uses.
        this.tvAvatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh with no variable attached. Since
                // executeBindings tests the mask 0x3, this bit alone is enough to run the avatar
                // binding.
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
        // Returns false for any id other than BR.item, so a caller can tell the variable isn't
        // part of this layout.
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
        // The field is written before the dirty bit is set under the lock. A binding pass that
        // later sees bit 0x1 therefore also sees the new item. requestRebind then schedules the
        // pass rather than running it here.
        this.mItem = Item;
        synchronized(this) {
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
            // Snapshots and clears the flags under the lock. A setItem that arrives mid-pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.ui.user.NeUser item = mItem;
        java.lang.String itemGetDisplayAvatar = null;
        java.lang.String itemGetDisplayName = null;

        // After setItem alone the flags are 0x1, and 0x1 & 0x3 is 1. After invalidateAll they are
        // 0x2, and 0x2 & 0x3 is 2. Both results are non-zero, so the avatar is rebound in either
        // case.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getDisplayAvatar
                    itemGetDisplayAvatar = item.getGetDisplayAvatar();
                    // read item.getDisplayName
                    itemGetDisplayName = item.getGetDisplayName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the avatar source and the display name vary; every other argument is a fixed
            // literal, so no other item data reaches this view.
            com.pribelia.full.databinding.ViewExtensionKt.loadImageAvatar(this.tvAvatar, itemGetDisplayAvatar, itemGetDisplayName, null, false, null, null, false, false, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
