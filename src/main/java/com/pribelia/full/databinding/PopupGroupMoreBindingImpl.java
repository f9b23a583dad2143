/*
 * Binds the conversation actions layout, whose root is a LinearLayout with nine id'd views under
 * it. A static id table tells mapBindings which slot of the bindings array each view goes into,
 * and the private constructor casts those slots into the parent's fields. The constructor then
 * calls invalidateAll to schedule the first pass. The isMute and isPin setters store a Boolean,
 * raise their dirty bit under the lock and request a rebind. executeBindings later copies and
 * clears the bits and rewrites only the notification or pin label whose bit is set. The view model
 * is stored but never read here.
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
 * Conversation actions sheet: mark as read, notifications on/off, pin/unpin.
 */
public class PopupGroupMoreBindingImpl extends PopupGroupMoreBinding  {

    /**
     * Stays null because the layout has no included layouts for mapBindings to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills, with slot 0 left for the
        // root. The casts in the private constructor depend on these numbers, so renumbering one
        // means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_close, 1);
        sViewsWithIds.put(R.id.action_read, 2);
        sViewsWithIds.put(R.id.iv_mark_as_read, 3);
        sViewsWithIds.put(R.id.action_noti, 4);
        sViewsWithIds.put(R.id.iv_noti, 5);
        sViewsWithIds.put(R.id.tv_noti, 6);
        sViewsWithIds.put(R.id.action_pin, 7);
        sViewsWithIds.put(R.id.iv_pin, 8);
        sViewsWithIds.put(R.id.tv_pin, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupGroupMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array: the root plus the nine ids. It must exceed the
        // largest slot number, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PopupGroupMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false. The view arguments follow the parent constructor's
        // parameter order, not slot order; for example, slot 4 goes first as the notification row.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last so that every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the flag that belongs to no variable, and it is part of both masks in
                // executeBindings. For example, 0x8 & 0xa = 0x8, so a full invalidate rewrites
                // both labels even if neither Boolean was ever set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit is a change that has not been applied yet. No child bindings exist,
            // so nothing else is checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, so the caller learns that this layout has no such
        // variable. A value of the wrong type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.pribelia.full.ui.main.group.GroupViewModel) variable);
        }
        else if (BR.isMute == variableId) {
            setIsMute((java.lang.Boolean) variable);
        }
        else if (BR.isPin == variableId) {
            setIsPin((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pribelia.full.ui.main.group.GroupViewModel ViewModel) {
        // Only stores the reference. No dirty bit is raised and no rebind is requested, because no
        // binding expression here reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setIsMute(@Nullable java.lang.Boolean IsMute) {
        // The field is written before the bit is raised, so the pass that sees bit 0x2 reads the
        // new value. Bit 0x2 falls inside mask 0xa, which selects the notification label.
        this.mIsMute = IsMute;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isMute);
        super.requestRebind();
    }

    @Override
    public void setIsPin(@Nullable java.lang.Boolean IsPin) {
        this.mIsPin = IsPin;
        synchronized(this) {
            // Bit 0x4 falls inside mask 0xc, so only the pin label is rewritten for this change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isPin);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits in one locked step means a setter that runs after this
        // block raises its bit again and causes another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isMute = mIsMute;
        java.lang.Boolean isPin = mIsPin;

        // 0xa is 0x2 | 0x8, so this runs on an isMute change or a full invalidate. safeUnbox turns
        // a null into false: true selects the turn_on_notification string, while false or null
        // selects turn_off_notification.
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdaptersKt.setTextView(this.tvNoti, ViewDataBinding.safeUnbox(isMute) ? this.tvNoti.getResources().getString(R.string.turn_on_notification) : this.tvNoti.getResources().getString(R.string.turn_off_notification));
        }

        // 0xc is 0x4 | 0x8. A true isPin shows the unpin string, while false or null shows
        // pin_message.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdaptersKt.setTextView(this.tvPin, ViewDataBinding.safeUnbox(isPin) ? this.tvPin.getResources().getString(R.string.unpin) : this.tvPin.getResources().getString(R.string.pin_message));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): isMute
        flag 2 (0x4L): isPin
        flag 3 (0x8L): null
    flag mapping end*/
}
