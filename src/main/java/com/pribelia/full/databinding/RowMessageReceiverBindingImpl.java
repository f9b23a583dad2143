/*
 * Binds a received message row, refreshing the avatar, sender name, time, pin icon and separator
 * from five variables: item, receiverColor, isPinMessage, messagePosition and isSingle. Setters
 * store a value, set one bit in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits, reads the item's owner and creation time, decides the name text and the avatar
 * color, and calls only the adapters whose inputs changed. Bits 0x40/0x80 and 0x100/0x200 are set
 * on the local copy during a pass to record which side of a conditional was taken, and so which
 * value still has to be read.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;

public final class RowMessageReceiverBindingImpl extends RowMessageReceiverBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * txtTitle and newPreview are found by id into slots 6 and 7; no expression in this class
     * updates them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.pribelia.full.R.id.txtTitle, 6);
        sViewsWithIds.put(com.pribelia.full.R.id.newPreview, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The 8-slot array holds the root at 0, the five bound views at 1 to 5, and the two id-located
     * views at 6 and 7.
     */
    public RowMessageReceiverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowMessageReceiverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[4]
            , (com.pribelia.full.library.linkpreview.LinkPreview) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.imgSortPinMessage.setTag(null);
        this.ivAvatarReceiver.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvReceiverTime.setTag(null);
        this.tvSenderName.setTag(null);
        this.vSeparator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is part of every mask used in executeBindings (0x3b, 0x21, 0x29,
                // 0x24, 0x28, 0x38). A full refresh therefore reaches every branch, including both
                // conditionals.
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
        // Returns false for an id this layout does not use. A value of the wrong type fails at the
        // cast.
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.message.NeMessage) variable);
        }
        else if (BR.receiverColor == variableId) {
            setReceiverColor((Integer) variable);
        }
        else if (BR.isPinMessage == variableId) {
            setIsPinMessage((Boolean) variable);
        }
        else if (BR.messagePosition == variableId) {
            setMessagePosition((com.pribelia.full.define.MessagePosition) variable);
        }
        else if (BR.isSingle == variableId) {
            setIsSingle((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item) {
        // Changing item (0x1) matches masks 0x3b, 0x21 and 0x29, so the owner, time, name, avatar
        // and name-color paths all rerun.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setReceiverColor(@Nullable Integer ReceiverColor) {
        // receiverColor (0x2) is only in mask 0x3b, so it affects only the avatar.
        this.mReceiverColor = ReceiverColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.receiverColor);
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
    public void setMessagePosition(@Nullable com.pribelia.full.define.MessagePosition MessagePosition) {
        // messagePosition (0x8) matches 0x3b, 0x29, 0x28 and 0x38. It reruns the avatar, time
        // status, separator, name visibility and name color.
        this.mMessagePosition = MessagePosition;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.messagePosition);
        super.requestRebind();
    }
    @Override
    public void setIsSingle(@Nullable Boolean IsSingle) {
        // isSingle (0x10) matches only 0x3b and 0x38, which cover the avatar color choice and the
        // name visibility.
        this.mIsSingle = IsSingle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isSingle);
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
        // Taking and clearing the bits under one lock keeps a concurrent setter's bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.ui.message.NeMessage item = mItem;
        java.lang.Integer receiverColor = mReceiverColor;
        int androidxDatabindingViewDataBindingSafeUnboxUserColorInGroup = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPinMessage = false;
        java.lang.Boolean isPinMessage = mIsPinMessage;
        com.pribelia.full.define.MessagePosition messagePosition = mMessagePosition;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSingle = false;
        java.lang.Boolean isSingle = mIsSingle;
        java.lang.String userDisplayName = null;
        com.pribelia.lite.entity.ui.user.NeUser user = null;
        long itemCreateAt = 0;
        java.lang.String userDisplayAvatar = null;
        java.lang.String javaLangStringItemSenderName = null;
        boolean userDisplayNameJavaLangObjectNull = false;
        java.lang.Integer userColorInGroup = null;
        java.lang.String userDisplayNameJavaLangObjectNullUserDisplayNameItemSenderName = null;
        java.lang.Integer isSingleUserColorInGroupReceiverColor = null;

        // Mask 0x3b covers every input except isPinMessage. The owner and isSingle are read here
        // because both the avatar and the color choice depend on them.
        if ((dirtyFlags & 0x3bL) != 0) {

            // The creation time feeds only setTime, so it is read only when the item changed or on
            // a full refresh.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (item != null) {
                        // read item.createAt
                        itemCreateAt = item.getCreateAt();
                    }
            }

                // A null item leaves user null. Every user-derived value below then stays null, or
                // 0 once unboxed.
                if (item != null) {
                    // read item.owner
                    user = item.getOwner();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(isSingle)
                androidxDatabindingViewDataBindingSafeUnboxIsSingle = androidx.databinding.ViewDataBinding.safeUnbox(isSingle);
            // The branch bit records which arm of !isSingle ? user.colorInGroup : receiverColor
            // applies. 0x100 is set when isSingle unboxes to false and 0x200 when it is true.
            if((dirtyFlags & 0x3bL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsSingle) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // colorInGroup is unboxed for receiverNameColor only when item, position or a full
            // refresh is pending. A null user or a null color gives 0.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (user != null) {
                        // read user.colorInGroup
                        userColorInGroup = user.getColorInGroup();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(user.colorInGroup)
                    androidxDatabindingViewDataBindingSafeUnboxUserColorInGroup = androidx.databinding.ViewDataBinding.safeUnbox(userColorInGroup);
            }

                // Display name and avatar are read on any 0x3b change, because loadImageAvatar
                // takes both.
                if (user != null) {
                    // read user.getDisplayName
                    userDisplayName = user.getGetDisplayName();
                    // read user.getDisplayAvatar
                    userDisplayAvatar = user.getGetDisplayAvatar();
                }
            // 0x80 means the display name is present and used. 0x40 means it is null, so
            // item.senderName must be read as the fallback.
            if ((dirtyFlags & 0x21L) != 0) {

                    // read (user.getDisplayName) != (null)
                    userDisplayNameJavaLangObjectNull = (userDisplayName) != (null);
                if((dirtyFlags & 0x21L) != 0) {
                    if(userDisplayNameJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isPinMessage)
            androidxDatabindingViewDataBindingSafeUnboxIsPinMessage = androidx.databinding.ViewDataBinding.safeUnbox(isPinMessage);
        }
        // In the 0x100 arm, colorInGroup is read here as well. This gives the conditional below a
        // value even when mask 0x29 was not matched, for example when only isSingle or
        // receiverColor changed.
        if (((dirtyFlags & 0x100L) != 0)&& (user != null)) {
            // read user.colorInGroup
            userColorInGroup = user.getColorInGroup();
        }
        // senderName is read only when the display name was null and the item is not null.
        if ((dirtyFlags & 0x40L) != 0) {

                if (item != null) {
                    // read item.senderName
                    javaLangStringItemSenderName = item.getSenderName();
                }
        }

        // Example: for an owner whose display name is null, bit 0x40 was set, so senderName was
        // read above and is shown instead. A non-null display name takes priority, and senderName
        // is never read.
        if ((dirtyFlags & 0x21L) != 0) {

                // read (user.getDisplayName) != (null) ? user.getDisplayName : item.senderName
                userDisplayNameJavaLangObjectNullUserDisplayNameItemSenderName = ((userDisplayNameJavaLangObjectNull) ? (userDisplayName) : (javaLangStringItemSenderName));
        }
        // The avatar color is the owner's colorInGroup when isSingle is false and receiverColor
        // when it is true. Either one may be null.
        if ((dirtyFlags & 0x3bL) != 0) {

                // read !isSingle ? user.colorInGroup : receiverColor
                isSingleUserColorInGroupReceiverColor = ((!androidxDatabindingViewDataBindingSafeUnboxIsSingle) ? (userColorInGroup) : (receiverColor));
        }
        // batch finished
        if ((dirtyFlags & 0x24L) != 0) {

            com.pribelia.full.databinding.MessageBindingKt.pinMessage(this.imgSortPinMessage, androidxDatabindingViewDataBindingSafeUnboxIsPinMessage);
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            // loadImageAvatar gets the owner's display name, not the senderName fallback, along
            // with the chosen color and the position. The remaining arguments are fixed values.
            com.pribelia.full.databinding.ViewExtensionKt.loadImageAvatar(this.ivAvatarReceiver, userDisplayAvatar, userDisplayName, null, false, isSingleUserColorInGroupReceiverColor, messagePosition, false, false, null);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The time and the resolved name depend only on the item, hence the shared 0x21 mask.
            com.pribelia.full.databinding.MessageBindingKt.setTime(this.tvReceiverTime, itemCreateAt);
            com.pribelia.full.databinding.BindingAdaptersKt.setTextView(this.tvSenderName, userDisplayNameJavaLangObjectNullUserDisplayNameItemSenderName);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // In this row the third argument of senderTimeStatus is always false.
            com.pribelia.full.databinding.MessageBindingKt.senderTimeStatus(this.tvReceiverTime, messagePosition, false);
            com.pribelia.full.databinding.MessageBindingKt.separatorStatus(this.vSeparator, messagePosition);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Name visibility depends on isSingle and position but not on the item.
            com.pribelia.full.databinding.MessageBindingKt.showName(this.tvSenderName, androidxDatabindingViewDataBindingSafeUnboxIsSingle, messagePosition);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The name color uses the unboxed colorInGroup, so a null color arrives as 0. isSingle
            // has no effect on it.
            com.pribelia.full.databinding.ViewExtensionKt.receiverNameColor(this.tvSenderName, androidxDatabindingViewDataBindingSafeUnboxUserColorInGroup);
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
        flag 6 (0x40L): (user.getDisplayName) != (null) ? user.getDisplayName : item.senderName
        flag 7 (0x80L): (user.getDisplayName) != (null) ? user.getDisplayName : item.senderName
        flag 8 (0x100L): !isSingle ? user.colorInGroup : receiverColor
        flag 9 (0x200L): !isSingle ? user.colorInGroup : receiverColor
    flag mapping end*/
}
