/*
 * Binds one sent file-message row from four variables: the privacy seen flag, the message, the pin
 * flag and the position. Each setter stores its value, sets its own bit in mDirtyFlags under the
 * object lock and requests a rebind. executeBindings then takes and clears those bits and
 * refreshes only the view groups whose inputs changed. The message drives the file name, size,
 * send status and time. The pin flag drives the pin icon, and the position and privacy flag drive
 * the time status and separator. invalidateAll sets a bit that every group's mask includes, so it
 * forces a full pass.
 */
package com.pribelia.full.databinding

import android.graphics.Typeface
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.define.MessagePosition
import com.pribelia.lite.entity.ui.message.NeMessage

class RowMessageFileSenderBindingImpl : RowMessageFileSenderBinding {

    private val mboundView0: LinearLayout
    /**
     * Bits are 0x1 privacySeenEnabled, 0x2 item, 0x4 isPinMessage, 0x8 messagePosition and 0x20
     * full refresh. The constructor's invalidateAll replaces the -1 start value with 0x20.
     */
    private var mDirtyFlags: Long = -1L

    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 11, sIncludes, sViewsWithIds)
    )

    protected override fun executeBindings() {
        var dirtyFlags: Long = 0
        // The snapshot is taken and cleared under the same lock the setters use. A setter that
        // runs after this block therefore leaves its bit set for the next pass instead of having
        // it lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val privacySeenEnabled: Boolean? = this.mPrivacySeenEnabled
        val item: NeMessage? = this.mItem
        val isPinMessage: Boolean? = this.mIsPinMessage
        val messagePosition: MessagePosition? = this.mMessagePosition

        // 0x29 covers full refresh, messagePosition and privacySeenEnabled. For example, after
        // only setMessagePosition the flags are 0x8, and 0x8 and 0x29 gives 0x8, so the time
        // status is redone while the item block is skipped.
        val timeStatusDirty: Long = dirtyFlags and 0x29L
        // safeUnbox turns a null flag into false, so a missing privacy setting is treated as
        // disabled.
        val seenEnabled: Boolean =
            if (timeStatusDirty != 0L) ViewDataBinding.safeUnbox(privacySeenEnabled) else false

        val itemDirty: Long = dirtyFlags and 0x22L
        var createAt: Long = 0L
        var status: Long? = null
        // With a null item, createAt stays 0 and status stays null. The not-removed branches then
        // run, and the name and size text are left as they were because file is null.
        if (itemDirty != 0L && item != null) {
            createAt = item.createAt
            status = item.status
        }

        val pinDirty: Long = dirtyFlags and 0x24L
        var pinned = false
        if (pinDirty != 0L) {
            pinned = ViewDataBinding.safeUnbox(isPinMessage)
        }

        if (itemDirty != 0L) {
            messageStatus(this.imgSend, status)

            val tvFileName: AppCompatTextView = this.tvFileName
            // status 3 marks a removed message
            if (status != 3L) {
                // Undoes the removed style a recycled view may carry (the layout's bold, no background).
                tvFileName.setTextColor(ContextCompat.getColor(tvFileName.context, R.color.color_text))
                tvFileName.setTypeface(null, Typeface.BOLD)
                tvFileName.background = null
                // The name is shown with a dot before the extension: name report with extension
                // pdf becomes report.pdf.
                val file = item?.attachment?.file
                if (file != null) {
                    tvFileName.text = "${file.name}.${file.extension}"
                }
            } else {
                // The removed style changes color, typeface, background and visibility here; the
                // other branch restores them.
                tvFileName.setTextColor(ContextCompat.getColor(tvFileName.context, R.color.color_grey_959595))
                tvFileName.setTypeface(null, Typeface.ITALIC)
                tvFileName.text = tvFileName.context.resources.getString(R.string.message_has_been_removed)
                tvFileName.setBackgroundResource(R.drawable.bg_message_deleted)
                tvFileName.backgroundTintList = null
            }

            val tvFileSize: AppCompatTextView = this.tvFileSize
            if (status != 3L) {
                tvFileSize.setVisibility(View.VISIBLE)
                val file = item?.attachment?.file
                if (file != null) {
                    tvFileSize.text = file.sizeText
                }
            } else {
                // The removed branch hides the size view; the other branch shows it again.
                tvFileSize.setVisibility(View.GONE)
            }

            // setTime writes the time here. When timeStatusDirty is also set, senderTimeStatus
            // further down updates the same view later in the same pass.
            setTime(this.tvSenderTime, createAt)
        }

        if (pinDirty != 0L) {
            pinMessage(this.imgSortPinMessage, pinned)
        }

        if (timeStatusDirty != 0L) {
            senderTimeStatus(this.tvSenderTime, messagePosition, seenEnabled)
        }

        // 0x28 means the separator depends only on messagePosition plus the full-refresh bit.
        if ((dirtyFlags and 0x28L) != 0L) {
            separatorStatus(this.vSeparator, messagePosition)
        }
    }

    /**
     * The flags are read under the same lock the setters and executeBindings use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this){
            return if (mDirtyFlags != 0L) true else false
        }
    }

    override fun setPrivacySeenEnabled(mPrivacySeenEnabled: Boolean?) {
        this.mPrivacySeenEnabled = mPrivacySeenEnabled
        synchronized(this){
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(BR.privacySeenEnabled)
        // requestRebind schedules executeBindings rather than running it at once. Several setters
        // called in a row are folded into one pass with their bits OR-ed together.
        super.requestRebind()
    }

    override fun setItem(mItem: NeMessage?) {
        this.mItem = mItem
        synchronized(this){
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun setIsPinMessage(mIsPinMessage: Boolean?) {
        this.mIsPinMessage = mIsPinMessage
        synchronized(this){
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(BR.isPinMessage)
        super.requestRebind()
    }

    override fun setMessagePosition(mMessagePosition: MessagePosition?) {
        this.mMessagePosition = mMessagePosition
        synchronized(this){
            mDirtyFlags = mDirtyFlags or 0x8
        }
        notifyPropertyChanged(BR.messagePosition)
        super.requestRebind()
    }

    /**
     * bindings comes from mapBindings in the public constructor and has 11 slots. Slot 0 holds the
     * root LinearLayout, and slots 7 to 10 hold the views registered in sViewsWithIds. Each cast
     * throws if the layout puts a different view type at that index.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>?) : super(
        bindingComponent, root, 0,
        bindings!![0x6] as AppCompatImageView,
        bindings[0x2] as AppCompatImageView,
        bindings[0x8] as AppCompatImageView,
        bindings[0x9] as AppCompatImageView,
        bindings[0x7] as RelativeLayout,
        bindings[0x3] as AppCompatTextView,
        bindings[0x4] as AppCompatTextView,
        bindings[0xa] as AppCompatTextView,
        bindings[0x5] as AppCompatTextView,
        bindings[0x1] as View
    ) {
        // Tags on the bound views are cleared after mapping, and setRootTag then ties the root
        // view to this binding.
        this.imgSend.setTag(null)
        this.imgSortPinMessage.setTag(null)
        this.mboundView0 = bindings[0] as LinearLayout
        this.mboundView0.setTag(null)
        this.tvFileName.setTag(null)
        this.tvFileSize.setTag(null)
        this.tvSenderTime.setTag(null)
        this.vSeparator.setTag(null)
        setRootTag(root)

        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll()
    }

    /**
     * Routes a variable id to its setter and returns false for any id not handled here.
     */
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        if (BR.privacySeenEnabled == variableId) {
            this.setPrivacySeenEnabled(variableValue as Boolean?)
        } else if (BR.item == variableId) {
            this.setItem(variableValue as NeMessage?)
        } else if (BR.isPinMessage == variableId) {
            this.setIsPinMessage(variableValue as Boolean?)
        } else if (BR.messagePosition == variableId) {
            this.setMessagePosition(variableValue as MessagePosition?)
        } else {
            if (BR.isSending != variableId) return false
            this.mIsSending = variableValue as Boolean?
        }
        return true
    }

    /**
     * This assigns rather than ORs, which drops any single-variable bits. Every mask in
     * executeBindings includes 0x20, so none of them are needed.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20
        }
        super.requestRebind()
    }

    /**
     * The super constructor is given 0 observable fields, so no field change ever triggers a
     * rebind here.
     */
    protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view ids that have no binding expressions to the fixed slots 7 to 10 of the
         * bindings array.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.rl_document_container, 7)
            sViewsWithIds.put(R.id.iv_document, 8)
            sViewsWithIds.put(R.id.ivSenderArrow, 9)
            sViewsWithIds.put(R.id.tvSeen, 10)
        }
    }
}
