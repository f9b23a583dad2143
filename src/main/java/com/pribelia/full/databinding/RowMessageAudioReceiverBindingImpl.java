/*
 * Binds a received audio message row. The constructor fills an 11-slot bindings array, stores the
 * located views, clears their tags and requests a full first pass. Each setter stores its value,
 * sets one dirty bit, notifies observers and schedules a rebind. executeBindings then takes a
 * snapshot of those bits and runs only the view updates whose inputs changed, using the message
 * owner's name, avatar and group color, the creation time, the pin flag and the message position.
 * The avatar color is chosen between the owner's group color and receiverColor by the show-name
 * flag.
 */
package com.pribelia.full.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.BR;
import com.pribelia.full.R;
import com.pribelia.full.define.MessagePosition;
import com.pribelia.lite.entity.ui.message.NeMessage;
import com.pribelia.lite.entity.ui.user.NeUser;

public final class RowMessageAudioReceiverBindingImpl extends RowMessageAudioReceiverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These four views are found by id and take slots 7 to 10. Slots 1 to 6 hold views found
        // by binding tags, and slot 0 holds the root.
        sViewsWithIds.put(R.id.ctlContainer, 7);
        sViewsWithIds.put(R.id.audio_loading, 8);
        sViewsWithIds.put(R.id.imgPlay, 9);
        sViewsWithIds.put(R.id.seekbar, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RowMessageAudioReceiverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RowMessageAudioReceiverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[4]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        // Clears the binding tags on the views found by tag, so none of them keeps a leftover tag
        // value.
        this.imgSortPinMessage.setTag(null);
        this.ivAvatarReceiver.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvReceiverTime.setTag(null);
        this.tvSenderName.setTag(null);
        this.txtProgress.setTag(null);
        this.vSeparator.setTag(null);
        // Stored on the root so this binding can be recovered from that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial mask with the single full-refresh bit 0x20.
                // Every branch in executeBindings tests a mask containing 0x20, so the first pass
                // runs all of them.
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
        // Unknown ids return false. A value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.item == variableId) {
            setItem((NeMessage) variable);
        }
        else if (BR.receiverColor == variableId) {
            setReceiverColor((Integer) variable);
        }
        else if (BR.isShowName == variableId) {
            setIsShowName((Boolean) variable);
        }
        else if (BR.isPinMessage == variableId) {
            setIsPinMessage((Boolean) variable);
        }
        else if (BR.messagePosition == variableId) {
            setMessagePosition((MessagePosition) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value and sets its own bit under the lock, so a pass already running
     * keeps that bit for the next one. The bits are: item 0x1, receiverColor 0x2, isShowName 0x4,
     * isPinMessage 0x8 and messagePosition 0x10.
     */
    public void setItem(@Nullable NeMessage Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setReceiverColor(@Nullable Integer ReceiverColor) {
        this.mReceiverColor = ReceiverColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.receiverColor);
        super.requestRebind();
    }
    public void setIsShowName(@Nullable Boolean IsShowName) {
        this.mIsShowName = IsShowName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isShowName);
        super.requestRebind();
    }
    public void setIsPinMessage(@Nullable Boolean IsPinMessage) {
        this.mIsPinMessage = IsPinMessage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isPinMessage);
        super.requestRebind();
    }
    public void setMessagePosition(@Nullable MessagePosition MessagePosition) {
        this.mMessagePosition = MessagePosition;
        synchronized(this) {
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
        // These defaults apply whenever a branch is skipped or item is null: owner strings stay
        // null, the unboxed color stays 0, createAt stays 0 and both flags stay false.
        long dirtyFlags = 0;
        String itemOwnerGetDisplayAvatar = null;
        Integer itemOwnerColorInGroup = null;
        NeUser itemOwner = null;
        boolean isShowNameGetValue = false;
        String itemOwnerGetDisplayName = null;
        int itemOwnerColorInGroupSafeUnbox = 0;
        long itemCreateAt = 0;
        boolean isPinMessageGetValue = false;
        Integer avatarColor = null;
        // The mask is read and cleared together, so bits that setters add during this pass survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NeMessage item = mItem;
        Integer receiverColor = mReceiverColor;
        Boolean isShowName = mIsShowName;
        Boolean isPinMessage = mIsPinMessage;
        MessagePosition messagePosition = mMessagePosition;

        // 0x37 covers item, receiverColor, isShowName, messagePosition and full refresh. Any of
        // these means the avatar is reloaded, so the owner and the show-name flag are read here.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x21L) != 0 && item != null) {
                // read item.createAt
                itemCreateAt = item.getCreateAt();
            }
            // read item.owner
            itemOwner = ((item != null) ? item.getOwner() : null);
            // read safeUnbox(isShowName)
            isShowNameGetValue = ViewDataBinding.safeUnbox(isShowName);
            // remember which branch of the avatar color choice is taken
            if (isShowNameGetValue) {
                // Bits 0x80 and 0x40 exist only in the local copy. They record which side of the
                // avatar color choice applies in this pass.
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
            // The group color for the name text is read only when item changed or on full refresh.
            // A null owner or a null color unboxes to 0.
            if ((dirtyFlags & 0x21L) != 0) {
                // read item.owner.colorInGroup
                itemOwnerColorInGroup = ((itemOwner != null) ? itemOwner.getColorInGroup() : null);
                itemOwnerColorInGroupSafeUnbox = ViewDataBinding.safeUnbox(itemOwnerColorInGroup);
            }
            if (itemOwner != null) {
                // read item.owner.displayName and item.owner.displayAvatar
                itemOwnerGetDisplayName = itemOwner.getGetDisplayName();
                itemOwnerGetDisplayAvatar = itemOwner.getGetDisplayAvatar();
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // read safeUnbox(isPinMessage)
            isPinMessageGetValue = ViewDataBinding.safeUnbox(isPinMessage);
        }
        // When the owner's color is chosen but item did not change, the read above was skipped, so
        // the color is read here. Example: calling only setIsShowName(true) gives a mask of 0x4,
        // which becomes 0x84. This branch then reads colorInGroup, and avatarColor takes that
        // value.
        if ((dirtyFlags & 0x80L) != 0 && itemOwner != null) {
            // read item.owner.colorInGroup
            itemOwnerColorInGroup = itemOwner.getColorInGroup();
        }
        // avatarColor can be null: a null owner color when the name is shown, or a null
        // receiverColor when it is not.
        if ((dirtyFlags & 0x37L) != 0) {
            // isShowName ? item.owner.colorInGroup : receiverColor
            avatarColor = isShowNameGetValue ? itemOwnerColorInGroup : receiverColor;
        }
        // 0x28 means the pin flag changed or a full refresh is running.
        if ((dirtyFlags & 0x28L) != 0) {
            MessageBindingKt.pinMessage(this.imgSortPinMessage, isPinMessageGetValue);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            ViewExtensionKt.loadImageAvatar(this.ivAvatarReceiver, itemOwnerGetDisplayAvatar, itemOwnerGetDisplayName, null, false, avatarColor, messagePosition, false, false, null);
        }
        // Time, name text, name color and audio progress text change only with item. A null item
        // passes createAt 0, a null name, color 0 and a null message.
        if ((dirtyFlags & 0x21L) != 0) {
            MessageBindingKt.setTime(this.tvReceiverTime, itemCreateAt);
            BindingAdaptersKt.setTextView(this.tvSenderName, itemOwnerGetDisplayName);
            ViewExtensionKt.receiverNameColor(this.tvSenderName, itemOwnerColorInGroupSafeUnbox);
            MessageBindingKt.setAudioTime(this.txtProgress, item);
        }
        // These depend only on messagePosition. On full refresh both this branch and setTime write
        // tvReceiverTime, with setTime running first.
        if ((dirtyFlags & 0x30L) != 0) {
            MessageBindingKt.senderTimeStatus(this.tvReceiverTime, messagePosition, false);
            MessageBindingKt.separatorStatus(this.vSeparator, messagePosition);
        }
        // 0x24 means the show-name flag changed or a full refresh is running. A null flag is
        // passed as false.
        if ((dirtyFlags & 0x24L) != 0) {
            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.tvSenderName, isShowNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): receiverColor
        flag 2 (0x4L): isShowName
        flag 3 (0x8L): isPinMessage
        flag 4 (0x10L): messagePosition
        flag 5 (0x20L): null
        flag 6 (0x40L): isShowName ? item.owner.colorInGroup : receiverColor == false
        flag 7 (0x80L): isShowName ? item.owner.colorInGroup : receiverColor == true
    flag mapping end*/
}
