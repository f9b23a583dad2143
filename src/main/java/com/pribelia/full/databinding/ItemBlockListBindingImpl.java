/*
 * Binds one row of the blocked-user list: an avatar, a name text and an unblock button placed
 * against three guidelines. The static table maps six ids to slots 1 to 6, and the
 * ConstraintLayout root is slot 0. setItem stores a BlockedItem, sets dirty bit 0x1, notifies
 * observers of BR.item and requests a rebind. executeBindings then takes and clears the bits under
 * the lock, and if the item bit or the full-rebind bit is set it loads the user's avatar and
 * writes the display name. A null item sends null to both views.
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
 * Blocked user row: the user's avatar and name and the unblock button.
 */
public class ItemBlockListBindingImpl extends ItemBlockListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftGuideline, 1);
        sViewsWithIds.put(R.id.leftAvatarGuideline, 2);
        sViewsWithIds.put(R.id.rightGuideline, 3);
        sViewsWithIds.put(R.id.imgAvatar, 4);
        sViewsWithIds.put(R.id.appCompatTextView2, 5);
        sViewsWithIds.put(R.id.btn_unlock, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBlockListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBlockListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The name text (slot 5) and the unblock button (slot 6) come first, as the superclass
        // parameter order requires. The guidelines come last in the order 2, 1, 3.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Because executeBindings tests 0x3, this bit alone is
                // enough to redraw the row from the current item.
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
        // Only BR.item is accepted. Other ids return false. A value that is not a BlockedItem
        // makes the cast throw ClassCastException.
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.BlockedItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribelia.lite.entity.ui.BlockedItem Item) {
        this.mItem = Item;
        // The lock pairs with the snapshot in executeBindings, so a bit set here is either taken
        // by a running pass or left for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding that item changed. requestRebind
        // then schedules the pass that copies it to the views.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setItem arriving after the copy
        // sets 0x1 again and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read after the lock is released, so the pass uses the latest item even if it
        // was set after the flags were taken.
        com.pribelia.lite.entity.ui.BlockedItem item = mItem;

        // The mask 0x3 covers both the item bit and the full-rebind bit. After construction the
        // flags are 0x2, and a following setItem makes them 0x3. 0x3 & 0x3 = 3, so the views are
        // bound, while flags of 0 skip all work.
        if ((dirtyFlags & 0x3L) != 0) {
            // The display name is passed both to the avatar loader and to the text view. With a
            // null item, both get null instead of a user's values.
            ViewExtensionKt.loadImageAvatar(this.imgAvatar, item != null ? item.getGetUser().getGetDisplayAvatar() : null, item != null ? item.getGetUser().getGetDisplayName() : null, null, false, null, null, false, false, null);
            BindingAdaptersKt.setTextView(this.appCompatTextView2, item != null ? item.getGetUser().getGetDisplayName() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
