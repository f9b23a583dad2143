/*
 * Implements the file-gallery row binding: setItem stores the media item, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings then passes the item to two helpers that fill the
 * description and the name text. The constructor maps four views, clears their binding tags,
 * registers itself on the root and invalidates everything, so the first pass fills both texts even
 * when no item is set. The icon view is only referenced and is never bound here.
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

public final class ItemRcvFileGalleryBindingImpl extends ItemRcvFileGalleryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon is found by id into slot 3; the root container and the two texts occupy tagged
        // slots 0 to 2.
        sViewsWithIds.put(R.id.iv_item_file, 3);
    }

    /**
     * Pending-change bits as in the flag mapping: 0x1 for the item and 0x2 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemRcvFileGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRcvFileGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root RelativeLayout, slot 1 the name text and slot 2 the description text.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rlItemFile.setTag(null);
        this.tvItemFileDescription.setTag(null);
        this.tvItemFileName.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh bit, which executeBindings treats like an item change.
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
        // BR.item is the only variable this layout accepts; any other id returns false.
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.media.NeMedia) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribelia.lite.entity.ui.media.NeMedia Item) {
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
            // The flags are taken and zeroed under the lock so a concurrent setItem is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.ui.media.NeMedia item = mItem;

        // Mask 0x3 covers item and refresh, so a null item is also passed through and the helpers
        // decide what to show.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.fileInfo(this.tvItemFileDescription, item);
            BindingAdaptersKt.fileName(this.tvItemFileName, item);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
