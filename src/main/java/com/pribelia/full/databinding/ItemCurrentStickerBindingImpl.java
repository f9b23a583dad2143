/*
 * Binds a sticker set row to its category. The constructor maps six slots, with the SwipeLayout
 * itself in slot 0 as the root, passes all of them to the base class, and tags the root. setItem
 * stores the category, ORs in bit 0x1 and requests a rebind. executeBindings clears the flags
 * under the lock and writes only the name text; the image, the drag handle, the remove icon and
 * the delete action are never written here.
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
 * Row of one of the user's sticker sets, swipeable to delete.
 */
public class ItemCurrentStickerBindingImpl extends ItemCurrentStickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow these puts; slot 0 is the root SwipeLayout, which needs no entry.
        sViewsWithIds.put(R.id.ivDragDrop, 1);
        sViewsWithIds.put(R.id.ivSticker, 2);
        sViewsWithIds.put(R.id.tvStickerName, 3);
        sViewsWithIds.put(R.id.ivRemoveItem, 4);
        sViewsWithIds.put(R.id.actionDelete, 5);
    }

    public ItemCurrentStickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCurrentStickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to SwipeLayout because the root is the swipe container; the other casts
        // follow base-constructor order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.pribelia.full.widget.swipe_layout.SwipeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // No private root field is needed, since the root is the public swipeLayout; its layout
        // tag is cleared before setRootTag marks it.
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full invalidation; it still satisfies the 0x3 test, so the name is
                // rewritten even when a pending 0x1 is overwritten.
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
        // Only BR.item is accepted; other ids return false and leave mItem untouched.
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.NeCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribelia.lite.entity.ui.NeCategory Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks a changed category for the next executeBindings.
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
            // The flags are taken and zeroed in one locked step, so a later setItem schedules its
            // own pass.
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.ui.NeCategory item = mItem;

        // 0x3 is 0x1 | 0x2, so either a new category or an invalidation rewrites the name. A null
        // category passes null to setTextView.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdaptersKt.setTextView(this.tvStickerName, item != null ? item.getName() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
