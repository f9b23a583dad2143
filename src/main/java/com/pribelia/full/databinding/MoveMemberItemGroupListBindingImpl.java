/*
 * Renders a group row. The constructor maps the root and three id views into slots, and setNeGroup
 * records the group and marks it dirty. executeBindings later pushes the group's display avatar
 * and name into the avatar view and the name text. Dirty bits are read and cleared under the
 * instance lock, so a set that arrives during binding is kept for the next pass.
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
 * Group row of the move-members dialog: avatar, name and member count.
 */
public class MoveMemberItemGroupListBindingImpl extends MoveMemberItemGroupListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.tvGroupName, 2);
        sViewsWithIds.put(R.id.tvMembers, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MoveMemberItemGroupListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at slot 0 and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MoveMemberItemGroupListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, and the 0x3 mask in executeBindings includes it,
                // so the first pass draws the row even when no group has been set.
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
        if (BR.neGroup == variableId) {
            setNeGroup((com.pribelia.lite.entity.ui.group.NeGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNeGroup(@Nullable com.pribelia.lite.entity.ui.group.NeGroup NeGroup) {
        this.mNeGroup = NeGroup;
        // OR-ing keeps any pending 0x2 left by an earlier invalidateAll.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the neGroup property before the rebind is scheduled.
        notifyPropertyChanged(BR.neGroup);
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
            // The snapshot and the clear happen together: a setNeGroup after this block sets 0x1
            // again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.ui.group.NeGroup neGroup = mNeGroup;

        // Example: after setNeGroup alone the flags are 0x1, and 0x1 & 0x3 is 1, so both views
        // update; when the flags are 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null group passes a null avatar and name, so the row overwrites the previous
            // group's content; tvMembers is not written here.
            ViewExtensionKt.loadImageAvatar(this.ivAvatar, neGroup != null ? neGroup.getGetDisplayAvatar() : null, neGroup != null ? neGroup.getGetDisplayName() : null, null, false, null, null, false, false, null);
            BindingAdaptersKt.setTextView(this.tvGroupName, neGroup != null ? neGroup.getGetDisplayName() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): neGroup
        flag 1 (0x2L): null
    flag mapping end*/
}
