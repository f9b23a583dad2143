/*
 * Binds one received video message row in a chat list to its data: a `NeMessage`, the receiver
 * color, the pin flag, the message position and whether the chat is single. Each setter stores its
 * value, sets one bit in `mDirtyFlags` and asks for a rebind. `executeBindings` later takes and
 * clears those bits and refreshes only the views whose inputs changed. The avatar color is chosen
 * from `receiverColor` in single chats and from the owner's group color otherwise.
 */
package com.pribelia.full.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.BR;
import com.pribelia.full.R;
import com.pribelia.full.define.MessagePosition;
import com.pribelia.lite.entity.ui.message.NeMessage;
import com.pribelia.lite.entity.ui.user.NeUser;

public final class RowMessageVideoReceiverBindingImpl extends RowMessageVideoReceiverBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id take slots 7 to 12 of the bindings array; slots 0 to 6 hold the
        // root and the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvVideo, 7);
        sViewsWithIds.put(R.id.videoPlayer, 8);
        sViewsWithIds.put(R.id.pb_vid_loading, 9);
        sViewsWithIds.put(R.id.iv_thumbnail, 10);
        sViewsWithIds.put(R.id.iv_vid_voice, 11);
        sViewsWithIds.put(R.id.iv_vid_play, 12);
    }
    /**
     * Bits: 0x1 item, 0x2 receiverColor, 0x4 isPinMessage, 0x8 messagePosition, 0x10 isSingle,
     * 0x20 full rebind. 0x40 and 0x80 are only added to the local copy inside `executeBindings`.
     */
    private long mDirtyFlags = -1L;

    public RowMessageVideoReceiverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull android.view.View root) {
        // 13 is the bindings array size, one slot for each index from 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RowMessageVideoReceiverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root, java.lang.Object[] bindings) {
        // 0 local observable fields, which is why `onFieldChange` can always return false; array
        // slots are passed in the order the base constructor declares its views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[2]
            , (com.pribelia.full.widget.video.ExoPlayerView) bindings[8]
            );
        // Clears the layout tags that `mapBindings` used to find these views.
        this.ctlRoot.setTag(null);
        this.imgSortPinMessage.setTag(null);
        this.ivAvatarReceiver.setTag(null);
        this.tvReceiverName.setTag(null);
        this.tvReceiverTime.setTag(null);
        this.tvVidDuration.setTag(null);
        this.vSeparator.setTag(null);
        // Links this binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first bind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask tested in `executeBindings` (0x3b, 0x21, 0x24, 0x38,
                // 0x28), so assigning it alone reruns all bindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter until `executeBindings` clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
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
        this.mItem = Item;
        synchronized(this) {
            // Sets only the item bit, so name, time, duration and avatar rebind, but not the pin
            // icon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setReceiverColor(@Nullable java.lang.Integer receiverColor) {
        this.mReceiverColor = receiverColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.receiverColor);
        super.requestRebind();
    }
    @Override
    public void setIsPinMessage(@Nullable java.lang.Boolean isPinMessage) {
        this.mIsPinMessage = isPinMessage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isPinMessage);
        super.requestRebind();
    }
    @Override
    public void setMessagePosition(@Nullable com.pribelia.full.define.MessagePosition messagePosition) {
        this.mMessagePosition = messagePosition;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.messagePosition);
        super.requestRebind();
    }
    @Override
    public void setIsSingle(@Nullable java.lang.Boolean isSingle) {
        this.mIsSingle = isSingle;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during binding marks fresh
            // work rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NeMessage item = mItem;
        Integer receiverColor = mReceiverColor;
        Boolean isPinMessage = mIsPinMessage;
        MessagePosition messagePosition = mMessagePosition;
        Boolean isSingle = mIsSingle;
        long itemCreateAt = 0;
        String itemGetDisplayAvatar = null;
        String itemGetDisplayName = null;
        boolean isSingleBoolean = false;
        int itemOwnerColorInGroup = 0;
        Integer itemOwnerColorInGroup1 = null;
        boolean isPinMessage1 = false;
        Integer ownerColor = null;
        Integer receiverColor1 = null;
        NeUser itemOwner = null;

        // 0x3b means item, receiverColor, messagePosition, isSingle or full; each of these can
        // change the avatar.
        if ((dirtyFlags & 0x3bL) != 0) {
            if ((dirtyFlags & 0x21L) != 0 && item != null) {
                // read item.createAt
                itemCreateAt = item.getCreateAt();
            }
            // The owner is read whenever this block runs, because both the avatar and its color
            // depend on it.
            if (item != null) {
                // read item.owner
                itemOwner = item.getOwner();
            }

            // read safeUnbox(isSingle)
            isSingleBoolean = ViewDataBinding.safeUnbox(isSingle);
            // 0x80: avatar color comes from receiverColor, 0x40: from the owner's group color
            if (isSingleBoolean) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }

            // Text color for the name is only needed when the item changed; a null owner or color
            // unboxes to 0.
            if ((dirtyFlags & 0x21L) != 0) {
                if (itemOwner != null) {
                    // read item.owner.colorInGroup
                    itemOwnerColorInGroup1 = itemOwner.getColorInGroup();
                }
                // read safeUnbox(item.owner.colorInGroup)
                itemOwnerColorInGroup = ViewDataBinding.safeUnbox(itemOwnerColorInGroup1);
            }

            if (itemOwner != null) {
                // read item.owner.getDisplayName()
                itemGetDisplayName = itemOwner.getGetDisplayName();
                // read item.owner.getDisplayAvatar()
                itemGetDisplayAvatar = itemOwner.getGetDisplayAvatar();
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // read safeUnbox(isPinMessage)
            isPinMessage1 = ViewDataBinding.safeUnbox(isPinMessage);
        }

        // Reuses the value read above; when the group branch (0x40) is taken, it is read again
        // from the owner. This covers the case where only `receiverColor` or `messagePosition`
        // changed.
        ownerColor = itemOwnerColorInGroup1;
        if ((dirtyFlags & 0x40L) != 0 && itemOwner != null) {
            // read item.owner.colorInGroup
            ownerColor = itemOwner.getColorInGroup();
        }
        // Example: only `setIsSingle(true)` was called, so flags are 0x10. 0x3b matches and 0x80
        // is set, so the avatar reloads with `receiverColor`. 0x21 does not match, so the name and
        // time are left alone, and 0x38 reruns `showName`.
        if ((dirtyFlags & 0x3bL) != 0) {
            // read isSingle ? receiverColor : item.owner.colorInGroup
            receiverColor1 = isSingleBoolean ? receiverColor : ownerColor;
        }

        if ((dirtyFlags & 0x3bL) != 0) {
            ViewExtensionKt.loadImageAvatar(this.ivAvatarReceiver, itemGetDisplayAvatar, itemGetDisplayName, null, false, receiverColor1, messagePosition, false, false, null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            MessageBindingKt.pinMessage(this.imgSortPinMessage, isPinMessage1);
        }
        // Only item or full changes reach here; `itemCreateAt` stays 0 when the item is null.
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdaptersKt.setTextView(this.tvReceiverName, itemGetDisplayName);
            ViewExtensionKt.receiverNameColor(this.tvReceiverName, itemOwnerColorInGroup);
            MessageBindingKt.setTime(this.tvReceiverTime, itemCreateAt);
            MessageBindingKt.setVideoTime(this.tvVidDuration, item);
        }
        // 0x38 covers messagePosition, isSingle or full, the two inputs of `showName`.
        if ((dirtyFlags & 0x38L) != 0) {
            MessageBindingKt.showName(this.tvReceiverName, isSingleBoolean, messagePosition);
        }
        // 0x28 covers messagePosition or full; the time status and separator depend only on
        // position.
        if ((dirtyFlags & 0x28L) != 0) {
            MessageBindingKt.senderTimeStatus(this.tvReceiverTime, messagePosition, false);
            MessageBindingKt.separatorStatus(this.vSeparator, messagePosition);
        }
    }
}
