/*
 * Binds a user row for a message list: from a user object it loads the avatar, sets the display
 * name, writes the online status text into the time view and shows or hides the online indicator.
 * setItem stores the user, sets bit 0x1 and requests a rebind. executeBindings takes and clears
 * the bits and updates those four views when the item bit or the invalidate-all bit is set. The
 * call icons, call action row, item layout and divider are looked up but not bound, and the
 * divider flag and token are stored without triggering a rebind.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class ItemRcvUserMessageBindingImpl extends ItemRcvUserMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These five views have no binding expressions, so they are found by id and placed in
        // slots 5 to 9; slots 0 to 4 are filled from views that carry binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutItem, 5);
        sViewsWithIds.put(R.id.ll_call_action, 6);
        sViewsWithIds.put(R.id.imgVoiceCall, 7);
        sViewsWithIds.put(R.id.imgVideoCall, 8);
        sViewsWithIds.put(R.id.v_user_divider, 9);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView textName;

    public ItemRcvUserMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9, the highest being the divider at 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemRcvUserMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[9]
            );
        // Each view captured through a binding tag has its tag cleared.
        this.imgAvatar.setTag(null);
        this.itemRoot.setTag(null);
        this.textName = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.textName.setTag(null);
        this.txtTimeAgo.setTag(null);
        this.vOnlineOffline.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets only bit 0x8, so the first pass fills every bound view even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            // 0x1 is one half of mask 0x9, so this bit alone rebinds all four user views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setHasDivider(@Nullable java.lang.Boolean HasDivider) {
        // Only stores the value: no dirty bit, no property notification and no rebind, and
        // executeBindings does not read it, so this binding never changes the divider view.
        this.mHasDivider = HasDivider;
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
        java.lang.Boolean itemIsOnline = null;
        java.lang.String itemGetStatusOnline = null;
        boolean itemIsOnlineBoolean = false;

        // 0x9 is item (0x1) or invalidate-all (0x8); flags 0x8 after construction give 0x8 & 0x9 =
        // 8, so this block runs even with a null item.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null item leaves all strings and isOnline null; safeUnbox then gives false for
                // the online indicator.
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
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            ViewExtensionKt.loadImageAvatar(this.imgAvatar, itemGetDisplayAvatar, itemGetDisplayName, null, false, null, null, false, false, null);
            BindingAdaptersKt.setTextView(this.textName, itemGetDisplayName);
            // The time view receives the online status text, not a separate time value.
            BindingAdaptersKt.setTextView(this.txtTimeAgo, itemGetStatusOnline);
            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.vOnlineOffline, itemIsOnlineBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
