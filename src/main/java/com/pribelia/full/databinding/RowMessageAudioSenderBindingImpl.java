/*
 * Binds one sent audio message row: it caches the inflated views, records the bound variables, and
 * in executeBindings writes only the changed values into the views through MessageBindingKt
 * adapters. Each setter stores its value, sets one bit in mDirtyFlags under the object lock,
 * notifies property observers and requests a rebind. executeBindings takes and clears the bits,
 * then runs each adapter only when one of the bits it depends on is set. The constructor ends with
 * invalidateAll, so the first pass runs every adapter.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class RowMessageAudioSenderBindingImpl extends RowMessageAudioSenderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression go to bindings slots 6 to 9; slots 0 to 5 are
        // filled from the views that carry binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ctlContainer, 6);
        sViewsWithIds.put(R.id.imgPlay, 7);
        sViewsWithIds.put(R.id.seekbar, 8);
        sViewsWithIds.put(R.id.tvSeen, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RowMessageAudioSenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root into a 10-slot array, one more than the highest slot index (9)
        // used by either group of views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowMessageAudioSenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot for the superclass constructor parameter in that position. A
        // local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (View) bindings[2]
            );
        // Tags are cleared once mapBindings has located the views, so the bound views no longer
        // carry them.
        this.imgSend.setTag(null);
        this.imgSortPinMessage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSenderTime.setTag(null);
        this.txtProgress.setTag(null);
        this.vSeparator.setTag(null);
        // Links root back to this binding so a lookup from the view can return it.
        setRootTag(root);
        // Without this, no adapter would run until some setter was called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, and every mask tested in executeBindings (0x31, 0x22, 0x28,
                // 0x30) includes it, so a full invalidation reruns all five adapters.
                mDirtyFlags = 0x20L;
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
        if (BR.privacySeenEnabled == variableId) {
            setPrivacySeenEnabled((Boolean) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.message.NeMessage) variable);
        }
        else if (BR.isShowName == variableId) {
            // isShowName is only stored: no dirty bit is set and no rebind is requested, so
            // setting it alone leaves the views unchanged.
            this.mIsShowName = (Boolean) variable;
        }
        else if (BR.isPinMessage == variableId) {
            setIsPinMessage((Boolean) variable);
        }
        else if (BR.messagePosition == variableId) {
            setMessagePosition((com.pribelia.full.define.MessagePosition) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrivacySeenEnabled(@Nullable Boolean PrivacySeenEnabled) {
        this.mPrivacySeenEnabled = PrivacySeenEnabled;
        synchronized(this) {
            // Flag 0 is part of mask 0x31, so only senderTimeStatus reruns.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.privacySeenEnabled);
        super.requestRebind();
    }
    public void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item) {
        this.mItem = Item;
        synchronized(this) {
            // Flag 1 is part of mask 0x22: the status icon, the time text and the audio progress
            // text are refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setIsPinMessage(@Nullable Boolean IsPinMessage) {
        this.mIsPinMessage = IsPinMessage;
        synchronized(this) {
            // Flag 3 is part of mask 0x28, which drives only the pin icon.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isPinMessage);
        super.requestRebind();
    }
    public void setMessagePosition(@Nullable com.pribelia.full.define.MessagePosition MessagePosition) {
        this.mMessagePosition = MessagePosition;
        synchronized(this) {
            // Flag 4 is part of masks 0x31 and 0x30, so both senderTimeStatus and separatorStatus
            // rerun.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.messagePosition);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during this pass sets bits
        // for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so every adapter in this pass sees the same
        // values.
        java.lang.Boolean privacySeenEnabled = mPrivacySeenEnabled;
        com.pribelia.lite.entity.ui.message.NeMessage item = mItem;
        java.lang.Boolean isPinMessage = mIsPinMessage;
        com.pribelia.full.define.MessagePosition messagePosition = mMessagePosition;

        long messageCreateAt = 0;
        java.lang.Long itemStatusValue = null;
        boolean privacySeenEnabledMessagePrivacySeenBooleanValue = false;
        boolean isPinMessageBoolean = false;

        if ((dirtyFlags & 0x31L) != 0) {
            // A null Boolean unboxes to false, so privacy seen counts as off until it is set.
            privacySeenEnabledMessagePrivacySeenBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(privacySeenEnabled);
        }
        // If item is null, the adapters get createAt 0 and a null status.
        if ((dirtyFlags & 0x22L) != 0) {

                // read item.createAt
                if (item != null) {
                    messageCreateAt = item.getCreateAt();
                }
                // read item.status
                 if (item != null) {
                     itemStatusValue = item.getStatus();
                 }
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // read isPinMessage.booleanValue()
                isPinMessageBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isPinMessage);
        }
        // Example: after setItem only, the flags are 0x2; 0x2 & 0x22 is nonzero while 0x2 & 0x28,
        // 0x2 & 0x31 and 0x2 & 0x30 are all 0, so only these three calls run.
        if ((dirtyFlags & 0x22L) != 0) {
            com.pribelia.full.databinding.MessageBindingKt.messageStatus(this.imgSend, itemStatusValue);

            // tvSenderTime is also written by senderTimeStatus below. When both blocks are dirty
            // in one pass, setTime runs first.
            com.pribelia.full.databinding.MessageBindingKt.setTime(this.tvSenderTime, messageCreateAt);
            com.pribelia.full.databinding.MessageBindingKt.setAudioTime(this.txtProgress, item);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            com.pribelia.full.databinding.MessageBindingKt.pinMessage(this.imgSortPinMessage, isPinMessageBoolean);
        }
        // Mask 0x31 reruns this call when either of its inputs changes: the privacy flag (bit 0x1)
        // or messagePosition (bit 0x10).
        if ((dirtyFlags & 0x31L) != 0) {
            com.pribelia.full.databinding.MessageBindingKt.senderTimeStatus(this.tvSenderTime, messagePosition, privacySeenEnabledMessagePrivacySeenBooleanValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Mask 0x30 covers only messagePosition and full invalidation.
            com.pribelia.full.databinding.MessageBindingKt.separatorStatus(this.vSeparator, messagePosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): privacySeenEnabled
        flag 1 (0x2L): item
        flag 3 (0x8L): isPinMessage
        flag 4 (0x10L): messagePosition
        flag 5 (0x20L): invalidate all
      flag mapping end*/
}
