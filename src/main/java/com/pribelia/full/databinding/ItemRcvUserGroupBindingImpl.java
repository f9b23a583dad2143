/*
 * Binds one user row: it takes a user object and a divider flag, then pushes the user's avatar,
 * display name, online status text and online indicator, plus the divider's visibility, into views
 * captured once at construction. Each setter stores its value, sets its dirty bit under the object
 * lock and requests a rebind. executeBindings later takes and clears those bits and updates only
 * the views whose inputs changed. A token variable is accepted but kept without marking anything
 * dirty.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class ItemRcvUserGroupBindingImpl extends ItemRcvUserGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id and put into array slots 6 to 10;
        // slots 0 to 5 are filled from views that carry binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_user_avatar, 6);
        sViewsWithIds.put(R.id.layoutItem, 7);
        sViewsWithIds.put(R.id.tvOwner, 8);
        sViewsWithIds.put(R.id.btn_checkbox, 9);
        sViewsWithIds.put(R.id.iv_check, 10);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView textName;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView textStatus;
    @NonNull
    private final android.view.View viewDivider;

    public ItemRcvUserGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10, cover the highest index used in sViewsWithIds; the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemRcvUserGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the eight publicly exposed views to the base class; 0 local observable fields
        // means no observed objects, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Each bound view's tag is cleared once the view has been captured.
        this.ivAvatar.setTag(null);
        this.textName = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.textName.setTag(null);
        this.textStatus = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.textStatus.setTag(null);
        this.viewDivider = (android.view.View) bindings[5];
        this.viewDivider.setTag(null);
        this.parentItem.setTag(null);
        this.vOnlineOffline.setTag(null);
        // Registers this binding on the root under the library's dataBinding key, so it can be
        // fetched from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves only the invalidate-all bit 0x8 set, which both masks in executeBindings include,
        // so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 already covers the work of every other
                // bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one from a setter whose rebind has not yet run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only for the three known ids; an unknown id returns false so the caller can
        // tell the variable is not in this layout.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.user.NeUser) variable);
        }
        else if (BR.token == variableId) {
            // token is stored directly, with no dirty bit and no rebind; executeBindings never
            // reads it.
            mToken = (java.lang.String) variable;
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
            // Bit 0x1 reaches the avatar, both text views and the online indicator through mask
            // 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setHasDivider(@Nullable java.lang.Boolean HasDivider) {
        this.mHasDivider = HasDivider;
        synchronized(this) {
            // Bit 0x4 reaches only the divider, through mask 0xc; for example flags 0x4 give 0x4 &
            // 0x9 = 0, so the user views are left untouched.
            mDirtyFlags |= 0x4L;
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
            // Reads and clears the flags under the lock, so a setter running during this pass
            // marks its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetDisplayAvatar = null;
        boolean hasDividerBoolean = false;
        com.pribelia.lite.entity.ui.user.NeUser Item = mItem;
        java.lang.String itemGetDisplayName = null;
        java.lang.Boolean itemIsOnline = null;
        java.lang.String itemGetStatusOnline = null;
        java.lang.Boolean hasDivider = mHasDivider;
        boolean itemIsOnlineBoolean = false;

        // 0x9 is item (0x1) or invalidate-all (0x8); after setItem alone the flags are 0x1, so 0x1
        // & 0x9 = 1 runs this block while 0x1 & 0xc = 0 skips the divider.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null item leaves every string and isOnline null, and safeUnbox turns that null
                // into false, so the views are bound with nulls and false instead of throwing.
                if (Item != null) {
                    // read Item.getDisplayAvatar
                    itemGetDisplayAvatar = Item.getGetDisplayAvatar();
                    // read Item.getDisplayName
                    itemGetDisplayName = Item.getGetDisplayName();
                    // read Item.isOnline()
                    itemIsOnline = Item.isOnline();
                    // read Item.getStatusOnline
                    itemGetStatusOnline = Item.getGetStatusOnline();
                }


                // read safeUnbox(Item.isOnline())
                itemIsOnlineBoolean = ViewDataBinding.safeUnbox(itemIsOnline);
        }
        // 0xc is hasDivider (0x4) or invalidate-all (0x8); a null hasDivider unboxes to false.
        if ((dirtyFlags & 0xcL) != 0) {



                // read safeUnbox(hasDivider)
                hasDividerBoolean = ViewDataBinding.safeUnbox(hasDivider);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // Only the avatar URL and display name vary here; every other argument is a fixed null
            // or false.
            ViewExtensionKt.loadImageAvatar(this.ivAvatar, itemGetDisplayAvatar, itemGetDisplayName, null, false, null, null, false, false, null);
            BindingAdaptersKt.setTextView(this.textName, itemGetDisplayName);
            BindingAdaptersKt.setTextView(this.textStatus, itemGetStatusOnline);
            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.vOnlineOffline, itemIsOnlineBoolean);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.viewDivider, hasDividerBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 2 (0x4L): hasDivider
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
