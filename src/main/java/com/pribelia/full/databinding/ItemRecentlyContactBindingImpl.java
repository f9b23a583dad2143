/*
 * Binds a recent contact entry: from a user it loads the avatar and sets the display name text.
 * setItem stores the user, sets bit 0x1 and requests a rebind. executeBindings takes and clears
 * the bits and, when the item bit or the invalidate-all bit 0x2 is set, reads both values and
 * passes them to the avatar loader and the text view.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.BR;

public final class ItemRecentlyContactBindingImpl extends ItemRecentlyContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view comes from a binding tag, with the root at slot 0, the avatar at 1 and the
        // name at 2, so no id lookup is needed.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView textName;

    public ItemRecentlyContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots match the three tagged views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRecentlyContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
        );
        this.avatarImageView.setTag(null);
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.textName = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.textName.setTag(null);
        // Registers this binding on the root under the library's dataBinding key, so it can be
        // fetched from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Bit 0x2 alone makes the first pass run with whatever item is set, possibly null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Bit 0x1 passes mask 0x3, so the next pass reloads both the avatar and the name.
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
            // Takes and clears the flags under the lock, so a setItem made during this pass
            // schedules its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetDisplayAvatar = null;
        com.pribelia.lite.entity.ui.user.NeUser Item = mItem;
        java.lang.String itemGetDisplayName = null;

        // 0x3 covers item (0x1) and invalidate-all (0x2); a setItem after construction leaves
        // flags 0x1, and 0x1 & 0x3 = 1 still runs this block.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null and are passed on as null.
                if (Item != null) {
                    // read Item.getDisplayAvatar
                    itemGetDisplayAvatar = Item.getGetDisplayAvatar();
                    // read Item.getDisplayName
                    itemGetDisplayName = Item.getGetDisplayName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The display name goes to the avatar loader as well as to the text view.
            ViewExtensionKt.loadImageAvatar(this.avatarImageView, itemGetDisplayAvatar, itemGetDisplayName, null, false, null, null, false, false, null);
            BindingAdaptersKt.setTextView(this.textName, itemGetDisplayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
