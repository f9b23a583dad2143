/*
 * Binds a reply message row layout: it wraps the views found by mapping the layout and pushes
 * message data into a few of them. The item, pin and position setters each store their variable,
 * set one bit in mDirtyFlags under the object's lock and ask for a rebind. executeBindings later
 * takes and clears the bits and refreshes only the views whose bit, or the full-invalidate bit
 * 0x10, is set. The bits are 0x2 for item, 0x4 for isPinMessage, 0x8 for messagePosition and 0x10
 * for invalidateAll, and setVariable routes generic variable ids to these setters.
 */
package com.pribelia.full.databinding

import android.util.SparseIntArray
import androidx.databinding.ViewDataBinding
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.define.MessagePosition
import com.pribelia.lite.entity.ui.message.NeMessage

class RowReplyMessageSenderBindingImpl : RowReplyMessageSenderBinding {
    /**
     * Bit set of bindings still waiting to run; the setters, invalidateAll, hasPendingBindings and
     * executeBindings only touch it inside synchronized(this).
     */
    private var mDirtyFlags: Long
    private val mboundView0: androidx.constraintlayout.widget.ConstraintLayout

    /**
     * mapBindings walks root and fills a 17-slot array, with views listed in sViewsWithIds at
     * their fixed index and the tagged bound views in slots 0 to 4, then hands the array to the
     * private constructor.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: android.view.View) : this(
        bindingComponent,
        root,
        androidx.databinding.ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            17,
            sIncludes,
            sViewsWithIds
        )
    )

    /**
     * The position of each super argument decides which field gets which view, so a slot index and
     * its argument must change together with the layout.
     */
    private constructor(
        bindingComponent: androidx.databinding.DataBindingComponent?,
        root: android.view.View,
        bindings: kotlin.Array<Any?>
    ) : super(
        bindingComponent,
        root,
        0,
        bindings[5] as androidx.appcompat.widget.AppCompatImageView,
        bindings[4] as androidx.appcompat.widget.AppCompatImageView,
        bindings[1] as androidx.appcompat.widget.AppCompatImageView,
        bindings[9] as androidx.appcompat.widget.AppCompatImageView,
        bindings[12] as androidx.appcompat.widget.AppCompatImageView,
        bindings[10] as com.airbnb.lottie.LottieAnimationView,
        bindings[16] as com.pribelia.full.library.linkpreview.LinkPreview,
        bindings[8] as androidx.cardview.widget.CardView,
        bindings[6] as android.widget.FrameLayout,
        bindings[14] as androidx.appcompat.widget.AppCompatTextView,
        bindings[11] as androidx.appcompat.widget.AppCompatTextView,
        bindings[15] as androidx.appcompat.widget.AppCompatTextView,
        bindings[7] as androidx.appcompat.widget.AppCompatTextView,
        bindings[3] as androidx.appcompat.widget.AppCompatTextView,
        bindings[13] as android.view.View,
        bindings[2] as android.view.View
    ) {
        // -1 marks every bit dirty until invalidateAll below narrows the flags to 0x10.
        this.mDirtyFlags = -1L
        // Clears the binding tags mapBindings used to find these bound views.
        this.imgSend.setTag(null)
        this.imgSortPinMessage.setTag(null)
        this.mboundView0 = bindings[0] as androidx.constraintlayout.widget.ConstraintLayout
        (this.mboundView0 as android.view.View).setTag(null)
        this.txtReplyUserName.setTag(null)
        this.vSeparator.setTag(null)
        // Lets the data binding library find this binding again from the root view, for example
        // through DataBindingUtil.getBinding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (this.mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // 0x10 belongs to no variable, but every mask in executeBindings includes it, so one
            // full invalidate refreshes all three bound groups.
            this.mDirtyFlags = 16
        }
        requestRebind()
    }

    /**
     * The super call registers 0 observable fields, so no field change can trigger a rebind here.
     */
    protected override fun onFieldChange(localFieldId: kotlin.Int, obj: kotlin.Any?, fieldId: kotlin.Int): Boolean {
        return false
    }

    /**
     * Returns true only for ids of this layout, so generic callers can tell whether the variable
     * was taken; a value of the wrong runtime type makes the cast throw.
     */
    override fun setVariable(variableId: kotlin.Int, variable: kotlin.Any?): kotlin.Boolean {
        if (BR.privacySeenEnabled == variableId) {
            this.setPrivacySeenEnabled(variable as Boolean?)
        } else if (BR.item == variableId) {
            this.setItem(variable as NeMessage?)
        } else if (BR.isPinMessage == variableId) {
            this.setIsPinMessage(variable as Boolean?)
        } else {
            if (BR.messagePosition != variableId) {
                return false
            } else {
                this.setMessagePosition(variable as MessagePosition?)
            }
        }
        return true
    }

    public override fun setPrivacySeenEnabled(privacySeenEnabled: Boolean?) {
        this.mPrivacySeenEnabled = privacySeenEnabled
    }

    /**
     * The dirty bit is set before requestRebind so that the scheduled executeBindings sees the
     * item block as dirty.
     */
    public override fun setItem(item: NeMessage?) {
        this.mItem = item
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.item)
        requestRebind()
    }

    public override fun setIsPinMessage(isPinMessage: Boolean?) {
        this.mIsPinMessage = isPinMessage
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.isPinMessage)
        requestRebind()
    }

    public override fun setMessagePosition(messagePosition: MessagePosition?) {
        this.mMessagePosition = messagePosition
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(BR.messagePosition)
        requestRebind()
    }

    protected override fun executeBindings() {
        var flags = 0L
        var isPinMessage: kotlin.Boolean = false
        val item: NeMessage?
        val messagePosition: MessagePosition?
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called while the views
            // update sets its bit afresh and gets another pass instead of being lost.
            flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        item = this.mItem
        // A null mIsPinMessage becomes false.
        isPinMessage = ViewDataBinding.safeUnbox(this.mIsPinMessage)
        messagePosition = this.mMessagePosition
        // 0x12 is the item bit 0x2 plus the full bit 0x10: after only setItem the flags are 0x2
        // and just this block runs, while after invalidateAll they are 0x10 and all three blocks
        // run.
        val itemDirty = 0x12L and flags
        // With an owner id set but a null display name, the text is the reply format filled with
        // unknown_user, the same as when there is no owner id.
        if (itemDirty != 0L) {
            messageStatus(this.imgSend, item?.status)
            // Reply owner name is shown only when the replied message has an owner with an id
            this.txtReplyUserName.setText(
                if (item?.attachment?.replyMessage?.owner?.id != null) String.format(
                    txtReplyUserName.context.resources.getString(R.string.message_reply_for_user),
                    item?.attachment?.replyMessage?.owner?.getDisplayName
                        ?: txtReplyUserName.context.resources.getString(R.string.unknown_user)
                ) else String.format(
                    txtReplyUserName.context.resources.getString(R.string.message_reply_for_user),
                    txtReplyUserName.context.resources.getString(R.string.unknown_user)
                )
            )
        }
        // 0x14 is the pin bit 0x4 plus the full bit 0x10.
        val pinDirty = 0x14L and flags
        if (pinDirty != 0L) {
            pinMessage(this.imgSortPinMessage, isPinMessage)
        }
        // 0x18 is the position bit 0x8 plus the full bit 0x10.
        if (0x18L and flags != 0L) {
            separatorStatus(this.vSeparator, messagePosition)
        }
    }

    companion object {
        /**
         * Stays null because this layout maps no included bindings.
         */
        private val sIncludes: androidx.databinding.ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes = null
            // Fixed array slots for views that have ids but no bindings; slots 0 to 4 stay free
            // for the bound views.
            sViewsWithIds = SparseIntArray().apply {
                put(R.id.imgReplay, 5)
                put(R.id.rlReplyContainer, 6)
                put(R.id.txtReplyContent, 7)
                put(R.id.rlPhotoReplyContent, 8)
                put(R.id.ivReplyPhoto, 9)
                put(R.id.lavReplyPhoto, 10)
                put(R.id.tvReplyPhotoCount, 11)
                put(R.id.iv_vid_play, 12)
                put(R.id.v_reply_blur, 13)
                put(R.id.textReply, 14)
                put(R.id.tvSeen, 15)
                put(R.id.newPreview, 16)
            }
        }
    }
}
