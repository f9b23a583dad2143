/*
 * Binds one incoming-call chat row to its views: eight setters each store a value, set that
 * value's bit in mDirtyFlags and schedule a rebind. executeBindings then takes a snapshot of the
 * bits and updates only the views whose inputs changed. Those views are the call icons, the
 * duration, the time, the sender name, the avatar, the pin marker and the separator. Fields read
 * from the message (owner, time, call attachment) are fetched only when a bit that needs them is
 * set. The owner's group colour replaces receiverColor when the name is shown.
 */
package com.pribelia.full.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.binding.setVisibleOrGone
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.widget.avatar.AvatarView
import com.pribelia.lite.entity.database.attachment.CallAttachment
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser

class RowMessageCallIncomeBindingImpl : RowMessageCallIncomeBinding {

    /**
     * Bits: 0x1 item, 0x2 receiverColor, 0x4 isVoice, 0x8 isShowName, 0x10 isGroupCall, 0x20
     * isPinMessage, 0x40 messagePosition, 0x80 isCallSuccess, 0x100 everything. It starts at -1
     * (all bits) until the constructor's invalidateAll narrows it to 0x100.
     */
    private var mDirtyFlags: Long = -1

    companion object {

        @JvmStatic
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        /**
         * ctlContainer is located by its view id into slot 10, so the constructor hands it to
         * super but does not clear a tag on it.
         */
        @JvmStatic
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.ctlContainer, 10)
        }
    }

    private val mboundView0: ConstraintLayout

    /**
     * mapBindings walks the inflated view tree and fills an 11-slot array by binding tag and by
     * the id map above.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View): this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));

    /**
     * Slot 0 is the root layout; the other slots are passed in the order the base class declares
     * its view properties.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>): super(bindingComponent, view, 0
        , bindings[10] as ConstraintLayout
        , bindings[8] as AppCompatImageView
        , bindings[6] as AppCompatImageView
        , bindings[1] as AppCompatImageView
        , bindings[4] as AvatarView
        , bindings[7] as AppCompatTextView
        , bindings[9] as AppCompatTextView
        , bindings[3] as AppCompatTextView
        , bindings[5] as AppCompatTextView
        , bindings[2] as View
        ) {
        // Clearing the binding tags leaves the view tags free once mapping is done.
        imgCallAction.setTag(null)
        imgCallIn.setTag(null)
        imgSortPinMessage.setTag(null)
        ivAvatarReceiver.setTag(null)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        tvDuration.setTag(null)
        tvReceiverTime.setTag(null)
        tvSenderName.setTag(null)
        txtTitle.setTag(null)
        vSeparator.setTag(null)
        // Storing this binding on the root view lets it be looked up again from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Without this, nothing would be drawn until a setter was called.
        invalidateAll()
    }

    /**
     * Any remaining bit, including the all-views bit, means executeBindings still has work to do.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Every mask tested in executeBindings includes 0x100, so this one bit makes every
            // view update on the next pass.
            mDirtyFlags = 0x100
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false
    }

    /**
     * The caller gets false for an unknown id and can tell the variable is not part of this
     * layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            BR.item -> {
                setItem(variable as NeMessage?)
            }
            BR.receiverColor -> {
                setReceiverColor(variable as Int?)
            }
            BR.isVoice -> {
                setIsVoice(variable as Boolean?)
            }
            BR.isShowName -> {
                setIsShowName(variable as Boolean?)
            }
            BR.isGroupCall -> {
                setIsGroupCall(variable as Boolean?)
            }
            BR.isPinMessage -> {
                setIsPinMessage(variable as Boolean?)
            }
            BR.messagePosition -> {
                setMessagePosition(variable as MessagePosition?)
            }
            BR.isCallSuccess -> {
                setIsCallSuccess(variable as Boolean?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * Each setter follows the same order: store, mark its bit under the lock, notify, then request
     * a rebind. Several setters called before the rebind runs are merged into one executeBindings
     * pass.
     */
    override fun setItem(item: NeMessage?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun setReceiverColor(receiverColor: Int?) {
        this.mReceiverColor = receiverColor
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.receiverColor)
        super.requestRebind()
    }

    override fun setIsVoice(isVoice: Boolean?) {
        this.mIsVoice = isVoice
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.isVoice)
        super.requestRebind()
    }

    override fun setIsShowName(isShowName: Boolean?) {
        this.mIsShowName = isShowName
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(BR.isShowName)
        super.requestRebind()
    }

    override fun setIsGroupCall(isGroupCall: Boolean?) {
        this.mIsGroupCall = isGroupCall
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(BR.isGroupCall)
        super.requestRebind()
    }

    override fun setIsPinMessage(isPinMessage: Boolean?) {
        this.mIsPinMessage = isPinMessage
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(BR.isPinMessage)
        super.requestRebind()
    }

    override fun setMessagePosition(messagePosition: MessagePosition?) {
        this.mMessagePosition = messagePosition
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(BR.messagePosition)
        super.requestRebind()
    }

    override fun setIsCallSuccess(isCallSuccess: Boolean?) {
        this.mIsCallSuccess = isCallSuccess
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(BR.isCallSuccess)
        super.requestRebind()
    }

    override fun executeBindings() {
        var item: NeMessage?
        var createAt = 0L
        var isVoice: Boolean
        var itemOwnerGetDisplayNameJavaLangStringItemAttachmentCall: CallAttachment? = null
        var isGroup: Boolean
        var isGroupBooleanFalse: Boolean
        var isShowName: Boolean
        var itemOwnerColorInGroup: Int? = null
        var isCallSuccess: Boolean
        var isPin: Boolean
        var itemOwnerGetDisplayNameJavaLangString: String? = null
        var itemOwnerGetDisplayAvatarJavaLangString: String? = null
        var itemOwner: NeUser? = null
        var itemAttachment: NeAttachments?
        var receiverColor: Int? = null
        var dirtyFlags: Long
        // Taking and clearing the bits under the lock means a setter that runs during binding
        // marks its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        item = mItem
        receiverColor = mReceiverColor
        val messagePosition = mMessagePosition

        // 0x1CB covers every bit that needs data read from item, so item is only read when
        // something depending on it changed.
        if (dirtyFlags and 0x1CBL != 0L) {


            if (dirtyFlags and 0x101L != 0L) {
                if (item != null) {
                    // read item.createAt
                    createAt = item.createAt
                }
            }
            // Owner name and avatar feed the avatar and the sender name. If item or owner is null
            // they stay null.
            if (dirtyFlags and 0x14BL != 0L) {


                if (item != null) {
                    // read item.owner
                    itemOwner = item.owner
                }
                else {
                    itemOwner = null
                }
                if (itemOwner != null) {
                    // read item.owner.getDisplayName
                    itemOwnerGetDisplayNameJavaLangString = itemOwner.getDisplayName
                    // read item.owner.getDisplayAvatar
                    itemOwnerGetDisplayAvatarJavaLangString = itemOwner.getDisplayAvatar
                }
            }
            // When item is set but has no attachment, the call attachment stays null.
            if (dirtyFlags and 0x181L != 0L) {


                if (item != null) {
                    // read item.attachment
                    itemAttachment = item.attachment
                }
                else {
                    itemAttachment = null
                }
                if (itemAttachment != null) {
                    // read item.attachment.call
                    itemOwnerGetDisplayNameJavaLangStringItemAttachmentCall = itemAttachment.call
                }
            }
        }
        if (dirtyFlags and 0x114L != 0L) {
            isVoice = ViewDataBinding.safeUnbox(mIsVoice)
            isGroup = ViewDataBinding.safeUnbox(mIsGroupCall)
            // This is true only when mIsGroupCall is exactly false. For null, safeUnbox makes
            // isGroup false, but isGroupBooleanFalse is also false, so the call icon and duration
            // are hidden.
            isGroupBooleanFalse = (dirtyFlags and 0x110L != 0L) && mIsGroupCall == false
        } else {
            isVoice = false
            isGroup = false
            isGroupBooleanFalse = false
        }
        // The repeated test is always true here. Its only effect is to pick local bit 0x400 (name
        // shown) or 0x200 (name hidden), which steers the colour read below.
        if (dirtyFlags and 0x14BL != 0L) {
            isShowName = ViewDataBinding.safeUnbox(mIsShowName)

            if (dirtyFlags and 0x14BL != 0L) {
                if (ViewDataBinding.safeUnbox(isShowName)) {
                    dirtyFlags = dirtyFlags or 0x400L
                } else {
                    dirtyFlags = dirtyFlags or 0x200L
                }




            }
        } else {
            isShowName = false
        }
        if (dirtyFlags and 0x120L != 0L) {
            isPin = ViewDataBinding.safeUnbox(mIsPinMessage)
        } else {
            isPin = false
        }
        if (dirtyFlags and 0x181L != 0L) {
            isCallSuccess = ViewDataBinding.safeUnbox(mIsCallSuccess)
        } else {
            isCallSuccess = false
        }
        // The owner's group colour is read only when the name is shown. Otherwise
        // itemOwnerColorInGroup stays null.
        if (dirtyFlags and 0x400L != 0L) {
            if (itemOwner != null) {
                // read item.owner.getColorInGroup()
                itemOwnerColorInGroup = itemOwner.colorInGroup
            }
        }
        // Example: with isShowName true and the owner's colorInGroup at 5, the avatar gets 5. With
        // isShowName false it keeps the mReceiverColor snapshot.
        if (dirtyFlags and 0x14BL != 0L) {
            // read isShowName ? item.owner.getColorInGroup() : receiverColor
            receiverColor = if (isShowName) itemOwnerColorInGroup else receiverColor
        }
        if (dirtyFlags and 0x104L != 0L) {

            // mIsVoice is passed unboxed as given, so a null value reaches chatActionIconCall as
            // null.
            chatActionIconCall(imgCallAction, mIsVoice)
        }
        if (dirtyFlags and 0x110L != 0L) {

            imgCallIn.setVisibleOrGone(isGroupBooleanFalse)
            tvDuration.setVisibleOrGone(isGroupBooleanFalse)
        }
        if (dirtyFlags and 0x180L != 0L) {

            // isCallSuccess is false unless 0x181 was set, and every bit in 0x180 is also in
            // 0x181, so it is always freshly read here.
            if (isCallSuccess) {
                imgCallIn.setImageResource(R.drawable.ic_call_in_success)
            } else {
                imgCallIn.setImageResource(R.drawable.ic_call_in_fail)
            }
        }
        if (dirtyFlags and 0x120L != 0L) {

            pinMessage(imgSortPinMessage, isPin)
        }
        if (dirtyFlags and 0x14BL != 0L) {

            // The avatar redraws when item, receiverColor, isShowName or messagePosition changes,
            // because all four feed its arguments.
            loadImageAvatar(ivAvatarReceiver, itemOwnerGetDisplayAvatarJavaLangString, itemOwnerGetDisplayNameJavaLangString, null, false, receiverColor, messagePosition, false, false, null)
        }
        if (dirtyFlags and 0x181L != 0L) {

            // The third argument is false here, while the outgoing-call row passes true.
            setTextDuration(tvDuration, isCallSuccess, false, itemOwnerGetDisplayNameJavaLangStringItemAttachmentCall)
        }
        if (dirtyFlags and 0x101L != 0L) {

            setTime(tvReceiverTime, createAt)
            setTextView(tvSenderName, itemOwnerGetDisplayNameJavaLangString)
            // If item is null, txtTitle keeps whatever messageContent last put there.
            if (item != null) {
                messageContent(txtTitle, item)
            }
        }
        if (dirtyFlags and 0x140L != 0L) {

            senderTimeStatus(tvReceiverTime, messagePosition, false)
            separatorStatus(vSeparator, messagePosition)
        }
        if (dirtyFlags and 0x108L != 0L) {

            // Text and visibility of tvSenderName update on separate bits, so toggling isShowName
            // does not reread the owner.
            tvSenderName.setVisibleOrGone(isShowName)
        }
        if (dirtyFlags and 0x114L != 0L) {

            // chatTextCall also writes txtTitle, after messageContent, under different bits.
            chatTextCall(txtTitle, isVoice, isGroup)
        }
    }
}
