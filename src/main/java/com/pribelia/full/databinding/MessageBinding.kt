/*
 * Binding adapters that layouts use to push message data into views. They cover the send-status
 * icon, deleted-message styling, call labels and durations, media progress and length labels, and
 * visibility driven by MessagePosition. Each adapter writes only to the view it is given and keeps
 * no state. Several return without touching the view when an input is null or does not match, so
 * in those cases a reused view keeps whatever it showed before.
 */
package com.pribelia.full.databinding

import android.graphics.Typeface
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.blankj.utilcode.util.FileUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.android_utils.TimeUtils
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.util.DateTimeUtils
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.full.define.MessagePosition
import com.pribelia.lite.entity.database.attachment.CallAttachment
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.util.AppUtils

@BindingAdapter("messageStatus")
fun messageStatus(view: AppCompatImageView, status: Long?) {
    // Statuses 2 and 5 share the double check and -1 shows the failure icon. Any status not
    // listed, null included, clears the image to transparent.
    when (status) {
        0L -> {
            view.setImageResource(R.drawable.ic_vector_loading)
        }
        1L -> {
            //... single gray
            view.setImageResource(R.drawable.ic_single_check_gray)
        }
        4L -> {
            //... double gray
            view.setImageResource(R.drawable.ic_double_check_gray)
        }
        2L, 5L -> {
            view.setImageResource(R.drawable.ic_double_check)
        }
        -1L -> {
            view.setImageResource(R.drawable.ic_sent_fail)
        }
        else -> view.setImageResource(android.R.color.transparent)

    }
}

@BindingAdapter("messageContent")
fun messageContent(view: AppCompatTextView, message: NeMessage) {
    // Status 3 restyles the text as deleted; any other status undoes that look, so a recycled view
    // does not keep it. The text itself is left to the caller.
    when (message.status) {
        3L -> {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.color_grey_959595))
            view.setTypeface(null, Typeface.ITALIC)
            // In the deleted case the text is replaced with the removed-message string.
            view.text = view.context.resources.getString(R.string.message_has_been_removed)
            view.setBackgroundResource(R.drawable.bg_message_deleted)
            // Clearing the tint lets the deleted-message drawable show its own colours.
            view.backgroundTintList = null
        }
        else -> {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.color_text))
            view.setTypeface(null, Typeface.NORMAL)
            // Only colour, typeface and background are reset here; the existing text stays.
            view.background = null
        }
    }
}

@BindingAdapter("isVoice", "isGroupCall")
fun chatTextCall(view: AppCompatTextView, isVoice: Boolean, isGroupCall: Boolean) {
    // One of four strings is chosen: for example isGroupCall true and isVoice false gives the
    // group video call label.
    view.text = if (!isGroupCall)
        if (isVoice) view.resources.getString(R.string.text_message_voice_call) else view.resources.getString(
            R.string.text_message_video_call
        )
    else if (isVoice) view.resources.getString(R.string.text_message_group_voice_call) else view.resources.getString(
        R.string.text_message_group_video_call
    )
}

@BindingAdapter("chatActionIconCall")
fun chatActionIconCall(view: AppCompatImageView, isVoice: Boolean?) {
    // A null isVoice is treated like false and shows the video call icon.
    if (isVoice == true) {
        view.setImageResource(R.drawable.ic_chat_call)
    } else {
        view.setImageResource(R.drawable.ic_chat_video_call)
    }
}

@BindingAdapter("setTime")
fun setTime(view: AppCompatTextView, createdAt: Long) {
    view.text = DateTimeUtils.ParseDateTimeToString.parseJustTime(createdAt)
}

@BindingAdapter("setAudioTime")
fun setAudioTime(view: AppCompatTextView, message: NeMessage?) {
    // With audio present, the duration is formatted and a null duration counts as 0. Without
    // audio, the error string is shown in red.
    if (message != null && message.attachment != null && message.attachment?.audio != null) {
        view.text = AppUtils.setAudioTextViewTime(message.attachment?.audio?.duration ?: 0L)
        view.setTextColor(view.resources.getColor(R.color.color_sub_text))
    } else {
        view.text = StringUtils.getString(R.string.title_error)
        view.setTextColor(view.resources.getColor(R.color.colorRed))
    }
}


@BindingAdapter("pinMessage")
fun pinMessage(view: AppCompatImageView, isPinMessageId: Boolean) {
    view.visibility = if (isPinMessageId) VISIBLE else GONE
}


@BindingAdapter("loadSticker")
fun loadSticker(view: AppCompatImageView, message: NeMessage) {
    view.loadImage(
        FileUtils.getFileByPath(message.attachment?.stickerUrl),
        errorPlaceHolder = R.drawable.ic_default_sticker
    )
}

@BindingAdapter(value = ["neMessage", "index"], requireAll = false)
fun setImageByIndexUploadProgress(view: AppCompatTextView, message: NeMessage, index: Int) {
    // Only type 2 messages are handled; any other type leaves the view untouched.
    if (message.type == 2) {
        // The label shows the image's progress text at this index. When there is no image list or
        // no progress there, the label is emptied and hidden.
        if (message.attachment?.images.isNotNull() && message.attachment?.images?.get(index)?.progress.isNotNull()) {
            view.text = message.attachment?.images?.get(index)?.progress
            view.visibility = VISIBLE
        } else {
            view.text = ""
            view.visibility = GONE
        }
    }
}

@BindingAdapter(value = ["neMessage", "index"], requireAll = false)
fun setImageByIndexCompressProgress(
    view: CircularProgressIndicator,
    message: NeMessage?,
    index: Int
) {
    // A null message or a type other than 2 leaves the indicator's visibility as it was.
    if (message != null) {
        if (message.type == 2) {
            val progressVisibility =
                (message.attachment?.images.isNotNull() && message.attachment?.images?.get(index)?.progress.isNotNull())

            view.visibility = if (progressVisibility) VISIBLE else GONE
        }
    }
}

@BindingAdapter("setVideoTime")
fun setVideoTime(view: AppCompatTextView, message: NeMessage?) {
    // Without a video attachment the text is not changed.
    if (message?.attachment != null && message.attachment?.video != null) {
        view.text = TimeUtils.second2String(message.attachment?.video?.duration ?: 0L)
    }
}

@BindingAdapter("setVideoCancel")
fun setVideoCancel(view: AppCompatImageView, message: NeMessage?) {
    // The cancel icon shows while either compress or progress is set on the video.
    val mediaVisibility =
        message?.attachment?.video?.compress.isNotNull() || message?.attachment?.video?.progress.isNotNull()
    view.visibility = if (mediaVisibility) VISIBLE else GONE
}

@BindingAdapter(value = ["isCallSuccess", "isOwner", "callAttachment"], requireAll = false)
fun setTextDuration(
    view: AppCompatTextView,
    isCallSuccess: Boolean,
    isOwner: Boolean,
    attachments: CallAttachment?
) {
    var timeDiff = 0L
    if (isCallSuccess && attachments != null) {
        // With connectedAt "100" and stoppedAt "160", the result is 60. A null connectedAt is not
        // "0", so it is parsed as 0 and the result is stoppedAt itself. Non-numeric values also
        // parse as 0.
        timeDiff = if (attachments.connectedAt != "0") {
            (attachments.stoppedAt?.toLongOrNull() ?: 0L) - (attachments.connectedAt?.toLongOrNull()
                ?: 0L)
        } else if (attachments.acceptedAt == "0") {
            0
        } else {
            (attachments.stoppedAt?.toLongOrNull() ?: 0L) - (attachments.acceptedAt?.toLongOrNull()
                ?: 0L)
        }
    }
    // A difference of zero or less, or a call that was not successful, shows the missed-call text,
    // chosen by isOwner.
    if (timeDiff > 0L)
        view.text = TimeUtils.second2String(timeDiff)
    else
        view.text = if (isOwner) view.context.resources.getString(R.string.text_message_owner_miss_call) else view.context.resources.getString(R.string.text_message_partner_miss_call)
}

@BindingAdapter(value = ["isSingle", "messagePosition"], requireAll = false)
fun showName(view: AppCompatTextView, isSingle: Boolean, position: MessagePosition?) {
    // A null position leaves the view as it was. The name appears only for SINGLE or TOP, and only
    // when isSingle is false.
    if (position != null) {
        if (position == MessagePosition.SINGLE || position == MessagePosition.TOP) {
            view.visibility = if (isSingle)
                GONE
            else
                VISIBLE
        } else {
            view.visibility = GONE
        }
    }
}

@BindingAdapter("senderTimeStatus", "privacySeenEnabled")
fun senderTimeStatus(view: AppCompatTextView, position: MessagePosition?, privacySeenEnabled : Boolean) {
    if (position != null) {
        // With privacySeenEnabled, every position shows the time. Otherwise only SINGLE and BOTTOM
        // do.
        val isVisible = privacySeenEnabled || (position == MessagePosition.SINGLE || position == MessagePosition.BOTTOM)
        view.visibility = if (isVisible) VISIBLE else GONE
    }
}

@BindingAdapter("separatorStatus")
fun separatorStatus(view: View, position: MessagePosition?) {
    if (position != null) {
        // The separator shows only for SINGLE or TOP, and a null position leaves it unchanged.
        view.visibility = if(position == MessagePosition.SINGLE || position == MessagePosition.TOP)
            VISIBLE
        else
            GONE
    }
}
