/*
 * Binds a sender-side live-location message row. One message, a privacy-seen flag, a pin flag and
 * a message position drive the send-status icon, the sent time, the pin icon and the separator.
 * Each setter stores its value, marks one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and refreshes only the
 * views whose inputs changed. Views are located once in the constructor, which ends with
 * invalidateAll so that the first pass refreshes everything.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class RowMessageLiveLocationSenderBindingImpl extends RowMessageLiveLocationSenderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that executeBindings never touches go to fixed slots 5 to 14 of the 15-slot array,
        // and slots 0 to 4 hold the tagged views that are bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_image, 5);
        sViewsWithIds.put(R.id.ivPhoto, 6);
        sViewsWithIds.put(R.id.rlLocationInfo, 7);
        sViewsWithIds.put(R.id.ivIndicator, 8);
        sViewsWithIds.put(R.id.ivSos, 9);
        sViewsWithIds.put(R.id.tvShareLiveLocationTitle, 10);
        sViewsWithIds.put(R.id.timerCountdown, 11);
        sViewsWithIds.put(R.id.tvCountDown, 12);
        sViewsWithIds.put(R.id.tvShareLiveLocationDescription, 13);
        sViewsWithIds.put(R.id.tvSeen, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowMessageLiveLocationSenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all 15 view slots from the inflated root before delegating, so the count must
        // cover the highest slot index, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RowMessageLiveLocationSenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.pribelia.full.widget.countdown.TickTockView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[1]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.imgSend.setTag(null);
        this.imgSortPinMessage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSenderTime.setTag(null);
        this.vSeparator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x10, which each of the masks 0x11, 0x1a, 0x14 and 0x18 in executeBindings
     * contains, so the next pass refreshes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // An unknown id returns false so the caller can tell that the variable is not part of this
        // layout. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.message.NeMessage) variable);
        }
        else if (BR.privacySeenEnabled == variableId) {
            setPrivacySeenEnabled((java.lang.Boolean) variable);
        }
        else if (BR.isPinMessage == variableId) {
            setIsPinMessage((java.lang.Boolean) variable);
        }
        else if (BR.messagePosition == variableId) {
            // messagePosition has no dedicated setter here, so the store, bit 0x8, the
            // notification and the rebind request are done inline.
            this.mMessagePosition = (com.pribelia.full.define.MessagePosition) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.messagePosition);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item) {
        // The field is written before the bit is set, so any pass that sees bit 0x1 also sees the
        // new message.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPrivacySeenEnabled(@Nullable java.lang.Boolean PrivacySeenEnabled) {
        this.mPrivacySeenEnabled = PrivacySeenEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.privacySeenEnabled);
        super.requestRebind();
    }
    @Override
    public void setIsPinMessage(@Nullable java.lang.Boolean IsPinMessage) {
        this.mIsPinMessage = IsPinMessage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isPinMessage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during this pass sets
        // its bit again and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.pribelia.full.define.MessagePosition messagePosition = mMessagePosition;
        com.pribelia.lite.entity.ui.message.NeMessage item = mItem;
        java.lang.Boolean isPinMessage = mIsPinMessage;
        boolean privacySeenEnabled = false;
        java.lang.Boolean privacySeenEnabled1 = mPrivacySeenEnabled;
        long itemCreateAt = 0L;
        boolean isPinMessage1 = false;

        java.lang.Long status = null;
        // Mask 0x11 means the item changed or a full refresh is due. A null item gives a time of 0
        // and a null status, and both are still passed to the adapters below.
        if ((dirtyFlags & 0x11L) != 0) {
            // read item.createAt
            itemCreateAt = (item != null) ? item.getCreateAt() : 0L;
            if (item != null) {
                // read item.status
                status = item.getStatus();
            }
        }
        // Mask 0x1a covers privacySeenEnabled, messagePosition and a full refresh, because
        // senderTimeStatus uses both values. For example, setPrivacySeenEnabled alone leaves 0x2,
        // which matches only this block. A null Boolean unboxes to false.
        if ((dirtyFlags & 0x1aL) != 0) {
            // read safeUnbox(privacySeenEnabled)
            privacySeenEnabled = androidx.databinding.ViewDataBinding.safeUnbox(privacySeenEnabled1);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // read safeUnbox(isPinMessage)
            isPinMessage1 = androidx.databinding.ViewDataBinding.safeUnbox(isPinMessage);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            MessageBindingKt.messageStatus(this.imgSend, status);
            MessageBindingKt.setTime(this.tvSenderTime, itemCreateAt);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            MessageBindingKt.pinMessage(this.imgSortPinMessage, isPinMessage1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            MessageBindingKt.senderTimeStatus(this.tvSenderTime, messagePosition, privacySeenEnabled);
        }
        // Under mask 0x18, only a position change or a full refresh redraws the separator.
        if ((dirtyFlags & 0x18L) != 0) {
            MessageBindingKt.separatorStatus(this.vSeparator, messagePosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): privacySeenEnabled
        flag 2 (0x4L): isPinMessage
        flag 3 (0x8L): messagePosition
        flag 4 (0x10L): null
    flag mapping end*/
}
