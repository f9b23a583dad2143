/*
 * Binds one message row layout to four variables: privacySeenEnabled, the message item,
 * isPinMessage and messagePosition. Each setter stores its value, ORs one dirty bit into
 * mDirtyFlags under the instance lock, notifies listeners and requests a rebind. executeBindings
 * later takes and clears the whole mask at once and reruns only the view adapters whose mask
 * shares a bit with it. Bit 0x10 means a full refresh and is part of every mask test, so
 * invalidateAll rewrites every bound view.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class RowMessageImageSenderBindingImpl extends RowMessageImageSenderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by resource id and get array slots 7 to 10,
        // which is why mapBindings is asked for 11 slots in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_image, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.ivPhoto, 9);
        sViewsWithIds.put(R.id.tvSeen, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowMessageImageSenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RowMessageImageSenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are matched to the base constructor by position, and several parameters share
        // a type, so a swapped index still compiles but binds the wrong view; the 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.imgSend.setTag(null);
        this.imgSortPinMessage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.tvSenderTime.setTag(null);
        this.tvUploadProgress.setTag(null);
        this.vSeparator.setTag(null);
        // setRootTag links this binding to the root view; invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The mask is replaced, not ORed, with the full-refresh bit 0x10.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll call until executeBindings has cleared the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a value of the wrong type fails its cast with
        // ClassCastException, while null is accepted for every variable.
        boolean variableSet = true;
        if (BR.privacySeenEnabled == variableId) {
            setPrivacySeenEnabled((Boolean) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.message.NeMessage) variable);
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

    /**
     * Each setter keeps the same order: store the field, set its own bit inside the lock (0x1
     * privacySeenEnabled, 0x2 item, 0x4 isPinMessage, 0x8 messagePosition), notify, then request a
     * rebind.
     */
    public void setPrivacySeenEnabled(@Nullable Boolean PrivacySeenEnabled) {
        this.mPrivacySeenEnabled = PrivacySeenEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.privacySeenEnabled);
        super.requestRebind();
    }
    public void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setIsPinMessage(@Nullable Boolean IsPinMessage) {
        this.mIsPinMessage = IsPinMessage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isPinMessage);
        super.requestRebind();
    }
    public void setMessagePosition(@Nullable com.pribelia.full.define.MessagePosition MessagePosition) {
        this.mMessagePosition = MessagePosition;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        // Copying and zeroing the mask inside the lock means a setter that runs during this pass
        // sets a fresh bit and asks for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean privacySeenEnabled = mPrivacySeenEnabled;
        com.pribelia.lite.entity.ui.message.NeMessage item = mItem;
        java.lang.Boolean isPinMessage = mIsPinMessage;
        com.pribelia.full.define.MessagePosition messagePosition = mMessagePosition;
        boolean privacySeenEnabledInt0 = false;
        long itemCreateAt = 0L;
        java.lang.Long itemStatus = null;
        boolean isPinMessageInt1 = false;

        // 0x19 matches privacySeenEnabled, messagePosition or a full refresh; a null Boolean
        // counts as false.
        if ((dirtyFlags & 0x19L) != 0) {
            // read privacySeenEnabled.booleanValue()
            privacySeenEnabledInt0 = privacySeenEnabled != null ? privacySeenEnabled.booleanValue() : false;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // With a null item, createAt stays 0 and status stays null, and these defaults still
            // reach the adapters below along with the null item.
            if(item != null) {
                // read item.createAt
                itemCreateAt = item.getCreateAt();
                // read item.status
                itemStatus = item.getStatus();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // read isPinMessage.booleanValue()
            isPinMessageInt1 = isPinMessage != null ? isPinMessage.booleanValue() : false;
        }

        // Worked case: setItem alone leaves mask 0x2; 0x2 & 0x12 is nonzero, so these four
        // adapters run, while 0x2 & 0x14, 0x19 and 0x18 are all zero, so the pin icon, time
        // styling and separator keep their state.
        if ((dirtyFlags & 0x12L) != 0) {
            MessageBindingKt.messageStatus(this.imgSend, itemStatus);
            MessageBindingKt.setImageByIndexCompressProgress(this.progressBar, item, 0);
            MessageBindingKt.setTime(this.tvSenderTime, itemCreateAt);
            MessageBindingKt.setImageByIndexUploadProgress(this.tvUploadProgress, item, 0);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            MessageBindingKt.pinMessage(this.imgSortPinMessage, isPinMessageInt1);
        }
        // tvSenderTime is written by two adapters under different masks: setTime when the item
        // changes and senderTimeStatus when the position or privacy switch changes.
        if ((dirtyFlags & 0x19L) != 0) {
            MessageBindingKt.senderTimeStatus(this.tvSenderTime, messagePosition, privacySeenEnabledInt0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            MessageBindingKt.separatorStatus(this.vSeparator, messagePosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): privacySeenEnabled
        flag 1 (0x2L): item
        flag 2 (0x4L): isPinMessage
        flag 3 (0x8L): messagePosition
        flag 4 (0x10L): null
    flag mapping end*/
}
