/*
 * Binds a received-image chat row. Five setters each store a value, set one dirty bit and request
 * a rebind. executeBindings then reads the bits, recomputes only the dependent values and pushes
 * them to the views through the adapter calls. The message's owner gives the name, its colour and
 * the avatar, and the message's creation time gives the time label. The position drives name, time
 * and separator display, and isSingle chooses whether the avatar is tinted with the receiver
 * colour or the owner's group colour. mDirtyFlags is read and changed under the instance lock.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class RowMessageImageRecevierBindingImpl extends RowMessageImageRecevierBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id take slots 6 to 9. Slots 0 to 5 are the root, separator, name
        // text, pin icon, avatar and time, which carry binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_image, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.ivPhoto, 9);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public RowMessageImageRecevierBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowMessageImageRecevierBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameter order, not slot numbers, decides the order here. Slot 1, the
        // separator, goes last.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.imgSortPinMessage.setTag(null);
        this.ivAvatarReceiver.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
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
                // 0x20 alone reruns everything, because every mask below (0x3b, 0x21, 0x24, 0x38,
                // 0x28) includes it.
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
        // Unknown ids return false. A value of the wrong type for a known id throws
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

    public void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setReceiverColor(@Nullable java.lang.Integer ReceiverColor) {
        this.mReceiverColor = ReceiverColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.receiverColor);
        super.requestRebind();
    }
    public void setIsPinMessage(@Nullable java.lang.Boolean IsPinMessage) {
        this.mIsPinMessage = IsPinMessage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isPinMessage);
        super.requestRebind();
    }
    /**
     * A position change rebinds the avatar, the name display, the time status and the separator,
     * through the masks 0x3b, 0x38 and 0x28.
     */
    public void setMessagePosition(@Nullable com.pribelia.full.define.MessagePosition MessagePosition) {
        this.mMessagePosition = MessagePosition;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.messagePosition);
        super.requestRebind();
    }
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
        // No observed fields are registered (count 0), so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock, so a setter that runs during
            // binding keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.ui.message.NeMessage item = mItem;
        java.lang.Integer receiverColor = mReceiverColor;
        java.lang.Boolean isPinMessage = mIsPinMessage;
        com.pribelia.full.define.MessagePosition messagePosition = mMessagePosition;
        java.lang.Boolean isSingle = mIsSingle;

        // 0x3b is item, receiverColor, messagePosition, isSingle and invalidate, which are all the
        // inputs of the avatar. isPinMessage is left out because only the pin icon uses it.
        long dirtyFlagsIsSingle = dirtyFlags & 0x3bL;
        com.pribelia.lite.entity.ui.user.NeUser itemOwner = null;
        java.lang.Integer itemOwnerColorInGroup = null;
        java.lang.String itemOwnerGetDisplayName = null;
        java.lang.String itemOwnerGetDisplayAvatar = null;
        int itemOwnerColorInGroup2Mint1 = 0;
        boolean isSingleBoolean = false;
        long itemCreateAt = 0;

        if ((dirtyFlagsIsSingle != 0)) {
                // The creation time is read only when the item changed; otherwise it stays 0.
                // setTime runs only under the same 0x21 mask, so the 0 is never shown.
                if ((dirtyFlags & 0x21L) != 0) {
                    if (item != null) {
                        // read item.getCreateAt()
                        itemCreateAt = item.getCreateAt();
                    }
                }


                // read item.getOwner()
                itemOwner = (item != null) ? item.getOwner() : null;
                // read isSingle
                isSingleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isSingle);
            // A null isSingle counts as false. The outcome is kept only in the local copy, as 0x80
            // or 0x40.
            if((dirtyFlagsIsSingle != 0)) {
                if(isSingleBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // A null owner or null colour unboxes to 0 for the name colour.
            if((dirtyFlags & 0x21L) != 0) {

                    if (itemOwner != null) {
                        // read item.getOwner().getColorInGroup()
                        itemOwnerColorInGroup = itemOwner.getColorInGroup();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(item.getOwner().getColorInGroup())
                    itemOwnerColorInGroup2Mint1 = androidx.databinding.ViewDataBinding.safeUnbox(itemOwnerColorInGroup);
            }

                if (itemOwner != null) {
                    // read item.getOwner().getGetDisplayName()
                    itemOwnerGetDisplayName = itemOwner.getGetDisplayName();
                    // read item.getOwner().getGetDisplayAvatar()
                    itemOwnerGetDisplayAvatar = itemOwner.getGetDisplayAvatar();
                }
        }
        long dirtyFlagsIsPinMessage = dirtyFlags & 0x24L;
        boolean isPinMessageBoolean = false;
        // This holds null unless the 0x21 block ran.
        java.lang.Integer isSingleItemOwnerColorInGroup = itemOwnerColorInGroup;

        // Example: setIsSingle(false) alone gives bits 0x10. 0x3b matches, so the owner is read
        // and the local copy gains 0x40. 0x21 does not match, so the group colour is fetched here
        // for the avatar.
        if ((dirtyFlags & 0x40L) != 0) {


                if (itemOwner != null) {
                    // read item.getOwner().getColorInGroup()
                    isSingleItemOwnerColorInGroup = itemOwner.getColorInGroup();
                }
        }
        if (dirtyFlagsIsPinMessage != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isPinMessage)
                isPinMessageBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isPinMessage);
        }

        long dirtyFlagsIsSingle1 = dirtyFlags & 0x3bL;
        java.lang.Integer ivAvatarReceiverReceiverColor = null;

        if (dirtyFlagsIsSingle1 != 0) {
                // When single, the avatar takes receiverColor; otherwise it takes the owner's
                // group colour.
                ivAvatarReceiverReceiverColor = isSingleBoolean ? receiverColor : isSingleItemOwnerColorInGroup;
        }
        if (dirtyFlagsIsPinMessage != 0) {
            MessageBindingKt.pinMessage(this.imgSortPinMessage, isPinMessageBoolean);
        }
        if (dirtyFlagsIsSingle1 != 0) {
            // The avatar call also receives messagePosition, so position changes re-render it.
            ViewExtensionKt.loadImageAvatar(this.ivAvatarReceiver, itemOwnerGetDisplayAvatar, itemOwnerGetDisplayName, null, false, ivAvatarReceiverReceiverColor, messagePosition, false, false, null);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdaptersKt.setTextView(this.mboundView2, itemOwnerGetDisplayName);
            ViewExtensionKt.receiverNameColor(this.mboundView2, itemOwnerColorInGroup2Mint1);
            // itemCreateAt is 0 when the item is null.
            MessageBindingKt.setTime(this.tvReceiverTime, itemCreateAt);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The name display uses both isSingle and position. It rebinds when either of them
            // changes, but not when only the item changes, because 0x38 lacks 0x1.
            MessageBindingKt.showName(this.mboundView2, isSingleBoolean, messagePosition);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The time status and the separator depend only on position.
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
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): isSingle is false
        flag 7 (0x80L): isSingle is true
    flag mapping end
    */
}
