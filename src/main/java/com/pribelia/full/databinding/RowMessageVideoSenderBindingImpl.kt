/*
 * Binds one sent video-message row using the same dirty-bit scheme as the other row bindings. The
 * setters store the message, privacy flag, pin flag and position, each sets a bit under the object
 * lock, and each requests a rebind. executeBindings snapshots and clears the bits, then updates
 * views in groups. From the message it sets send status, cancel and pause icons, play visibility,
 * compress and upload progress, time and duration. The pin flag sets the pin icon, and the
 * position and privacy flag set the time status and separator. The bit values are assigned in a
 * different order than in the file row.
 */
package com.pribelia.full.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.widget.video.ExoPlayerView
import com.pribelia.lite.entity.ui.message.NeMessage

class RowMessageVideoSenderBindingImpl : RowMessageVideoSenderBinding {

    /**
     * Bits are 0x1 item, 0x2 privacySeenEnabled, 0x4 isPinMessage, 0x8 messagePosition and 0x10
     * full refresh. The constructor's invalidateAll replaces the -1 start value with 0x10.
     */
    private var mDirtyFlags: Long = -1L

    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 17, sIncludes, sViewsWithIds)
    )

    protected override fun executeBindings(){
        var dirtyFlags: Long = 0
        // The snapshot is taken and cleared under the setters' lock, so a bit set after this block
        // survives for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val item: NeMessage? = this.mItem
        val privacySeenEnabled: Boolean? = this.mPrivacySeenEnabled
        val isPinMessage: Boolean? = this.mIsPinMessage
        val messagePosition: MessagePosition? = this.mMessagePosition

        // 0x11 covers the item or a full refresh. With a null item, createAt stays 0 and status
        // stays null, and both are still passed on below.
        val itemDirty: Long = dirtyFlags and 0x11L
        var createAt: Long = 0L
        var status: Long? = null
        if (itemDirty != 0L && item != null) {
            createAt = item.createAt
            status = item.status
        }

        // 0x1a covers full refresh, messagePosition and privacySeenEnabled. For example,
        // setPrivacySeenEnabled alone gives 0x2, and 0x2 and 0x1a is nonzero, so only the time
        // status is redone.
        val timeStatusDirty: Long = dirtyFlags and 0x1aL
        val seenEnabled: Boolean =
            if (timeStatusDirty != 0L) ViewDataBinding.safeUnbox(privacySeenEnabled) else false

        // 0x14 covers the pin flag or a full refresh. safeUnbox turns a null flag into false.
        val pinDirty: Long = dirtyFlags and 0x14L
        val pinned: Boolean =
            if (pinDirty != 0L) ViewDataBinding.safeUnbox(isPinMessage) else false

        if (itemDirty != 0L) {
            messageStatus(this.imgSend, status)
            // Both the cancel and the pause icon receive the whole message, which may be null.
            setVideoCancel(this.ivVidCancel, item)
            setVideoCancel(this.ivVidPause, item)

            // the play button is hidden while the video is being compressed or uploaded
            val busy = item?.attachment?.video?.compress?.isNotNull() == true ||
                    item?.attachment?.video?.progress?.isNotNull() == true
            // A null anywhere in either chain yields null, which is not true. A message without
            // video data therefore counts as not busy and shows the play button.
            this.ivVidPlay.setVisibility(if (busy) View.GONE else View.VISIBLE)

            // type 4 is a video message
            val tvCompressProgress: AppCompatTextView = this.tvCompressProgress
            // Only a video message touches the compress text. For any other type, or a null item,
            // the view keeps its previous text and visibility.
            if (item != null && item.type == 4) {
                if (item.attachment?.video?.compress?.isNotNull() == true) {
                    // The value is followed by a space and a percent sign, so compress 42 is shown
                    // as 42 %.
                    tvCompressProgress.text = "${item.attachment?.video?.compress} %"
                    tvCompressProgress.setVisibility(View.VISIBLE)
                } else {
                    tvCompressProgress.text = ""
                    tvCompressProgress.setVisibility(View.GONE)
                }
            }

            // The time is written here. senderTimeStatus below may restyle the same view later in
            // the same pass when its bits are set.
            setTime(this.tvSenderTime, createAt)

            val tvUploadProgress: AppCompatTextView = this.tvUploadProgress
            if (item != null && item.type == 4) {
                if (item.attachment?.video?.progress?.isNotNull() == true) {
                    // The upload progress value is shown as it is, with no suffix. Non-video or
                    // null messages leave this view unchanged, as with the compress text.
                    tvUploadProgress.text = item.attachment?.video?.progress
                    tvUploadProgress.setVisibility(View.VISIBLE)
                } else {
                    tvUploadProgress.text = ""
                    tvUploadProgress.setVisibility(View.GONE)
                }
            }

            // setVideoTime receives the whole message, which may be null.
            setVideoTime(this.tvVidDuration, item)
        }

        if (pinDirty != 0L) {
            pinMessage(this.imgSortPinMessage, pinned)
        }

        if (timeStatusDirty != 0L) {
            senderTimeStatus(this.tvSenderTime, messagePosition, seenEnabled)
        }

        // 0x18 means the separator depends only on messagePosition plus the full-refresh bit.
        if ((dirtyFlags and 0x18L) != 0L) {
            separatorStatus(this.vSeparator, messagePosition)
        }
    }

    /**
     * The flags are read under the same lock used by the setters.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    override fun setItem(mItem: NeMessage?) {
        this.mItem = mItem
        synchronized(this){
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(BR.item)
        // requestRebind schedules the pass, so consecutive setters are merged into one
        // executeBindings with their bits combined.
        super.requestRebind()
    }

    override fun setPrivacySeenEnabled(mPrivacySeenEnabled: Boolean?) {
        this.mPrivacySeenEnabled = mPrivacySeenEnabled
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(BR.privacySeenEnabled)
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
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8
        }
        notifyPropertyChanged(BR.messagePosition)
        super.requestRebind()
    }

    /**
     * bindings has 17 slots from mapBindings. Slot 0 is the ConstraintLayout root, and slots 11 to
     * 16 are the views from sViewsWithIds. A cast throws if the layout's view at an index has a
     * different type.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>?) : super(
        bindingComponent,
        root,
        0,
        bindings!![0] as ConstraintLayout,
        bindings[0xb] as CardView,
        bindings[0x9] as AppCompatImageView,
        bindings[0x1] as AppCompatImageView,
        bindings[0xe] as AppCompatImageView,
        bindings[0x5] as AppCompatImageView,
        bindings[0x4] as AppCompatImageView,
        bindings[0x3] as AppCompatImageView,
        bindings[0xf] as AppCompatImageView,
        bindings[0xd] as ProgressBar,
        bindings[0x8] as AppCompatTextView,
        bindings[0x10] as AppCompatTextView,
        bindings[0xa] as AppCompatTextView,
        bindings[0x7] as AppCompatTextView,
        bindings[0x6] as AppCompatTextView,
        bindings[0x2] as View,
        bindings[0xc] as ExoPlayerView
    ) {
        // Tags on the bound views are cleared after mapping, and setRootTag then links the root
        // view to this binding.
        ctlRoot.setTag(null)
        imgSend.setTag(null)
        imgSortPinMessage.setTag(null)
        ivVidCancel.setTag(null)
        ivVidPause.setTag(null)
        ivVidPlay.setTag(null)
        tvCompressProgress.setTag(null)
        tvSenderTime.setTag(null)
        tvUploadProgress.setTag(null)
        tvVidDuration.setTag(null)
        vSeparator.setTag(null)
        setRootTag(root)

        // Marks everything dirty so the first pass fills every view.
        invalidateAll()
    }

    /**
     * Dispatches to the matching setter and returns false for any other id.
     */
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        if(BR.item == variableId){
            this.setItem(variableValue as NeMessage?)
        }
        else if(BR.privacySeenEnabled == variableId){
            this.setPrivacySeenEnabled(variableValue as Boolean?)
        }
        else if(BR.isPinMessage == variableId){
            this.setIsPinMessage(variableValue as Boolean?)
        }
        else{
            if(BR.messagePosition != variableId){
                return false
            }
            this.setMessagePosition(variableValue as MessagePosition?)
        }

        return true
    }

    /**
     * This assigns rather than ORs, which discards pending single bits. All masks include 0x10, so
     * the full pass still covers them.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10
        }
        super.requestRebind()
    }

    /**
     * No observable fields are registered (the super constructor gets 0), so this never requests a
     * rebind.
     */
    protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {

        private val sIncludes:ViewDataBinding.IncludedLayouts? = null
        /**
         * Gives the ids of views without binding expressions the fixed slots 11 to 16 in the
         * bindings array.
         */
        private val sViewsWithIds:SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.cv_video, 11)
            sViewsWithIds.put(R.id.videoPlayer, 12)
            sViewsWithIds.put(R.id.pb_vid_loading, 13)
            sViewsWithIds.put(R.id.iv_thumbnail, 14)
            sViewsWithIds.put(R.id.iv_vid_voice, 15)
            sViewsWithIds.put(R.id.tvSeen, 16)
        }
    }
}
