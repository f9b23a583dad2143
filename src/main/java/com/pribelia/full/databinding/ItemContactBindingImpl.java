/*
 * Applies a user and a divider switch to a contact row. setItem and setHasDivider each store their
 * value, OR a bit into mDirtyFlags and request a rebind. executeBindings then takes and clears the
 * bits under the lock and updates only the views tied to the bits it saw. Bit 0x4 stands for a
 * full invalidation and runs every block, and so does the all-ones starting value on the first
 * bind.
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
 * Contact row: avatar, name, online status, call buttons and divider.
 */
public class ItemContactBindingImpl extends ItemContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's number is its slot in the bindings array, and the constructor casts by these
        // numbers, so the two must stay in step.
        sViewsWithIds.put(R.id.imgAvatar, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.txtTimeAgo, 3);
        sViewsWithIds.put(R.id.imgVoiceCall, 4);
        sViewsWithIds.put(R.id.imgVideoCall, 5);
        sViewsWithIds.put(R.id.v_online_offline, 6);
        sViewsWithIds.put(R.id.viewLine, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root ConstraintLayout plus seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order; for example,
        // imgVideoCall is slot 5 but is passed second.
        super(bindingComponent, root, 0
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending item or divider bits; nothing
                // is lost, because 0x4 on its own runs both blocks of executeBindings.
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
        // Dispatches by BR id to the matching setter; any other id leaves the binding unchanged
        // and returns false.
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.user.NeUser) variable);
        }
        else if (BR.hasDivider == variableId) {
            setHasDivider((java.lang.Boolean) variable);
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
            // Bit 0x1 marks the item; executeBindings picks it up through its 0x5 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setHasDivider(@Nullable java.lang.Boolean HasDivider) {
        this.mHasDivider = HasDivider;
        synchronized(this) {
            // Bit 0x2 marks the divider and is matched only by the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasDivider);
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
            // Copying and zeroing in one locked step means that a setter running after this point
            // sets a fresh bit and is handled by its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.ui.user.NeUser item = mItem;
        java.lang.Boolean hasDivider = mHasDivider;

        // Runs when the item changed or on a full invalidation, since 0x5 is 0x1 | 0x4. With a
        // null item, every adapter below receives null.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExtensionKt.loadImageAvatar(this.imgAvatar, item != null ? item.getGetDisplayAvatar() : null, item != null ? item.getGetDisplayName() : null, null, false, null, null, false, false, null);
            BindingAdaptersKt.setTextView(this.tvName, item != null ? item.getGetDisplayName() : null);
            BindingAdaptersKt.setTextView(this.txtTimeAgo, item != null ? item.getGetStatusOnline() : null);
            // Passes false when there is no item or when its isOnline is null, because safeUnbox
            // turns null into false.
            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.vOnlineOffline, item != null && ViewDataBinding.safeUnbox(item.isOnline()));
        }

        // 0x6 is 0x2 | 0x4. For example, setHasDivider(true) leaves dirtyFlags at 0x2, which fails
        // the 0x5 test and passes this one, so only the line is touched.
        if ((dirtyFlags & 0x6L) != 0) {
            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.viewLine, ViewDataBinding.safeUnbox(hasDivider));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): hasDivider
        flag 2 (0x4L): null
    flag mapping end*/
}
