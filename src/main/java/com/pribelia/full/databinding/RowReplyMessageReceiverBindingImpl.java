/*
 * Binds a received reply-message row: it finds the row's views once, holds five bindable
 * variables, and on each rebind updates only the pin icon, avatar or name text whose inputs
 * changed. Each setter stores its value, sets its bit in mDirtyFlags under the object lock and
 * requests a rebind. executeBindings then takes and clears those bits in one locked step and tests
 * them against masks to pick which adapter calls to make. Every mask that guards a view update
 * includes the 0x20 bit set by invalidateAll, so the pass after construction runs all four
 * updates.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class RowReplyMessageReceiverBindingImpl extends RowReplyMessageReceiverBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_reply_contain, 4);
        sViewsWithIds.put(R.id.vSeparator, 5);
        sViewsWithIds.put(R.id.iv_replay, 6);
        sViewsWithIds.put(R.id.txtReplyUserName, 7);
        sViewsWithIds.put(R.id.rlReplyContainer, 8);
        sViewsWithIds.put(R.id.txtReplyContent, 9);
        sViewsWithIds.put(R.id.rlPhotoReplyContent, 10);
        sViewsWithIds.put(R.id.ivReplyPhoto, 11);
        sViewsWithIds.put(R.id.lavReplyPhoto, 12);
        sViewsWithIds.put(R.id.tvReplyPhotoCount, 13);
        sViewsWithIds.put(R.id.iv_vid_play, 14);
        sViewsWithIds.put(R.id.v_reply_blur, 15);
        sViewsWithIds.put(R.id.textReply, 16);
        sViewsWithIds.put(R.id.ivReceiverArrow, 17);
        sViewsWithIds.put(R.id.newPreview, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public RowReplyMessageReceiverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array: slots 0 to 18, where 18 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RowReplyMessageReceiverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 1 comes
        // first, then 3, then 17. The 0 declares that no observable fields are tracked, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (com.pribelia.full.library.linkpreview.LinkPreview) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[5]
            );
        this.imgSortPinMessage.setTag(null);
        this.ivAvatarReceiver.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        // The root tag lets this binding be fetched from its view later. invalidateAll comes last
        // because the pass it schedules reads the fields assigned above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bits are replaced by 0x20;
                // every update mask contains 0x20, so the next pass refreshes everything.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.message.NeMessage) variable);
        }
        else if (BR.receiverColor == variableId) {
            setReceiverColor((java.lang.Integer) variable);
        }
        else if (BR.isPinMessage == variableId) {
            setIsPinMessage((java.lang.Boolean) variable);
        }
        else if (BR.messagePosition == variableId) {
            setMessagePosition((com.pribelia.full.define.MessagePosition) variable);
        }
        else if (BR.isSingle == variableId) {
            setIsSingle((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item) {
        // All five setters keep this order: store the value, mark a bit under the lock, notify
        // property observers, then request a rebind. Bits from several setters accumulate until
        // one pass consumes them.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setReceiverColor(@Nullable java.lang.Integer ReceiverColor) {
        this.mReceiverColor = ReceiverColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.receiverColor);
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
    public void setIsSingle(@Nullable java.lang.Boolean IsSingle) {
        this.mIsSingle = IsSingle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isSingle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: setIsSingle(true) alone leaves 0x10. Mask 0x3b fires, the owner is re-read,
        // 0x80 is chosen and the avatar reloads with receiverColor. showName runs through 0x38,
        // while setTextView and pinMessage are skipped.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen together under the lock, so a setter racing with this
            // pass sets a fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.pribelia.lite.entity.ui.message.NeMessage item = mItem;
        boolean itemOwnerInGroup = false;
        com.pribelia.full.define.MessagePosition messagePosition = mMessagePosition;
        java.lang.Integer receiverColor = mReceiverColor;
        com.pribelia.lite.entity.ui.user.NeUser itemOwner = null;
        java.lang.String itemOwnerGetDisplayName = null;
        java.lang.Integer isSingleItemOwnerColorInGroupItemOwnerInGroup = null;
        boolean isPinMessage = false;
        java.lang.String itemOwnerGetDisplayAvatar = null;
        java.lang.Boolean isSingle = mIsSingle;

        // 0x3b is item, receiverColor, messagePosition, isSingle or full refresh, which covers
        // everything the avatar call depends on. safeUnbox maps a null isSingle to false, so an
        // unset isSingle takes the colorInGroup branch.
        if ((dirtyFlags & 0x3bL) != 0) {

                if (item != null) {
                    // read item.getOwner()
                    itemOwner = item.getOwner();
                }


                // read ViewDataBinding.safeUnbox(isSingle)
                itemOwnerInGroup = androidx.databinding.ViewDataBinding.safeUnbox(isSingle);
            // Only the local copy ever gets 0x80 (isSingle true) or 0x40 (false). Only 0x40
            // triggers reading colorInGroup below, so the group colour is fetched only when it
            // will be used.
            if((dirtyFlags & 0x3bL) != 0) {
                if(itemOwnerInGroup) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                if (itemOwner != null) {
                    // read item.owner.getDisplayName
                    itemOwnerGetDisplayName = itemOwner.getGetDisplayName();
                    // read item.owner.getGetDisplayAvatar()
                    itemOwnerGetDisplayAvatar = itemOwner.getGetDisplayAvatar();
                }
        }
        // 0x24 is isPinMessage or full refresh. Otherwise isPinMessage stays false, but the pin
        // call below is skipped too, so that default is never applied.
        if ((dirtyFlags & 0x24L) != 0) {


                // read ViewDataBinding.safeUnbox(isPinMessage)
                isPinMessage = androidx.databinding.ViewDataBinding.safeUnbox(mIsPinMessage);
        }
        if ((dirtyFlags & 0x40L) != 0) {

                if (itemOwner != null) {
                    // read item.owner.getColorInGroup()
                    isSingleItemOwnerColorInGroupItemOwnerInGroup = itemOwner.getColorInGroup();
                }
        }
        // isSingle true with receiverColor 7 gives 7. isSingle false or null gives the owner's
        // colorInGroup, or null when item or owner is null.
        if ((dirtyFlags & 0x3bL) != 0) {

                // read isSingle ? receiverColor : item.owner.getColorInGroup()
                isSingleItemOwnerColorInGroupItemOwnerInGroup = ((itemOwnerInGroup) ? (receiverColor) : (isSingleItemOwnerColorInGroupItemOwnerInGroup));
        }

        if ((dirtyFlags & 0x24L) != 0) {

                    MessageBindingKt.pinMessage(this.imgSortPinMessage, isPinMessage);
        }
        if ((dirtyFlags & 0x3bL) != 0) {

                    ViewExtensionKt.loadImageAvatar(this.ivAvatarReceiver, itemOwnerGetDisplayAvatar, itemOwnerGetDisplayName, null, false, isSingleItemOwnerColorInGroupItemOwnerInGroup, messagePosition, false, false, null);
        }
        // Only an item change or a full refresh (0x21) reapplies the name text, so changing
        // isSingle alone re-runs showName but leaves the text as last set.
        if ((dirtyFlags & 0x21L) != 0) {

                    BindingAdaptersKt.setTextView(this.mboundView2, itemOwnerGetDisplayName);
        }
        // 0x38 is messagePosition, isSingle or full refresh; a change to item alone does not
        // re-run showName.
        if ((dirtyFlags & 0x38L) != 0) {

                    MessageBindingKt.showName(this.mboundView2, itemOwnerInGroup, messagePosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): receiverColor
        flag 2 (0x4L): isPinMessage
        flag 3 (0x8L): messagePosition
        flag 4 (0x10L): isSingle
        flag 5 (0x20L): null
        flag 6 (0x40L): isSingle ? receiverColor : item.owner.colorInGroup
        flag 7 (0x80L): isSingle ? receiverColor : item.owner.colorInGroup
    flag mapping end*/
}
