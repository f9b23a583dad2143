/*
 * Binds one mention row by finding its root layout, avatar view and name label once, then
 * reloading the avatar from the current user, theme color and mention-all flag. Each setter stores
 * its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits, and reloads the avatar when any of them is set. The flag word is only read or
 * written inside synchronized(this) blocks, so a setter and a bind pass never interleave on it.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class ItemRcvMentionBindingImpl extends ItemRcvMentionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the name label is looked up by resource id, and it goes into slot 2; mapBindings
        // fills slot 0 (root) and slot 1 (avatar) from the layout's binding tags.
        sViewsWithIds.put(R.id.tvMentionName, 2);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ItemRcvMentionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 3 views, indexed exactly as the
        // casts in the private constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRcvMentionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The views are now held in fields, so the tags mapBindings used to find them are cleared.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first bind pass load the avatar even if no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate bit; on its own it passes the 0x17 test in
                // executeBindings, so a full rebind reloads the avatar from whatever values are
                // stored.
                mDirtyFlags = 0x10L;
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
        // An unknown id returns false so the caller knows the variable is not part of this layout;
        // a value of the wrong type fails with ClassCastException at the cast.
        if (BR.themeColor == variableId) {
            setThemeColor((java.lang.Integer) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.user.NeUser) variable);
        }
        else if (BR.isMentionAll == variableId) {
            setIsMentionAll((java.lang.Boolean) variable);
        }
        else if (BR.token == variableId) {
            // the token is stored without marking the binding dirty
            mToken = (java.lang.String) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeColor(@Nullable java.lang.Integer ThemeColor) {
        this.mThemeColor = ThemeColor;
        synchronized(this) {
            // OR-ing keeps bits that earlier setters set and that are not bound yet; e.g. setItem
            // then setThemeColor leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.themeColor);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.pribelia.lite.entity.ui.user.NeUser Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setIsMentionAll(@Nullable java.lang.Boolean IsMentionAll) {
        this.mIsMentionAll = IsMentionAll;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isMentionAll);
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
            // The flags are copied and zeroed in one locked step, so a setter running during the
            // bind sets a fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetDisplayAvatar = null;
        java.lang.String itemGetDisplayName = null;
        boolean safeUnboxIsMentionAll = false;
        java.lang.Integer themeColor = mThemeColor;
        com.pribelia.lite.entity.ui.user.NeUser item = mItem;
        java.lang.Boolean isMentionAll = mIsMentionAll;

        // 0x17 covers themeColor, item, isMentionAll and the invalidate bit; e.g. a lone
        // setThemeColor gives 0x1 & 0x17 = 0x1, yet all three values are re-read.
        if ((dirtyFlags & 0x17L) != 0) {
            // With a null item both strings stay null, and they are still passed to the avatar
            // load.
            if (item != null) {
                // read item.getDisplayAvatar
                itemGetDisplayAvatar = item.getGetDisplayAvatar();
                // read item.getDisplayName
                itemGetDisplayName = item.getGetDisplayName();
            }
            // safeUnbox turns a null Boolean into false.
            safeUnboxIsMentionAll = safeUnbox(isMentionAll);
        }

        // Same mask as the block above, so the avatar is loaded exactly when the values were just
        // read.
        if ((dirtyFlags & 0x17L) != 0) {
            // Argument positions matter: avatar and name come first, the mention-all flag is
            // eighth and the possibly-null theme color ninth; the other slots get fixed values.
            ViewExtensionKt.loadImageAvatar(this.ivAvatar, itemGetDisplayAvatar
                , itemGetDisplayName
                , null
                , false
                , null
                , null
                , false
                , safeUnboxIsMentionAll
                , themeColor
            );
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): themeColor
        flag 1 (0x2L): item
        flag 2 (0x4L): isMentionAll
        flag 4 (0x10L): null
    flag mapping end*/
}
