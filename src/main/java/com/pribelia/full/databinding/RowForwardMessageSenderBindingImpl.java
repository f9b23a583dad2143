/*
 * Binds a sent forwarded-message row: setters for the message, seen-privacy flag, pin flag and
 * position each store the value, set one dirty bit (0x1, 0x2, 0x4, 0x8), notify observers and
 * request a rebind, while invalidateAll sets 0x10. executeBindings takes and clears the mask under
 * the lock, reads and unboxes only what the set bits need, then calls the message adapters for the
 * send-status icon, sender time, pin icon, time status and separator. A block runs when its mask
 * shares a bit with the snapshot.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class RowForwardMessageSenderBindingImpl extends RowForwardMessageSenderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 16 hold views that have ids but take no bound value; the root sits in slot 0
        // and the four bound views in slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgReplay, 5);
        sViewsWithIds.put(R.id.rlReplyContainer, 6);
        sViewsWithIds.put(R.id.txtReplyContent, 7);
        sViewsWithIds.put(R.id.rlPhotoReplyContent, 8);
        sViewsWithIds.put(R.id.ivReplyPhoto, 9);
        sViewsWithIds.put(R.id.lavFWPhoto, 10);
        sViewsWithIds.put(R.id.tvReplyPhotoCount, 11);
        sViewsWithIds.put(R.id.ivPlayVideo, 12);
        sViewsWithIds.put(R.id.v_forward_blur, 13);
        sViewsWithIds.put(R.id.textReply, 14);
        sViewsWithIds.put(R.id.tvSeen, 15);
        sViewsWithIds.put(R.id.newPreview, 16);
    }
    /**
     * All ones at first, so the binding reports pending work until the constructor's invalidateAll
     * replaces the mask with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RowForwardMessageSenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover the root, the four bound views and the twelve id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RowForwardMessageSenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: imgReplay from slot 5 comes
        // first and imgSend from slot 4 second.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.pribelia.full.library.linkpreview.LinkPreview) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[2]
            );
        this.imgSend.setTag(null);
        this.imgSortPinMessage.setTag(null);
        // The root is kept here because the superclass has no field for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSenderTime.setTag(null);
        this.vSeparator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, and each mask tested in executeBindings contains it, so a full
                // refresh runs every block.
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
        // Unknown ids return false and change nothing; a value of the wrong type for a known id
        // fails at the cast.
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
            setMessagePosition((com.pribelia.full.define.MessagePosition) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item) {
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
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask together under the lock means a setter called after
            // this sets its bit anew and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.ui.message.NeMessage item = mItem;
        java.lang.Boolean privacySeenEnabled = mPrivacySeenEnabled;
        java.lang.Boolean isPinMessage = mIsPinMessage;
        com.pribelia.full.define.MessagePosition messagePosition = mMessagePosition;
        java.lang.Long itemStatus = null;
        long itemCreateAt = 0;
        boolean privacySeenEnabledValue = false;
        boolean isPinMessageValue = false;

        // 0x11 is the message bit plus full refresh; with a null message, status stays null and
        // creation time stays 0.
        if ((dirtyFlags & 0x11L) != 0) {



                if (item != null) {
                    // read item.createAt
                    itemCreateAt = item.getCreateAt();
                    // read item.status
                    itemStatus = item.getStatus();
                }
        }
        // 0x1a joins seen-privacy, position and full refresh, because the time-status adapter
        // below needs both the flag and the position; safeUnbox maps a null flag to false.
        if ((dirtyFlags & 0x1aL) != 0) {

                privacySeenEnabledValue = safeUnbox(privacySeenEnabled);
        }
        // 0x14 is the pin bit plus full refresh; a null pin flag becomes false.
        if ((dirtyFlags & 0x14L) != 0) {

                isPinMessageValue = safeUnbox(isPinMessage);
        }

        if ((dirtyFlags & 0x11L) != 0) {

            MessageBindingKt.messageStatus(this.imgSend, itemStatus);
            // tvSenderTime is written here and again by senderTimeStatus below; when both blocks
            // run, this call comes first.
            MessageBindingKt.setTime(this.tvSenderTime, itemCreateAt);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            MessageBindingKt.pinMessage(this.imgSortPinMessage, isPinMessageValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: after only setMessagePosition the mask is 0x8; 0x8 & 0x1a and 0x8 & 0x18
            // are nonzero, so this and the separator update run, while 0x8 & 0x11 and 0x8 & 0x14
            // are 0, leaving status, time and pin untouched.
            MessageBindingKt.senderTimeStatus(this.tvSenderTime, messagePosition, privacySeenEnabledValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // 0x18 is the position bit plus full refresh; the separator depends on the position
            // alone.
            MessageBindingKt.separatorStatus(this.vSeparator, messagePosition);
        }
    }
}
