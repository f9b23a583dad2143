/*
 * Data Binding adapters and theme helpers for call logs, media items, relative times and view
 * tinting. The three call-log adapters share getDuration, which takes stopAt minus connectedAt, or
 * minus acceptAt if connectedAt is null, and divide the result by 1000 before formatting it as
 * seconds. The media adapters build a file name and a size-and-time line from an item's attachment
 * file. timeAgo turns a timestamp into relative text. The theme helpers tint views with
 * getThemeColor, and the annotated ones skip a theme of 0.
 */
package com.pribelia.full.databinding

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.tabs.TabLayout
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.android_utils.TimeUtils
import com.pribelia.base.chat.type.Language
import com.pribelia.base.chat.util.DateTimeUtils
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.call.NeCallLogItem
import com.pribelia.lite.entity.ui.media.NeMedia

/**
 * Description: This is where bind content to view using Jetpack Data Binding
 */

@BindingAdapter("callLogDetailMessageStatus")
fun callLogDetailMessageStatus(view: TextView, item: NeCallLogItem?) {
    // A null item leaves the view unchanged. A mediaType other than 1 or 2 gives the blank string.
    item?.run {
        // mediaType: 1 = voice, 2 = video
        val mediaTypeConnect = when (callLog?.mediaType) {
            1 -> view.context.resources.getString(R.string.voice_call)
            2 -> view.context.resources.getString(R.string.video_call)
            else -> view.context.resources.getString(R.string.blank)
        }
        // A non-numeric callerId parses to null, which matches only when the user id is also null.
        val isConnected = (callLog?.callerId?.toLongOrNull()) == user?.id
        val isMissCall = callLog?.isMissCall ?: false
        // Decides whether the media type is put in front of the status. Only cancelled calls,
        // which are not missed and have zero duration, show the status alone.
        var isCallHistory = false
        val callStatus = if (isMissCall) {
            isCallHistory = true
            // For example, a missed call with mediaType 2 shows video_call, a space, then
            // text_missed in the accent color.
            view.setTextColor(ContextCompat.getColor(view.context, R.color.colorAccent))
            view.context.resources.getString(R.string.text_missed)
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.color_text))
            // getDuration returns 0 when neither connectedAt nor acceptAt is set.
            if (getDuration(item) == 0L) {
                view.context.resources.getString(R.string.text_cancelled)
            } else {
                isCallHistory = true
                if (isConnected) {
                    view.context.resources.getString(R.string.text_out)
                } else {
                    view.context.resources.getString(R.string.text_in)
                }
            }
        }
        view.text = if (isCallHistory) "$mediaTypeConnect $callStatus" else callStatus
    }
}

/**
 * Builds the call label and a left-hand icon. The icon depends on whether the user placed the
 * call, whether it was missed and whether it had a duration.
 */
@BindingAdapter("callLogMessage")
@SuppressLint("SetTextI18n")
fun callLogMessage(view: TextView, item: NeCallLogItem?) {
    item?.let { callLogItem ->
        callLogItem.callLog?.let {
            // Any other mediaType leaves the label empty.
            var mediaTypeText = ""
            when (it.mediaType) {
                1 -> {
                    mediaTypeText = view.context.resources.getString(R.string.voice_call)
                }

                2 -> {
                    mediaTypeText = view.context.resources.getString(R.string.video_call)
                }
            }

            var durationText = ""
            val duration = getDuration(callLogItem)
            if (duration > 0) {
                // For example, a duration of 65000 is passed to second2String as 65.
                durationText = TimeUtils.second2String(duration / 1000)
            }
            val isDirectCall = it.callerId?.toLongOrNull() == callLogItem.user?.id

            if (isDirectCall) {
                if (!it.isMissCall) {
                    // An outgoing call that was not missed but has zero duration uses the
                    // missed-outgoing icon and no duration text.
                    if (durationText.isNotEmpty()) {
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_calllog_callout,
                            0,
                            0,
                            0
                        )
                        mediaTypeText = "$mediaTypeText ($durationText)"
                    } else {
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_calllog_misscall_out,
                            0, 0, 0
                        )
                    }
                } else {
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_calllog_misscall_out,
                        0, 0, 0
                    )
                }
                view.text = mediaTypeText
            } else {
                if (!it.isMissCall) {
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_calllog_callin,
                        0,
                        0,
                        0
                    )

                    // Incoming calls always get the incoming icon here, and the duration is added
                    // only when it is non-zero.
                    if (durationText.isNotEmpty()) {
                        mediaTypeText = "$mediaTypeText ($durationText)"
                    }
                } else {
                    // Missed incoming calls show only the media type with the missed-incoming
                    // icon.
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_calllog_misscall_in,
                        0,
                        0,
                        0
                    )
                }
                view.text = mediaTypeText
            }
        }
    }
}

@BindingAdapter("callLogMessageStatus")
fun callLogMessageStatus(view: TextView, item: NeCallLogItem?) {
    // The text is set only for calls that were not missed, and only if the call is incoming or has
    // a non-zero duration. Otherwise the view's text and color are not touched.
    item?.let { callLogItem ->
        val duration = getDuration(callLogItem)
        callLogItem.callLog?.let {
            if (!it.isMissCall) {
                val isCallHistory = it.callerId?.toLongOrNull() != callLogItem.user?.id
                if (isCallHistory || duration != 0L) {
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.color_text))
                    view.text = TimeUtils.second2String(duration / 1000)
                }
            }
        }
    }
}

/**
 * connectedAt takes precedence over acceptAt, and a null stopAt counts as 0. For example,
 * connectedAt 1000 and stopAt 6000 give 5000, which callers show as 5 seconds.
 */
private fun getDuration(item: NeCallLogItem): Long {
    return with(item) {
        if (callLog?.connectedAt.isNotNull()) {
            (callLog?.stopAt ?: 0L) - (callLog?.connectedAt ?: 0L)
        } else if (callLog?.acceptAt.isNotNull()) {
            (callLog?.stopAt ?: 0L) - (callLog?.acceptAt ?: 0L)
        } else 0L
    }
}

@BindingAdapter("fileName")
fun fileName(view: TextView, item: NeMedia?) {
    // Missing name or extension parts become empty strings in format_file_name, and a null item
    // clears the text.
    view.text = item?.let {
        val name = it.attachments?.file?.name ?: ""
        val extension = it.attachments?.file?.extension ?: ""
        String.format(
            StringUtils.getString(
                R.string.format_file_name
            ), name, extension
        )
    } ?: ""
}

@BindingAdapter("fileInfo")
fun fileInfo(view: TextView, item: NeMedia?) {
    view.text = item?.let {
        val size = it.attachments?.file?.sizeText ?: ""
        // msgCreateAt is converted from nanoseconds to milliseconds before it is formatted.
        val time = DateTimeUtils.ParseDateTimeToString.parse(
            DateTimeUtils.getMillisFromNano(it.msgCreateAt),
            "HH:mm dd/MM/yyyy"
        )
        "$size - $time"
    } ?: ""
}


@BindingAdapter(value = ["timeAgo", "language"], requireAll = false)
fun timeAgo(view: TextView, time: Long, language: String?) {
    // A zero time leaves the existing text in place.
    if (time == 0L) return
    var timeSeconds = time
    // Values longer than 10 digits keep only their first 10 digits. For example, 1234567890123
    // becomes 1234567890, so a 13-digit millisecond value becomes seconds.
    if (timeSeconds.toString().length > 10) {
        timeSeconds = timeSeconds.toString().substring(0, 10).toLong()
    }
    var stringTemp = ""
    if (timeSeconds > 0) {
        var justNowText = ""
        // Only the English language value gets English labels. Every other value, including null,
        // gets the Vietnamese ones.
        val tempArrString = when (language) {
            Language.ENGLISH.value -> {
                justNowText = "Just now"
                mutableListOf("day", "hour", "min", "second")
            }

            else -> {
                justNowText = "mới gửi"
                mutableListOf("ngày", "giờ", "phút", "giây")
            }
        }

        val listTimes = com.pribelia.base.chat.util.TimeUtils.distanceTime(timeSeconds)
        // listTimes is indexed like tempArrString as days, hours, minutes and seconds, and the
        // first non-zero unit decides the text.
        for ((index, data) in listTimes.withIndex()) {
            if (data > 0) {
                // More than 7 days shows the date as dd/MM/yyyy instead of a relative time.
                if (index == 0 && listTimes[index] > 7) {
                    val itemTime = timeSeconds * 1000
                    stringTemp = com.pribelia.base.chat.util.TimeUtils.toDate(
                        itemTime,
                        "dd/MM/yyyy"
                    )
                    break
                } else if (index == 3) {
                    stringTemp = justNowText
                    break
                } else {
                    // A count of 1 is singular. In English, 2 or more adds "s", so 3 hours reads
                    // "3 hours"; the Vietnamese labels never change.
                    if (listTimes[index] < 2) {
                        stringTemp = "${listTimes[index]} ${tempArrString[index]}"
                        break
                    } else {
                        stringTemp = if (language == Language.ENGLISH.value) {
                            "${listTimes[index]} ${tempArrString[index]}s"
                        } else {
                            "${listTimes[index]} ${tempArrString[index]}"
                        }
                        break
                    }
                }
            } else {
                // If every unit is zero, the just-now text is shown.
                if (index == (listTimes.size - 1)) {
                    stringTemp = justNowText
                    break
                }
            }
        }
    }
    // A negative timeSeconds skips the loop and sets empty text.
    view.text = stringTemp
}


/**
 * Takes over android:text for AppCompatTextView, so a null value leaves the current text instead
 * of clearing it.
 */
@BindingAdapter("android:text")
fun setTextView(textView: AppCompatTextView, text: String?) {
    text?.let {
        textView.text = it
    }
}


@BindingAdapter("setImageColorTheme")
fun ImageView.setImageColorTheme(theme: Int) {
    // Theme 0 means no tint, and the current tint stays.
    if (theme == 0) {
        return
    }
    this.imageTintList = ColorStateList.valueOf(getThemeColor(theme))
}

@BindingAdapter("setBackgroundColorTheme")
fun View.setBackgroundColorTheme(theme: Int) {
    if (theme == 0) {
        return
    }
    this.backgroundTintList = ColorStateList.valueOf(getThemeColor(theme))
}

/**
 * Has no binding annotation, so it must be called directly, and it has no guard for theme 0.
 */
fun AppCompatButton.setButtonTheme(theme: Int) {
    this.backgroundTintList = ColorStateList.valueOf(getThemeColor(theme))
}

fun ProgressBar.setProgressTintListTheme(theme: Int) {
    // The theme color is multiplied over the indeterminate drawable, so the drawable's own shading
    // still shows through.
    this.indeterminateDrawable.setColorFilter(
        PorterDuffColorFilter(
            getThemeColor(theme),
            PorterDuff.Mode.MULTIPLY
        )
    )
}

fun TabLayout.setTabLayoutTheme(theme: Int) {
    // Unselected tabs use a fixed grey, while the selected tab and its indicator use the theme
    // color.
    this.setTabTextColors(
        ContextCompat.getColor(this.context, R.color.color_grey_959595),
        getThemeColor(theme)
    )
    this.setSelectedTabIndicatorColor(getThemeColor(theme))
}


@BindingAdapter("setButtonColorTheme")
fun RadioButton.setRadioButtonColorTheme(color: Int) {
    // Takes a color value directly, not a theme id, and has no zero check.
    this.buttonTintList = ColorStateList.valueOf(color)
}

@BindingAdapter("setTint")
fun ImageView.setTint(colorRes: Int) {
    // colorRes is a resource id resolved through ContextCompat, and 0 skips tinting.
    if (colorRes == 0) return
    this.imageTintList =
        ColorStateList.valueOf(ContextCompat.getColor(this.context, colorRes))
}

/**
 * bind text color app theme
 */
@BindingAdapter("setColorTheme")
fun TextView.setTextColorTheme(theme: Int) {
    // Theme 0 leaves the text color unchanged.
    if (theme == 0) {
        return
    }
    this.setTextColor(getThemeColor(theme))
}
