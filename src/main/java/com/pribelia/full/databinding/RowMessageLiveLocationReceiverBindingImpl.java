/*
 * Binds a message row with an avatar, a name text, a time text, a pin icon and a separator to five
 * variables: item, receiverColor, isPinMessage, messagePosition and isSingle. Setters and
 * setVariable each OR one dirty bit into mDirtyFlags and request a rebind. executeBindings takes
 * and clears the mask, derives the shown name and avatar color from the item's owner, and runs
 * only the adapters whose masks meet the changed bits. Bits 0x40 to 0x200 are never stored in
 * mDirtyFlags; they are set only on the local copy to record which side of two conditionals was
 * taken.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class RowMessageLiveLocationReceiverBindingImpl extends RowMessageLiveLocationReceiverBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression get slots 6 to 14 by resource id, so mapBindings is
        // asked for 15 slots.
        sViewsWithIds.put(R.id.cv_image, 6);
        sViewsWithIds.put(R.id.ivPhoto, 7);
        sViewsWithIds.put(R.id.rlLocationInfo, 8);
        sViewsWithIds.put(R.id.ivIndicator, 9);
        sViewsWithIds.put(R.id.ivSos, 10);
        sViewsWithIds.put(R.id.tvShareLiveLocationTitle, 11);
        sViewsWithIds.put(R.id.timerCountdown, 12);
        sViewsWithIds.put(R.id.tvCountDown, 13);
        sViewsWithIds.put(R.id.tvShareLiveLocationDescription, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView2 receives the name text, its color and the showName adapter.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public RowMessageLiveLocationReceiverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RowMessageLiveLocationReceiverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.pribelia.full.widget.countdown.TickTockView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[1]
            );
        this.imgSortPinMessage.setTag(null);
        this.ivAvatarReceiver.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvReceiverTime.setTag(null);
        this.vSeparator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit 0x20, which every mask in executeBindings includes.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // receiverColor (bit 0x2) and isSingle (bit 0x10) are stored directly here in the same
        // store, mark, notify, rebind order as the typed setters; unknown ids return false and a
        // wrong type fails its cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.message.NeMessage) variable);
        }
        else if (BR.receiverColor == variableId) {
            this.mReceiverColor = (Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.receiverColor);
            super.requestRebind();
        }
        else if (BR.isPinMessage == variableId) {
            setIsPinMessage((Boolean) variable);
        }
        else if (BR.messagePosition == variableId) {
            setMessagePosition((com.pribelia.full.define.MessagePosition) variable);
        }
        else if (BR.isSingle == variableId) {
            this.mIsSingle = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(BR.isSingle);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bits for the typed setters are 0x1 item, 0x4 isPinMessage and 0x8 messagePosition.
     */
    public void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            // Copy and clear happen in one locked step, so a setter racing this pass sets a fresh
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.ui.message.NeMessage item = mItem;
        java.lang.Integer receiverColor = mReceiverColor;
        java.lang.Boolean isPinMessage = mIsPinMessage;
        com.pribelia.full.define.MessagePosition messagePosition = mMessagePosition;
        java.lang.Boolean isSingle = mIsSingle;
        java.lang.String receiverName = null;
        com.pribelia.lite.entity.ui.user.NeUser itemOwner = null;
        java.lang.Integer ownerColorInGroup = null;
        java.lang.String ownerGetDisplayName = null;
        java.lang.String ownerGetDisplayAvatar = null;
        long itemCreateAt = 0L;
        boolean isSingleValue = false;
        int ownerColorInGroupValue = 0;
        boolean ownerHasDisplayName = false;
        java.lang.Integer avatarReceiverColor = null;
        boolean isPinMessageValue = false;

        // 0x3b is item, receiverColor, messagePosition, isSingle or a full refresh, that is every
        // input of the avatar call; the owner is read even when only receiverColor changed,
        // because the avatar call reuses its name and picture.
        if ((dirtyFlags & 0x3bL) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                if(item != null) {
                    // read item.createAt
                    itemCreateAt = item.getCreateAt();
                }
            }
            if(item != null) {
                // read item.owner
                itemOwner = item.getOwner();
            }

            // read isSingle.booleanValue()
            isSingleValue = isSingle != null ? isSingle.booleanValue() : false;
            // Records which side of isSingle ? receiverColor : owner color is needed, 0x200 for
            // receiverColor and 0x100 for the owner color that the 0x100 block below reads.
            if(isSingleValue) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }

            // 0x29 (item, messagePosition or full refresh) gates the name color; a null owner or
            // null colorInGroup gives 0.
            if ((dirtyFlags & 0x29L) != 0) {
                if(itemOwner != null) {
                    // read item.owner.colorInGroup
                    ownerColorInGroup = itemOwner.getColorInGroup();
                }
                // read item.owner.colorInGroup.intValue()
                ownerColorInGroupValue = ownerColorInGroup != null ? ownerColorInGroup.intValue() : 0;
            }
            if(itemOwner != null) {
                // read item.owner.getDisplayName
                ownerGetDisplayName = itemOwner.getGetDisplayName();
                // read item.owner.getDisplayAvatar
                ownerGetDisplayAvatar = itemOwner.getGetDisplayAvatar();
            }
            // The display-name test is made only on item or full-refresh passes; 0x80 marks that
            // the owner's display name is used, 0x40 that item.senderName is needed instead.
            if ((dirtyFlags & 0x21L) != 0) {
                // read item.owner.getDisplayName != null
                ownerHasDisplayName = ownerGetDisplayName != null;
                if(ownerHasDisplayName) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        if ((dirtyFlags & 0x24L) != 0) {
           // read isPinMessage.booleanValue()
           isPinMessageValue = isPinMessage != null ? isPinMessage.booleanValue() : false;
        }
        // Worked case: with isSingle false, 0x100 is set, so the owner color is read here even
        // when 0x29 did not match, for example when only receiverColor changed.
        if ((dirtyFlags & 0x100L) != 0) {
            if(itemOwner != null) {
                // read item.owner.colorInGroup
                ownerColorInGroup = itemOwner.getColorInGroup();
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Fallback: with no owner or no display name, senderName is read; a null item leaves
            // receiverName null.
            if(item != null) {
                // read item.senderName
                receiverName = item.getSenderName();
            }
        }
        // Outside item or full-refresh passes, receiverName is set to null; its only reader,
        // setTextView, runs under the same 0x21 test.
        if ((dirtyFlags & 0x21L) != 0) {
            // read item.owner.getDisplayName != null ? item.owner.getDisplayName : item.senderName
            if(ownerHasDisplayName) {
                receiverName = ownerGetDisplayName;
            }
        }
        else {
            receiverName = null;
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            // read isSingle ? receiverColor : item.owner.colorInGroup
            avatarReceiverColor = isSingleValue ? receiverColor : ownerColorInGroup;
        }

       if ((dirtyFlags & 0x24L) != 0) {
            // Worked case: setIsPinMessage alone gives 0x4, and only 0x24 matches it, so just the
            // pin icon is updated.
            MessageBindingKt.pinMessage(this.imgSortPinMessage, isPinMessageValue);
       }
        if ((dirtyFlags & 0x3bL) != 0) {
            // The avatar gets the owner's display avatar and display name, not the senderName
            // fallback, so with no owner both strings are null.
            ViewExtensionKt.loadImageAvatar(this.ivAvatarReceiver, ownerGetDisplayAvatar, ownerGetDisplayName, null, false, avatarReceiverColor,
                messagePosition, false, false, null);
        }
       if ((dirtyFlags & 0x21L) != 0) {
            BindingAdaptersKt.setTextView(this.mboundView2, receiverName);
            MessageBindingKt.setTime(this.tvReceiverTime, itemCreateAt);
        }
       if ((dirtyFlags & 0x38L) != 0) {

            // 0x38 reruns showName when isSingle or messagePosition changes, or on a full refresh.
            MessageBindingKt.showName(this.mboundView2, isSingleValue, messagePosition);
       }
        if ((dirtyFlags & 0x29L) != 0) {
            ViewExtensionKt.receiverNameColor(this.mboundView2, ownerColorInGroupValue);
        }
       if ((dirtyFlags & 0x28L) != 0) {
            // The time view gets false for its privacy argument here, and both calls run on a
            // position change or full refresh.
            MessageBindingKt.senderTimeStatus(this.tvReceiverTime, messagePosition, false);
            MessageBindingKt.separatorStatus(this.vSeparator, messagePosition);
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
        flag 6 (0x40L): item.owner.getDisplayName != null ? item.owner.getDisplayName : item.senderName
        flag 7 (0x80L): item.owner.getDisplayName != null ? item.owner.getDisplayName : item.senderName
        flag 8 (0x100L): isSingle ? receiverColor : item.owner.colorInGroup
        flag 9 (0x200L): isSingle ? receiverColor : item.owner.colorInGroup
    flag mapping end*/
}
