/*
 * Binds a sender-side location message row. It finds the row's views once and records which of
 * four bound variables changed as bits in mDirtyFlags. On a rebind it runs only the
 * MessageBindingKt adapters whose inputs changed. Each setter stores its value, sets its bit,
 * notifies observers and calls requestRebind. executeBindings later takes and clears the bits
 * under the lock, reads the item's status and creation time, and passes them, the pin state, the
 * message position and the seen-privacy switch to the adapters. Bit 0x10 stands for a full refresh
 * and is part of every mask.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;

public final class RowMessageLocationSenderBindingImpl extends RowMessageLocationSenderBinding {

    /**
     * A null value means this layout has no included layouts to wire up.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id into fixed slots of the bindings array. The slot numbers must
     * match the casts in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.pribelia.full.R.id.cv_image, 5);
        sViewsWithIds.put(com.pribelia.full.R.id.ivPhoto, 6);
        sViewsWithIds.put(com.pribelia.full.R.id.tvSeen, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Builds an 8-slot array of the views under root and hands it to the private constructor.
     * Slots 5 to 7 come from sViewsWithIds; the others hold the root and the views the layout
     * marks for binding.
     */
    public RowMessageLocationSenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must agree with the view type stored at that slot, or construction fails with a
     * ClassCastException.
     */
    private RowMessageLocationSenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Once the array is built, the tags on the bound views are reset. Views filled only
        // through sViewsWithIds are not touched.
        this.imgSend.setTag(null);
        this.imgSortPinMessage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSenderTime.setTag(null);
        this.vSeparator.setTag(null);
        // setRootTag links this binding to root. invalidateAll comes last so the first pass sees
        // every view field, including rootLayout, already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing them. 0x10 alone matches every mask in
                // executeBindings (0x19, 0x12, 0x14, 0x18), so each adapter runs.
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
        // Returns false for an id this layout does not declare, so a caller can tell an unknown
        // variable from a null one. A value of the wrong type fails at the cast.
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
            // no setter for messagePosition here, the field is updated directly
            this.mMessagePosition = (com.pribelia.full.define.MessagePosition) variable;
            // Sets bit 0x8 the same way the setters do, so the position-dependent adapters rerun.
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
    public void setPrivacySeenEnabled(@Nullable Boolean PrivacySeenEnabled) {
        // Every setter here follows the same pattern: store the value, set its bit under the lock,
        // notify, then request a rebind. Bits pile up until executeBindings clears them.
        this.mPrivacySeenEnabled = PrivacySeenEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.privacySeenEnabled);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setIsPinMessage(@Nullable Boolean IsPinMessage) {
        this.mIsPinMessage = IsPinMessage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isPinMessage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setter that runs during this pass sets its
        // bit for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean privacySeenEnabled = mPrivacySeenEnabled;
        com.pribelia.lite.entity.ui.message.NeMessage item = mItem;
        boolean androidxDatabindingViewDataBindingSafeUnboxPrivacySeenEnabled = false;
        java.lang.Boolean isPinMessage = mIsPinMessage;
        long itemCreateAt = 0;
        com.pribelia.full.define.MessagePosition messagePosition = mMessagePosition;
        java.lang.Long itemStatus = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPinMessage = false;

        // Mask 0x19 means privacySeenEnabled, messagePosition or a full refresh. safeUnbox turns a
        // null Boolean into false.
        if ((dirtyFlags & 0x19L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(privacySeenEnabled)
            androidxDatabindingViewDataBindingSafeUnboxPrivacySeenEnabled = androidx.databinding.ViewDataBinding.safeUnbox(privacySeenEnabled);
        }
        // With a null item, itemCreateAt stays 0 and itemStatus stays null, and these defaults
        // still reach the adapters below.
        if ((dirtyFlags & 0x12L) != 0) {



                if (item != null) {
                    // read item.createAt
                    itemCreateAt = item.getCreateAt();
                    // read item.status
                    itemStatus = item.getStatus();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isPinMessage)
            androidxDatabindingViewDataBindingSafeUnboxIsPinMessage = androidx.databinding.ViewDataBinding.safeUnbox(isPinMessage);
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            // Example: calling setItem and then setIsPinMessage before a pass leaves bits 0x6.
            // Since 0x6 & 0x12 and 0x6 & 0x14 are non-zero, status, time and pin rebind. Since 0x6
            // & 0x19 and 0x6 & 0x18 are 0, the time-status and separator calls are skipped.
            com.pribelia.full.databinding.MessageBindingKt.messageStatus(this.imgSend, itemStatus);
            com.pribelia.full.databinding.MessageBindingKt.setTime(this.tvSenderTime, itemCreateAt);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            com.pribelia.full.databinding.MessageBindingKt.pinMessage(this.imgSortPinMessage, androidxDatabindingViewDataBindingSafeUnboxIsPinMessage);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // tvSenderTime gets two adapters: setTime when the item changes, and senderTimeStatus
            // when the position or privacy switch changes.
            com.pribelia.full.databinding.MessageBindingKt.senderTimeStatus(this.tvSenderTime, messagePosition, androidxDatabindingViewDataBindingSafeUnboxPrivacySeenEnabled);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.pribelia.full.databinding.MessageBindingKt.separatorStatus(this.vSeparator, messagePosition);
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
