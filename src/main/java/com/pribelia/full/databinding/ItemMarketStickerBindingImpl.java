/*
 * Updates the sticker row from two variables with a three-bit mask: 0x1 for the item, 0x2 for the
 * download flag and 0x4 for a full rebind. Each setter stores its value, sets its bit and
 * schedules a rebind. executeBindings snapshots and clears the mask, then runs only the blocks
 * whose masks intersect it. The constructor maps a five-slot array and invalidates, so the first
 * pass sets everything.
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
 * Sticker set row of the store: thumbnail, name and download state.
 */
public class ItemMarketStickerBindingImpl extends ItemMarketStickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivDownloadSticker, 1);
        sViewsWithIds.put(R.id.tvDownloadStickerName, 2);
        sViewsWithIds.put(R.id.btnDownloadSticker, 3);
        sViewsWithIds.put(R.id.ivDownloaded, 4);
    }

    public ItemMarketStickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMarketStickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the parentDownLoad field, which is the root; that is why its tag is
        // cleared here and no separate root field is kept.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.parentDownLoad.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and is part of both masks in executeBindings, so the
                // first pass updates the name and both visibilities.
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
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.database.sticker.StickerEntity) variable);
        }
        else if (BR.isDownloaded == variableId) {
            setIsDownloaded((java.lang.Boolean) variable);
        }
        else {
            // Ids other than item and isDownloaded return false; a value of the wrong type for
            // either id throws ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribelia.lite.entity.database.sticker.StickerEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setIsDownloaded(@Nullable java.lang.Boolean IsDownloaded) {
        this.mIsDownloaded = IsDownloaded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isDownloaded);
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
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.database.sticker.StickerEntity item = mItem;
        java.lang.Boolean isDownloaded = mIsDownloaded;

        // 0x5 is the item bit plus the full-rebind bit. setIsDownloaded alone leaves the mask at
        // 0x2, and 0x2 & 0x5 is 0, so the name text is not set again.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdaptersKt.setTextView(this.tvDownloadStickerName, item != null ? item.getName() : null);
        }

        // 0x6 is the isDownloaded bit plus the full-rebind bit. For example, setItem alone gives
        // 0x1 & 0x6 = 0, so the visibilities stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Boolean into false, so with no download state the first call
            // gets false and the second gets true. The two views always receive opposite values.
            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.ivDownloaded, ViewDataBinding.safeUnbox(isDownloaded));
            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.btnDownloadSticker, !ViewDataBinding.safeUnbox(isDownloaded));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): isDownloaded
        flag 2 (0x4L): null
    flag mapping end*/
}
