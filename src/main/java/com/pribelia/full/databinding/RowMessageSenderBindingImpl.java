/*
 * Binds a sent message row from three variables (privacySeenEnabled, item and messagePosition)
 * onto the send-status icon, the time text and the separator. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under
 * the lock, unboxes the privacy switch, and reads the item's status and creation time. It then
 * calls the MessageBindingKt adapter for each view whose inputs changed. Bit 0x8 stands for a full
 * refresh and is part of every mask.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;

public final class RowMessageSenderBindingImpl extends RowMessageSenderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * imgSortPinMessage, txtTitle, tvSeen and newPreview are found by id into slots 4 to 7.
     * Nothing in executeBindings updates them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.pribelia.full.R.id.imgSortPinMessage, 4);
        sViewsWithIds.put(com.pribelia.full.R.id.txtTitle, 5);
        sViewsWithIds.put(com.pribelia.full.R.id.tvSeen, 6);
        sViewsWithIds.put(com.pribelia.full.R.id.newPreview, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RowMessageSenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 holds the root; slots 1 to 3 hold the separator, the send icon and the time view,
        // which are the views that get bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowMessageSenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.pribelia.full.library.linkpreview.LinkPreview) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        // Only the bound views and the root have their tags reset.
        this.imgSend.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSenderTime.setTag(null);
        this.vSeparator.setTag(null);
        setRootTag(root);
        // setRootTag links this binding to root. invalidateAll comes after every view field is
        // assigned, so the first pass can reach them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is part of 0xd, 0xa and 0xc, so the next pass runs all three adapters.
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
        // Returns false for an id this layout does not declare. A value of the wrong type fails at
        // the cast.
        if (BR.privacySeenEnabled == variableId) {
            setPrivacySeenEnabled((Boolean) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.message.NeMessage) variable);
        }
        else if (BR.messagePosition == variableId) {
            setMessagePosition((com.pribelia.full.define.MessagePosition) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrivacySeenEnabled(@Nullable Boolean PrivacySeenEnabled) {
        // The privacy bit 0x1 matches only mask 0xd, so only senderTimeStatus reruns.
        this.mPrivacySeenEnabled = PrivacySeenEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.privacySeenEnabled);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item) {
        // The item bit 0x2 matches only mask 0xa, which covers the status icon and the time text.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setMessagePosition(@Nullable com.pribelia.full.define.MessagePosition MessagePosition) {
        // The position bit 0x4 matches 0xd and 0xc, which cover the time status and the separator.
        this.mMessagePosition = MessagePosition;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.messagePosition);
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
        // Copying and clearing under the same lock means a setter that runs meanwhile keeps its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean privacySeenEnabled = mPrivacySeenEnabled;
        com.pribelia.lite.entity.ui.message.NeMessage item = mItem;
        com.pribelia.full.define.MessagePosition messagePosition = mMessagePosition;

        boolean androidxDatabindingViewDataBindingSafeUnboxPrivacySeenEnabled = false;
        long itemCreateAt = 0;
        java.lang.Long itemStatus = null;

        // safeUnbox turns a null privacySeenEnabled into false before it reaches senderTimeStatus.
        if ((dirtyFlags & 0xdL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(privacySeenEnabled)
            androidxDatabindingViewDataBindingSafeUnboxPrivacySeenEnabled = androidx.databinding.ViewDataBinding.safeUnbox(privacySeenEnabled);
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null item, itemCreateAt stays 0 and itemStatus stays null, and both are
                // still passed to the adapters.
                if (item != null) {
                    // read item.createAt
                    itemCreateAt = item.getCreateAt();
                    // read item.status
                    itemStatus = item.getStatus();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            com.pribelia.full.databinding.MessageBindingKt.messageStatus(this.imgSend, itemStatus);
            com.pribelia.full.databinding.MessageBindingKt.setTime(this.tvSenderTime, itemCreateAt);
        }
        // Example: after setMessagePosition alone the bits are 0x4. Since 0x4 & 0xd and 0x4 & 0xc
        // are non-zero, senderTimeStatus and separatorStatus run. Since 0x4 & 0xa is 0, the status
        // icon and time text are left as they were.
        if ((dirtyFlags & 0xdL) != 0) {

            com.pribelia.full.databinding.MessageBindingKt.senderTimeStatus(this.tvSenderTime, messagePosition, androidxDatabindingViewDataBindingSafeUnboxPrivacySeenEnabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.pribelia.full.databinding.MessageBindingKt.separatorStatus(this.vSeparator, messagePosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): privacySeenEnabled
        flag 1 (0x2L): item
        flag 2 (0x4L): messagePosition
        flag 3 (0x8L): null
    flag mapping end*/
}
