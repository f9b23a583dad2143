/*
 * Binds one row for a received forwarded message: the sender's avatar, name text, pin marker and
 * separator, driven by six inputs. Each setter stores its value, ORs a distinct bit into
 * mDirtyFlags under a lock and requests a rebind. executeBindings snapshots and clears those bits,
 * then redoes only the updates whose mask contains a changed bit. The avatar color comes from the
 * receiverColor input when isSingle is true, and otherwise from the owner's group color. The
 * constructor maps 18 slots, clears binding tags, attaches itself to the root and calls
 * invalidateAll, so the first pass sets every bound view.
 */
package com.pribelia.full.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.airbnb.lottie.LottieAnimationView
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.library.linkpreview.LinkPreview
import com.pribelia.full.widget.avatar.AvatarView
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser

class RowForwardMessageReceiverBindingImpl : RowForwardMessageReceiverBinding {
    /**
     * Bits: 0x1 item, 0x2 receiverColor, 0x4 isPinMessage, 0x8 groupType, 0x10 messagePosition,
     * 0x20 isSingle and 0x40 every binding. Bits 0x80 and 0x100 are only ever added to the local
     * copy inside executeBindings.
     */
    private var mDirtyFlags: Long = -1

    /**
     * Slots 0 and 2 have bindings but no field in the base binding, so they are kept here.
     */
    private val boundView0: RelativeLayout

    private val boundView2: AppCompatTextView

    /**
     * Slots 5 to 17 come from the id table below and slots 0 to 4 from the layout's binding tags;
     * the casts in the private constructor depend on this order.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds))

    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any>) : super(bindingComponent, root, 0, bindings[6] as AppCompatImageView,/* imgReplay */
            bindings[4] as AppCompatImageView,/* imgSortPinMessage */
            bindings[3] as AvatarView,/* ivAvatarReceiver */
            bindings[14] as AppCompatImageView,/* ivPlayVideo */
            bindings[11] as AppCompatImageView,/* ivReplyPhoto */
            bindings[12] as LottieAnimationView,/* lavFWPhoto */
            bindings[5] as LinearLayout,/* llReplyContain */
            bindings[17] as LinkPreview,/* newPreview */
            bindings[10] as CardView,/* rlPhotoReplyContent */
            bindings[8] as FrameLayout,/* rlReplyContainer */
            bindings[16] as AppCompatTextView,/* textReply */
            bindings[13] as AppCompatTextView,/* tvReplyPhotoCount */
            bindings[9] as AppCompatTextView,/* txtReplyContent */
            bindings[7] as AppCompatTextView,/* txtReplyUserName */
            bindings[15] as View,/* v_forward_blur */
            bindings[1] as View) {// vSeparator
        // Only views with binding expressions were tagged for mapping; their tags are cleared once
        // the slots are filled.
        imgSortPinMessage.tag = null
        ivAvatarReceiver.tag = null
        this.boundView0 = bindings[0] as RelativeLayout
        this.boundView0.tag = null
        this.boundView2 = bindings[2] as AppCompatTextView
        this.boundView2.tag = null
        vSeparator.tag = null
        // Storing the binding under the dataBinding id lets it be found later from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // The snapshot is taken under the setters' lock, so a change made after this point keeps
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        var item = mItem
        var receiverColor = mReceiverColor
        var isPinMessage = mIsPinMessage
        var groupType = mGroupType
        var messagePosition = mMessagePosition
        var isSingle = mIsSingle
        var texImageUrl: String? = null
        var textName: String? = null
        var ownerColor: Int? = null
        var owner: NeUser? = null
        var isSingleUnbox = false
        // Mask 0x73 covers item, receiverColor, messagePosition, isSingle and the full refresh,
        // since the avatar call uses all of them. Avatar URL and name come from the item's owner
        // and stay null if the item or owner is null. Example: setIsSingle(false) alone gives
        // 0x20, so this block runs and adds 0x80.
        if (dirtyFlags and 0x73L != 0L) {
            owner = if (item != null) item.owner else null
            isSingleUnbox = ViewDataBinding.safeUnbox(isSingle)
            if (dirtyFlags and 0x73L != 0L) {
                if (isSingleUnbox) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }


            if (owner != null) {
                texImageUrl = owner.getDisplayAvatar
                textName = owner.getDisplayName
            }
        }
        // This is unboxed on every pass, with null becoming false, but it is only passed on when
        // mask 0x44 matches.
        val isPinMessageUnbox = ViewDataBinding.safeUnbox(isPinMessage)
        var groupTypeUnbox = 0
        // A null group type unboxes to 0, which counts as "not 3" in the visibility rule below.
        if (dirtyFlags and 0x58L != 0L) {
            groupTypeUnbox = ViewDataBinding.safeUnbox(groupType)
        }
        // Bit 0x80 is set above only when isSingle is false or null, so the owner's group color is
        // read only when it will be used. With no owner, ownerColor stays null.
        if (dirtyFlags and 0x80L != 0L) {
            if (owner != null) {
                ownerColor = owner.colorInGroup
            }
        }
        var receiverColorJavaLangObjectNull: Int? = null
        // Example: with isSingle true, receiverColor is passed as given, even if it is null. With
        // isSingle false, owner.colorInGroup is passed.
        if (dirtyFlags and 0x73L != 0L) {
            if (isSingleUnbox) {
                receiverColorJavaLangObjectNull = receiverColor
            } else {
                receiverColorJavaLangObjectNull = ownerColor
            }
        }

        // The pin marker updates only when isPinMessage changes or on a full refresh.
        if (dirtyFlags and 0x44L != 0L) {
            pinMessage(imgSortPinMessage, isPinMessageUnbox)

        }
        if (dirtyFlags and 0x73L != 0L) {
            // messagePosition is also passed to the avatar call, which is why position bit 0x10
            // belongs to mask 0x73.
            loadImageAvatar(this.ivAvatarReceiver, texImageUrl, textName, null, false, receiverColorJavaLangObjectNull, messagePosition, false, false, null)
        }
        // The name text depends only on the item, hence mask 0x41. Its value was computed under
        // 0x73, which contains every bit of 0x41.
        if (dirtyFlags and 0x41L != 0L) {
            setTextView(this.boundView2, textName)
        }
        // Example: TOP with groupType 3 gives GONE, and TOP with a null groupType (unboxed to 0)
        // gives VISIBLE. A null position falls into the else branch and leaves visibility
        // unchanged.
        if (dirtyFlags and 0x58L != 0L) {
            // The sender name is shown only at the start of a message run and not for group type 3
            when (messagePosition) {
                MessagePosition.SINGLE, MessagePosition.TOP -> this.boundView2.visibility = if (3 != groupTypeUnbox) View.VISIBLE else View.GONE
                MessagePosition.MID, MessagePosition.BOTTOM -> this.boundView2.visibility = View.GONE
                else -> {}
            }
        }
        // The separator depends only on the message position, so only bit 0x10 or a full refresh
        // updates it.
        if (dirtyFlags and 0x50L != 0L) {
            separatorStatus(vSeparator, messagePosition)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * This assigns rather than ORs because 0x40 alone already matches every mask in
     * executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * Each known id goes through its typed setter, so dirty bits and notifications follow the same
     * path as direct calls. An unknown id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(variable as NeMessage?)
        } else if (BR.receiverColor == variableId) {
            setReceiverColor(variable as Int?)
        } else if (BR.isPinMessage == variableId) {
            setIsPinMessage(variable as Boolean?)
        } else if (BR.groupType == variableId) {
            setGroupType(variable as Int?)
        } else if (BR.messagePosition == variableId) {
            setMessagePosition(variable as MessagePosition?)
        } else if (BR.isSingle == variableId) {
            setIsSingle(variable as Boolean?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x1 appears in masks 0x73 and 0x41, so a new item redraws both the avatar and the name
     * text.
     */
    override fun setItem(Item: NeMessage?) {
        this.mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    /**
     * Bit 0x2 appears only in mask 0x73, so this changes only the avatar call, and it matters only
     * when isSingle is true.
     */
    override fun setReceiverColor(ReceiverColor: Int?) {
        this.mReceiverColor = ReceiverColor
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.receiverColor)
        super.requestRebind()
    }

    override fun setIsPinMessage(IsPinMessage: Boolean?) {
        this.mIsPinMessage = IsPinMessage
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.isPinMessage)
        super.requestRebind()
    }

    /**
     * Bit 0x8 appears only in mask 0x58, so a new group type affects only the name's visibility.
     */
    override fun setGroupType(GroupType: Int?) {
        this.mGroupType = GroupType
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(BR.groupType)
        super.requestRebind()
    }

    /**
     * Bit 0x10 appears in masks 0x73, 0x58 and 0x50, so a new position redraws the avatar, the
     * name visibility and the separator.
     */
    override fun setMessagePosition(MessagePosition: MessagePosition?) {
        this.mMessagePosition = MessagePosition
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(BR.messagePosition)
        super.requestRebind()
    }

    /**
     * Bit 0x20 appears only in mask 0x73, where it decides between receiverColor and the owner's
     * group color for the avatar.
     */
    override fun setIsSingle(IsSingle: Boolean?) {
        this.mIsSingle = IsSingle
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }

        notifyPropertyChanged(BR.isSingle)
        super.requestRebind()
    }

    /**
     * No observable fields are registered, so this never triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        private val sIncludes: androidx.databinding.ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: android.util.SparseIntArray?

        init {
            sIncludes = null
            // Maps ids of views without binding expressions to slots 5 to 17 for mapBindings;
            // sIncludes is null because no included layouts are mapped.
            sViewsWithIds = android.util.SparseIntArray()
            sViewsWithIds.put(R.id.ll_reply_contain, 5)
            sViewsWithIds.put(R.id.imgReplay, 6) //imgReplay
            sViewsWithIds.put(R.id.txtReplyUserName, 7) //txtReplyUserName
            sViewsWithIds.put(R.id.rlReplyContainer, 8) //rlReplyContainer
            sViewsWithIds.put(R.id.txtReplyContent, 9) /* txtReplyContent */
            sViewsWithIds.put(R.id.rlPhotoReplyContent, 10)
            sViewsWithIds.put(R.id.ivReplyPhoto, 11)
            sViewsWithIds.put(R.id.lavFWPhoto, 12)
            sViewsWithIds.put(R.id.tvReplyPhotoCount, 13)
            sViewsWithIds.put(R.id.ivPlayVideo, 14)
            sViewsWithIds.put(R.id.v_forward_blur, 15)
            sViewsWithIds.put(R.id.textReply, 16)
            sViewsWithIds.put(R.id.newPreview, 17)
        }
    }
}
