/*
 * Connects the invite popup layout to its views and pushes the name and phone strings into them.
 * The constructor fills the parent's fields from the slots that mapBindings returns and then
 * invalidates everything. setName and setPhone each store a value, raise their own dirty bit and
 * request a rebind. executeBindings copies and clears the bits and runs only the blocks whose
 * masks match. The name drives both the avatar and the name text, and the phone drives only the
 * phone text.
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
 * Invite popup for a contact who is not a user: name, phone and invite button.
 */
public class ViewInviteFriendPopupBindingImpl extends ViewInviteFriendPopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the casts in the private constructor. Slot 0 is the
        // root LinearLayout.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgAvatar, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvPhone, 4);
        sViewsWithIds.put(R.id.textView5, 5);
        sViewsWithIds.put(R.id.tv_invite, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewInviteFriendPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewInviteFriendPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order: avatar, textView5, toolbar, invite,
        // name, phone.
        super(bindingComponent, root, 0
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.pribelia.full.widget.toolbar.CoreToolBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks, so the first pass writes the avatar, the name and
                // the phone even if nothing was set. Unset values go through as null.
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
        // Dispatches by id to the typed setter. Unknown ids return false, and a value of the wrong
        // type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.pribelia.full.ui.main.contact.ContactViewModel) variable);
        }
        else if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else if (BR.phone == variableId) {
            setPhone((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pribelia.full.ui.main.contact.ContactViewModel ViewModel) {
        // Only stored. No bit is raised because no expression reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setName(@Nullable java.lang.String Name) {
        // Raises bit 0x2, which lies inside mask 0xa, so the next pass reloads the avatar and the
        // name text but leaves the phone text alone.
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void setPhone(@Nullable java.lang.String Phone) {
        // Raises bit 0x4, which lies inside mask 0xc, so only the phone text is rewritten.
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.phone);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under one lock keeps a setter that runs after this block
        // from being lost, because it raises its bit again and requests another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.String phone = mPhone;

        // Example: after setName alone the flags are 0x2. 0x2 & 0xa = 0x2 runs this block, and 0x2
        // & 0xc = 0 skips the phone block.
        if ((dirtyFlags & 0xaL) != 0) {
            // The name is passed as the second argument and every other argument is null or false.
            // What the avatar shows is decided inside loadImageAvatar.
            ViewExtensionKt.loadImageAvatar(this.imgAvatar, null, name, null, false, null, null, false, false, null);
            BindingAdaptersKt.setTextView(this.tvName, name);
        }

        // 0xc is 0x4 | 0x8, so this runs on a phone change or a full invalidate.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdaptersKt.setTextView(this.tvPhone, phone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): name
        flag 2 (0x4L): phone
        flag 3 (0x8L): null
    flag mapping end*/
}
