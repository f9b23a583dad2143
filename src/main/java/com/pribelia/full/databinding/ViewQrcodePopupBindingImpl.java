/*
 * Binds the group QR popup. It maps the views and, whenever the group changes, reloads the avatar
 * from the group's display avatar and name. setNeGroup stores the group, sets bit 1 and asks for a
 * rebind. executeBindings then takes and clears the flags under the lock, and reloads the avatar
 * if bit 1 or the full-rebind bit 2 is set. The chat view model is stored, but no binding reads
 * it.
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
 * Group QR code popup: group avatar and name, the code, share and reset.
 */
public class ViewQrcodePopupBindingImpl extends ViewQrcodePopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so only the views with ids are mapped.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, main, so the mapped ids start at 1.
        sViewsWithIds.put(R.id.ic_close, 1);
        sViewsWithIds.put(R.id.tv_qr_code_title, 2);
        sViewsWithIds.put(R.id.fl_qrcode, 3);
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(R.id.tvGroupName, 5);
        sViewsWithIds.put(R.id.iv_qrcode, 6);
        sViewsWithIds.put(R.id.tv_share, 7);
        sViewsWithIds.put(R.id.tv_reset_qr_code, 8);
    }

    public ViewQrcodePopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewQrcodePopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is bindings[0] and is also the base field main, so no separate root field is
        // kept and its tag is cleared through main.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 asks for a full rebind. The first pass therefore loads the avatar even
                // when no group has been set yet.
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
        // Each variable id is routed to its typed setter. An object of the wrong type fails the
        // cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.pribelia.full.ui.main.chat.ChatViewModel) variable);
        }
        else if (BR.neGroup == variableId) {
            setNeGroup((com.pribelia.lite.entity.ui.group.NeGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pribelia.full.ui.main.chat.ChatViewModel ViewModel) {
        // The view model is only stored. No bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setNeGroup(@Nullable com.pribelia.lite.entity.ui.group.NeGroup NeGroup) {
        // Bit 1 marks the group as changed. notifyPropertyChanged tells the listeners on this
        // binding, and requestRebind schedules executeBindings.
        this.mNeGroup = NeGroup;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.neGroup);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. A setter that runs during the pass sets
        // bits for the next pass instead of having them wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mNeGroup is read once, so both getters below use the same group even if the setter runs
        // meanwhile.
        com.pribelia.lite.entity.ui.group.NeGroup neGroup = mNeGroup;

        // 0x6 is bit 1 (neGroup) or bit 2 (full rebind). For example, after setNeGroup the flags
        // are 0x2, and 0x2 & 0x6 is not 0, so the avatar reloads. Flags of 0x1 alone would give 0
        // and skip it.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null group passes null for both the avatar and the name. The other arguments are
            // fixed.
            ViewExtensionKt.loadImageAvatar(this.ivAvatar, neGroup != null ? neGroup.getGetDisplayAvatar() : null, neGroup != null ? neGroup.getGetDisplayName() : null, null, false, null, null, false, false, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): neGroup
        flag 2 (0x4L): null
    flag mapping end*/
}
