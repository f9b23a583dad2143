/*
 * Binds one user into a forward-to-contact row, filling the avatar view, a name text view and the
 * txtTimeAgo text view. setItem stores the user, sets a dirty bit under the object lock and
 * requests a rebind. executeBindings later copies and clears the bits, reads the avatar, display
 * name and phone once, and pushes them into the views. Bit 0x1 means the item changed, and bit 0x2
 * means every view must be redrawn, which invalidateAll sets.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class ItemForwardAllContactBindingImpl extends ItemForwardAllContactBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives btnSend slot 4 of the bindings array, so mapBindings can find that button although no
     * expression binds it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnSend, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ItemForwardAllContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a five-slot array: slots 0 to 3 hold the
        // tagged views that have bound expressions, and slot 4 holds btnSend.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemForwardAllContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.imgUser.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.txtTimeAgo.setTag(null);
        this.viewMain.setTag(null);
        setRootTag(root);
        // Replaces the field's all-ones start value with only bit 0x2, so the first pass draws
        // every view.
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
            // Any bit still set, including the full-redraw bit before the first pass, means the
            // views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller knows this layout has no such variable.
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.user.NeUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribelia.lite.entity.ui.user.NeUser item) {
        this.mItem = item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; OR keeps bits from earlier calls that have not
            // been bound yet.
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
        // Copying and clearing under the lock lets a setter called during binding mark bits for
        // the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String item2GetDisplayAvatar = null;
        java.lang.String item1GetPhone = null;
        com.pribelia.lite.entity.ui.user.NeUser item = mItem;
        java.lang.String item0GetDisplayName = null;

        // Mask 0x3 fires on an item change or a full redraw. For example, after setItem the flags
        // are 0x1, and 0x1 & 0x3 is nonzero. With a null item all three values stay null and are
        // still pushed, which empties the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getGetDisplayAvatar()
                    item2GetDisplayAvatar = item.getGetDisplayAvatar();
                    // read item.getPhone()
                    item1GetPhone = item.getPhone();
                    // read item.getGetDisplayName()
                    item0GetDisplayName = item.getGetDisplayName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewExtensionKt.loadImageAvatar(this.imgUser, item2GetDisplayAvatar, item0GetDisplayName, null, false, null, null, false, false, null);
            BindingAdaptersKt.setTextView(this.mboundView2, item0GetDisplayName);
            // The phone number, not a time, is written into txtTimeAgo.
            BindingAdaptersKt.setTextView(this.txtTimeAgo, item1GetPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
