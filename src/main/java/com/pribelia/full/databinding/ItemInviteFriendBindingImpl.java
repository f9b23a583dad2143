/*
 * Binds a user and a divider flag into an invite-friend row. setItem sets bit 0x1 and
 * setHasDivider sets bit 0x2, each under the object lock, and both schedule a rebind; 0x4 is the
 * full redraw. executeBindings copies and clears the bits, then updates only the views whose mask
 * matches: 0x5 for the user's name, avatar, phone and online marker, and 0x6 for the divider view.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class ItemInviteFriendBindingImpl extends ItemInviteFriendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The checkbox container and the check icon have ids but no expressions, so they take
        // slots 6 and 7.
        sViewsWithIds.put(R.id.btn_checkbox, 6);
        sViewsWithIds.put(R.id.iv_check, 7);
    }
    // views
    @NonNull
    private final android.view.View mboundView5;

    public ItemInviteFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills an eight-slot array: slots 0 to 5 hold the tagged bound views and slots 6 and 7
        // hold the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemInviteFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.appCompatTextView3.setTag(null);
        this.consLayoutMain.setTag(null);
        this.imgAvatar.setTag(null);
        // Slot 5 is a plain view whose visibility follows hasDivider.
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.txtPhone.setTag(null);
        this.vOnlineOffline.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with only 0x4, so the first pass touches every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for ids this row does not use.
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
    public void setItem(@Nullable com.pribelia.lite.entity.ui.user.NeUser item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setHasDivider(@Nullable Boolean hasDivider) {
        this.mHasDivider = hasDivider;
        synchronized(this) {
            // Setting the divider flag alone leaves the item bit clear, so the name, avatar and
            // phone are not re-read.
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
        // The copy is taken under the same lock that setters use, so bits set mid-pass wait for
        // the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.ui.user.NeUser item = mItem;
        boolean itemIsOnline = false;
        java.lang.String itemGetDisplayName = null;
        java.lang.Boolean itemOnline = null;
        java.lang.String itemGetDisplayAvatar = null;
        java.lang.Boolean hasDivider = mHasDivider;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasDivider = false;
        java.lang.String itemGetPhone = null;

        // 0x5 means the item changed or a full redraw. For example, with flags 0x2 from
        // setHasDivider, 0x2 & 0x5 is 0 and the user views stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, all values stay null and the online flag unboxes to false,
                // which hides the marker.
                if (item != null) {
                    // read item.getGetDisplayName()
                    itemGetDisplayName = item.getGetDisplayName();
                    // read item.isOnline()
                    itemOnline = item.isOnline();
                    // read item.getGetDisplayAvatar()
                    itemGetDisplayAvatar = item.getGetDisplayAvatar();
                    // read item.getGetPhone()
                    itemGetPhone = item.getGetPhone();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(itemOnline)
                itemIsOnline = androidx.databinding.ViewDataBinding.safeUnbox(itemOnline);
        }
        // With flags 0x2, 0x2 & 0x6 is nonzero, so only the divider is recomputed; null unboxes to
        // false.
        if ((dirtyFlags & 0x6L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(hasDivider)
                androidxDatabindingViewDataBindingSafeUnboxHasDivider = androidx.databinding.ViewDataBinding.safeUnbox(hasDivider);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdaptersKt.setTextView(this.appCompatTextView3, itemGetDisplayName);
            ViewExtensionKt.loadImageAvatar(this.imgAvatar, itemGetDisplayAvatar, itemGetDisplayName, null, false, null, null, false, false, null);
            BindingAdaptersKt.setTextView(this.txtPhone, itemGetPhone);
            // The online marker is gone unless isOnline returned true.
            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.vOnlineOffline, itemIsOnline);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The divider is visible only for an explicit true.
            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxHasDivider);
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
