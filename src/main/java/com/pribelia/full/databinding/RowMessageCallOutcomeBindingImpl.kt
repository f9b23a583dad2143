/*
 * Binds one outgoing-call chat row to its views: seven setters each store a value, set a bit in
 * mDirtyFlags and schedule a rebind. executeBindings takes a snapshot and clears the bits, then
 * updates only the views whose inputs changed. Those views are the action icon, the call-out icon,
 * the duration, the send status, the time, the pin marker, the title and the separator. Call
 * success and the message's call attachment are read together and drive both the icon image and
 * the duration text.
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
import com.pribelia.lite.entity.database.attachment.CallAttachment
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.ui.message.NeMessage

class RowMessageCallOutcomeBindingImpl : RowMessageCallOutcomeBinding {

    /**
     * Bits: 0x1 item, 0x2 isVoice, 0x4 isGroupCall, 0x8 privacySeenEnabled, 0x10 isPinMessage,
     * 0x20 messagePosition, 0x40 isCallSuccess, 0x80 everything. It is -1 until the constructor's
     * invalidateAll.
     */
    private var mDirtyFlags: Long = -1

    companion object {

        @JvmStatic
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        /**
         * ctlContainer (slot 9) and tvSeen (slot 10) are found by view id. No setter or binding
         * step in this class writes tvSeen.
         */
        @JvmStatic
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.ctlContainer, 9)
            put(R.id.tvSeen, 10)
        }
    }

    private val mboundView0: ConstraintLayout

    constructor(bindingComponent: DataBindingComponent?, view: View): this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));

    /**
     * Slot 0 is the root. The rest go to the base-class view properties in the order it declares
     * them.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>): super(bindingComponent, view, 0
        , bindings[9] as ConstraintLayout
        , bindings[3] as AppCompatImageView
        , bindings[5] as AppCompatImageView
        , bindings[7] as AppCompatImageView
        , bindings[1] as AppCompatImageView
        , bindings[6] as AppCompatTextView
        , bindings[10] as AppCompatTextView
        , bindings[8] as AppCompatTextView
        , bindings[4] as AppCompatTextView
        , bindings[2] as View
        ) {
        imgCallAction.setTag(null)
        imgCallOut.setTag(null)
        imgSend.setTag(null)
        imgSortPinMessage.setTag(null)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        tvDuration.setTag(null)
        tvSenderTime.setTag(null)
        txtTitle.setTag(null)
        vSeparator.setTag(null)
        // Registers this binding on the root view so it can be fetched from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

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
            // 0x80 is part of every mask below, so a full invalidation refreshes every view.
            mDirtyFlags = 0x80
        }
        requestRebind()
    }

    /**
     * With no observable fields, a field change never causes a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            BR.item -> {
                setItem(variable as NeMessage?)
            }
            BR.isVoice -> {
                setIsVoice(variable as Boolean?)
            }
            BR.isGroupCall -> {
                setIsGroupCall(variable as Boolean?)
            }
            BR.privacySeenEnabled -> {
                setPrivacySeenEnabled(variable as Boolean?)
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
     * Each setter only marks its bit and requests a rebind. Views change later, in
     * executeBindings.
     */
    override fun setItem(item: NeMessage?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun setIsVoice(isVoice: Boolean?) {
        this.mIsVoice = isVoice
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.isVoice)
        super.requestRebind()
    }

    override fun setIsGroupCall(isGroupCall: Boolean?) {
        this.mIsGroupCall = isGroupCall
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.isGroupCall)
        super.requestRebind()
    }

    override fun setPrivacySeenEnabled(privacySeenEnabled: Boolean?) {
        this.mPrivacySeenEnabled = privacySeenEnabled
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(BR.privacySeenEnabled)
        super.requestRebind()
    }

    override fun setIsPinMessage(isPinMessage: Boolean?) {
        this.mIsPinMessage = isPinMessage
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(BR.isPinMessage)
        super.requestRebind()
    }

    override fun setMessagePosition(messagePosition: MessagePosition?) {
        this.mMessagePosition = messagePosition
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(BR.messagePosition)
        super.requestRebind()
    }

    override fun setIsCallSuccess(isCallSuccess: Boolean?) {
        this.mIsCallSuccess = isCallSuccess
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(BR.isCallSuccess)
        super.requestRebind()
    }

    override fun executeBindings() {
        var item: NeMessage?
        var createAt = 0L
        var status: Long? = null
        var isVoice: Boolean
        var itemAttachmentCall: CallAttachment? = null
        var isGroup: Boolean
        var isGroupBooleanFalse: Boolean
        var isPin: Boolean
        var itemAttachment: NeAttachments?
        var messagePosition: MessagePosition?
        var isSeenRead: Boolean
        var isCallSuccess: Boolean = false
        var dirtyFlags: Long
        // Setters that run while this method executes mark bits for the next pass rather than this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        item = mItem
        messagePosition = mMessagePosition

        // Item attachment and call success are read together because both feed the icon choice and
        // setTextDuration.
        if (dirtyFlags and 0xC1L != 0L) {


            // Status and createAt default to null and 0 when item is null.
            if (dirtyFlags and 0x81L != 0L) {
                if (item != null) {
                    // read item.createAt
                    createAt = item.createAt
                    // read item.status
                    status = item.status
                }

            }
            if (item != null) {
                // read item.attachment
                itemAttachment = item.attachment
            }
            else {
                itemAttachment = null
            }
            if (itemAttachment != null) {
                // read item.attachment.call
                itemAttachmentCall = itemAttachment.call
            }
            // read isCallSuccess
            isCallSuccess = ViewDataBinding.safeUnbox(mIsCallSuccess)
        }
        if (dirtyFlags and 0x86L != 0L) {
            // read isVoice
            isVoice = ViewDataBinding.safeUnbox(mIsVoice)
            // read isGroupCall
            isGroup = ViewDataBinding.safeUnbox(mIsGroupCall)
            // Null isGroupCall gives false, so imgCallOut and tvDuration are hidden, the same as
            // for a group call.
            isGroupBooleanFalse = (dirtyFlags and 0x84L != 0L) && mIsGroupCall == false
        } else {
            isVoice = false
            isGroup = false
            isGroupBooleanFalse = false
        }
        // The seen flag is reread when privacySeenEnabled or messagePosition changes, because
        // senderTimeStatus needs both.
        if (dirtyFlags and 0xA8L != 0L) {
            // read privacySeenEnabled
            isSeenRead = ViewDataBinding.safeUnbox(mPrivacySeenEnabled)
        } else {
            isSeenRead = false
        }
        if (dirtyFlags and 0x90L != 0L) {
            // read isPinMessage
            isPin = ViewDataBinding.safeUnbox(mIsPinMessage)
        } else {
            isPin = false
        }
        if (dirtyFlags and 0x82L != 0L) {

            chatActionIconCall(imgCallAction, mIsVoice)
        }
        if (dirtyFlags and 0x84L != 0L) {

            imgCallOut.setVisibleOrGone(isGroupBooleanFalse)
            tvDuration.setVisibleOrGone(isGroupBooleanFalse)
        }
        // isCallSuccess is set only inside the 0xC1 block, which covers every bit of 0xC0, so the
        // image always reflects the current value.
        if (dirtyFlags and 0xC0L != 0L) {

            if (isCallSuccess) {
                imgCallOut.setImageResource(R.drawable.ic_call_out_success)
            } else {
                imgCallOut.setImageResource(R.drawable.ic_call_out_fail)
            }
        }
        if (dirtyFlags and 0x81L != 0L) {

            // The status and time views update only on item or full invalidation.
            messageStatus(imgSend, status)
            setTime(tvSenderTime, createAt)
        }
        if (dirtyFlags and 0x90L != 0L) {

            pinMessage(imgSortPinMessage, isPin)
        }
        if (dirtyFlags and 0xC1L != 0L) {

            // The third argument is true here, while the incoming row passes false.
            setTextDuration(tvDuration, isCallSuccess, true, itemAttachmentCall)
        }
        if (dirtyFlags and 0xA8L != 0L) {

            senderTimeStatus(tvSenderTime, messagePosition, isSeenRead)
        }
        if (dirtyFlags and 0x86L != 0L) {

            // isVoice and isGroup are false unless 0x86 was set, and this step runs only under the
            // same mask.
            chatTextCall(txtTitle, isVoice, isGroup)
        }
        if (dirtyFlags and 0xA0L != 0L) {

            // The separator depends only on messagePosition.
            separatorStatus(vSeparator, messagePosition)
        }
    }
}
