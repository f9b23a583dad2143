/*
 * Binds a received-file chat row. Setters store the message, the receiver colour and the show-name
 * and pin switches, set one dirty bit each and ask for a rebind. executeBindings later pushes onto
 * the views only the parts whose bits are set. The item's owner supplies the name text, its colour
 * and the avatar image. The show-name switch picks whether the avatar colour comes from that owner
 * or from the receiver colour, and it also drives the name's visibility. mDirtyFlags is the state
 * shared between the setters and executeBindings, and it is read and changed under the instance
 * lock.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class RowMessageFileReceiverBindingImpl extends RowMessageFileReceiverBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id get binding slots 4 to 9. Slots 0 to 3 are the root, the name
        // text, the avatar and the pin icon, and those are filled from the views that carry
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vSeparator, 4);
        sViewsWithIds.put(R.id.rl_document_container, 5);
        sViewsWithIds.put(R.id.iv_document, 6);
        sViewsWithIds.put(R.id.tv_file_name, 7);
        sViewsWithIds.put(R.id.tv_file_size, 8);
        sViewsWithIds.put(R.id.tv_receiver_time, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public RowMessageFileReceiverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, because the largest index used is 9. The array goes to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowMessageFileReceiverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order. The 0 is the count
        // of observable fields tracked, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[4]
            );
        this.imgSortPinMessage.setTag(null);
        this.ivAvatarReceiver.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        // The root is tagged with this binding, and then a full bind is forced so every view is
        // filled before any setter runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Every mask in executeBindings (0x17, 0x18, 0x11,
                // 0x14) contains 0x10, so this one bit makes all bindings run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setter since the last pass, means a rebind is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare. A value of the wrong type for a
        // known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.message.NeMessage) variable);
        }
        else if (BR.receiverColor == variableId) {
            setReceiverColor((java.lang.Integer) variable);
        }
        else if (BR.isShowName == variableId) {
            setIsShowName((java.lang.Boolean) variable);
        }
        else if (BR.isPinMessage == variableId) {
            setIsPinMessage((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item) {
        // Each setter stores its value, sets its own bit under the lock, notifies listeners of the
        // property and schedules a rebind. Several setters called before the next pass are handled
        // in one executeBindings run.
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
    public void setIsShowName(@Nullable java.lang.Boolean IsShowName) {
        this.mIsShowName = IsShowName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isShowName);
        super.requestRebind();
    }
    public void setIsPinMessage(@Nullable java.lang.Boolean IsPinMessage) {
        this.mIsPinMessage = IsPinMessage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isPinMessage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter called during binding
            // leaves its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.ui.message.NeMessage item = mItem;
        java.lang.Integer receiverColor = mReceiverColor;
        java.lang.Boolean isShowName = mIsShowName;
        java.lang.Boolean isPinMessage = mIsPinMessage;

        long dirtyFlagsInner1 = dirtyFlags & 0x17L;
        boolean itemBoolean = false;
        com.pribelia.lite.entity.ui.user.NeUser itemOwner = null;
        java.lang.Integer itemOwnerColorInGroup = null;
        java.lang.String itemOwnerGetDisplayName = null;
        java.lang.String itemOwnerGetDisplayAvatar = null;
        int itemOwnerColorInGroup2Mint1 = 0;

        // 0x17 covers item, receiverColor, isShowName and a full invalidate, which are all the
        // inputs to the owner lookup and the avatar colour.
        if ((dirtyFlagsInner1 != 0)) {



                // read item.getOwner()
                itemOwner = (item != null) ? item.getOwner() : null;
                // read isShowName
                itemBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isShowName);
            // A null isShowName counts as false. The chosen branch is recorded only in the local
            // copy, as 0x40 or 0x20, for the colour choice below.
            if((dirtyFlagsInner1 != 0)) {
                if(itemBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // The name colour depends on the item alone, and a null owner or null colour gives 0.
            if((dirtyFlags & 0x11L) != 0) {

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
        long dirtyFlagsInner1Receiver = dirtyFlags & 0x18L;
        boolean isPinMessageBoolean = false;


        if (dirtyFlagsInner1Receiver != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(isPinMessage)
            isPinMessageBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isPinMessage);
        }
        // This starts from the colour read above, which is still null when the item did not
        // change.
        java.lang.Integer isShowNameItemOwnerColorInGroup = itemOwnerColorInGroup;

        // Example: only setIsShowName(true) ran, so the bits are 0x4. The 0x11 block was skipped
        // and the colour is still null, so it is read from the owner here before the avatar uses
        // it.
        if ((dirtyFlags & 0x40L) != 0) {


                if (itemOwner != null) {
                    // read item.getOwner().getColorInGroup()
                    isShowNameItemOwnerColorInGroup = itemOwner.getColorInGroup();
                }
        }

        java.lang.Integer ivAvatarReceiverReceiverColor = null;
        long dirtyFlagsInner1Avatar = dirtyFlags & 0x17L;

        if (dirtyFlagsInner1Avatar != 0) {
                // With show-name on, the avatar is tinted with the owner's group colour; with it
                // off, the receiverColor variable is used.
                ivAvatarReceiverReceiverColor = itemBoolean ? isShowNameItemOwnerColorInGroup : receiverColor;
        }
        if (dirtyFlagsInner1Receiver != 0) {
            MessageBindingKt.pinMessage(this.imgSortPinMessage, isPinMessageBoolean);
        }
        if (dirtyFlagsInner1Avatar != 0) {
            // The avatar rebinds whenever item, receiverColor or isShowName changes, since each
            // one feeds its image, its name or its colour.
            ViewExtensionKt.loadImageAvatar(this.ivAvatarReceiver, itemOwnerGetDisplayAvatar, itemOwnerGetDisplayName, null, false, ivAvatarReceiverReceiverColor, null, false, false, null);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdaptersKt.setTextView(this.mboundView1, itemOwnerGetDisplayName);
            ViewExtensionKt.receiverNameColor(this.mboundView1, itemOwnerColorInGroup2Mint1);
        }
        // 0x14 means isShowName changed or a full invalidate happened. Name visibility does not
        // depend on the item.
        if ((dirtyFlags & 0x14L) != 0) {
            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.mboundView1, itemBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): receiverColor
        flag 2 (0x4L): isShowName
        flag 3 (0x8L): isPinMessage
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): isShowName is false
        flag 6 (0x40L): isShowName is true
    flag mapping end
    */
}
