/*
 * Stateless helpers for the chat screens; the only fields are precompiled patterns and constants.
 * Message text passes through two scanners: findMentions locates "@all" and "@uin" mentions of
 * known users, and findWebPhoneMail locates e-mail addresses, links and phone numbers.
 * setupSpannableString turns both kinds into clickable spans, checkNotContainWebPhoneOrMention
 * asks whether either scanner found anything, and getMentionContent does the name substitution as
 * plain text. The remaining methods format durations, build colours and avatars, and create, save
 * or share files through the content resolver and intents, most of them turning failures into a
 * null, false or -1 result.
 */
package com.pribelia.lite.util

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.lite.R
import com.pribelia.lite.define.MentionType
import com.pribelia.lite.entity.mention.NeMentionPosition
import com.pribelia.lite.entity.mention.NeWebPhoneMail
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.repository.GroupRepository
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * Helpers shared by the chat screens: mention and link text, sizes, times and files.
 */
object AppUtils {

    /** "@" followed by the 15 or 16 digit uin of a member. */
    private val mentionPattern: Pattern = Pattern.compile("@([0-9]){15,16}")
    private val mentionAllPattern: Pattern = Pattern.compile("@all", Pattern.CASE_INSENSITIVE)
    /**
     * The pattern needs an optional "+", a digit, at least seven digits, spaces, dots or hyphens,
     * then a closing digit, so at least nine characters: "0123 456 789" matches but "1234-567"
     * does not.
     */
    private val phonePattern: Pattern = Pattern.compile("(\\+?[0-9][0-9 .-]{7,}[0-9])")

    /** Largest file, in MB, that may be sent. */
    private const val MAX_UPLOAD_SIZE_MB = 250f

    /**
     * Authority under which convertShareUri asks FileProvider for content URIs of the files it
     * shares.
     */
    private const val FILE_PROVIDER_AUTHORITY = "com.pribelia.netalo.sdk.dev.provider"

    /** Colours for sender names in group chats. */
    private val receiverColors = intArrayOf(
        0xFFE53935.toInt(), 0xFF8E24AA.toInt(), 0xFF3949AB.toInt(), 0xFF039BE5.toInt(),
        0xFF00897B.toInt(), 0xFF7CB342.toInt(), 0xFFFB8C00.toInt(), 0xFF6D4C41.toInt()
    )

    /**
     * Legacy mode separates block-level HTML elements such as paragraphs with blank lines.
     */
    fun getSpannedText(text: String): Spanned =
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * The pixel value is truncated, not rounded: 3dp at density 1.5 is 4.5px and becomes 4.
     */
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /**
     * Unrounded inverse of dpToPx: 4px at density 1.5 gives about 2.67dp.
     */
    fun pxToDp(context: Context, px: Int): Float = px / context.resources.displayMetrics.density

    /**
     * True unless this app's process is in the foreground.
     */
    fun isAppBackground(context: Context): Boolean {
        // A missing activity service, or no running entry for this package, counts as background.
        // So does any importance other than foreground, such as visible.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return true
        val process = activityManager.runningAppProcesses?.firstOrNull { it.processName == context.packageName }
            ?: return true
        return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    /**
     * Seconds as "m:ss", or "h:mm:ss" from one hour on.
     */
    fun setAudioTextViewTime(duration: Long): String {
        // Negative input is shown as zero. For 3725 seconds, hours is 1, minutes 2 and rest 5,
        // giving "1:02:05"; 65 seconds gives "1:05". Locale.ROOT keeps the digits ASCII in every
        // device language.
        val seconds = if (duration < 0) 0 else duration
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val rest = seconds % 60
        return if (hours > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest)
        else String.format(Locale.ROOT, "%d:%02d", minutes, rest)
    }

    /**
     * Milliseconds left of a live location as "mm:ss", or "hh:mm:ss" from one hour on.
     */
    fun calculatorDurationForLiveLocation(time: Long): String {
        // Milliseconds are cut to whole seconds, so 65_999 shows "01:05" and 3_725_000 gives
        // "01:02:05". Unlike setAudioTextViewTime, the leading field is zero-padded too.
        val seconds = if (time < 0) 0 else time / 1000
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val rest = seconds % 60
        return if (hours > 0) String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, rest)
        else String.format(Locale.ROOT, "%02d:%02d", minutes, rest)
    }

    /**
     * A live location ends at endTime, in epoch seconds (milliseconds are accepted too). One
     * without an end time counts as expired.
     */
    fun checkLiveLocationIsExpired(endTime: Long?): Boolean {
        endTime ?: return true
        // Values above 9_999_999_999 are taken as milliseconds: 20_000_000_000 becomes 20_000_000
        // seconds, while 20_000_000 is used as it is.
        val endSeconds = if (endTime > 9_999_999_999L) endTime / 1000 else endTime
        // An end time equal to the current second already counts as expired.
        return endSeconds <= System.currentTimeMillis() / 1000
    }

    /**
     * The colour of a sender's name; the same sender in the same conversation always gets the
     * same colour.
     */
    fun getRandomReceiverColor(userId: Long, receiverId: Long): Int =
        receiverColors[abs((userId + receiverId) % receiverColors.size).toInt()]

    /**
     * Text with every "@uin" of a member replaced by "@name" and "@all" written "@All".
     */
    fun getMentionContent(content: String, members: List<NeUser>): String {
        // The "@all" forms are rewritten first across the whole text. Uins are then searched in
        // the original content, which that rewrite cannot disturb because it touches no digits.
        var result = content.replace(mentionAllPattern.toRegex(), "@All")
        val matcher = mentionPattern.matcher(content)
        while (matcher.find()) {
            val mention = matcher.group()
            // A uin with no matching member stays as digits.
            val user = members.firstOrNull { "@${it.id}" == mention } ?: continue
            // replaceFirst swaps the first remaining literal occurrence. A uin written twice is
            // found twice, so both copies are replaced in turn.
            result = result.replaceFirst(mention, "@${user.getDisplayName}")
        }
        return result
    }

    /**
     * True when the text mentions this user, by uin or with "@all".
     */
    fun getMessagesHasOwnerMention(content: String, user: NeUser?): Boolean {
        // An "@all" mention counts for everyone, even when user is null.
        if (mentionAllPattern.matcher(content).find()) return true
        val id = user?.id ?: return false
        val matcher = mentionPattern.matcher(content)
        while (matcher.find()) {
            // The comparison is exact, and the pattern takes 16 digits when it can. So for a
            // 15-digit id, "@" plus that id plus one more digit is read as a different uin.
            if (matcher.group() == "@$id") return true
        }
        return false
    }

    /**
     * The short text shown for a pinned message, by its type.
     */
    fun getContentPinMessage(members: List<NeUser>?, pinMessage: NeMessage): String =
        when (pinMessage.type) {
            // Only this type goes through mention substitution, with null content or a null member
            // list treated as empty. Every other listed type maps to a fixed string resource, and
            // unknown types map to R.string.blank.
            0 -> getMentionContent(pinMessage.content ?: "", members ?: emptyList())
            2 -> StringUtils.getString(R.string.last_message_sent_images)
            3 -> StringUtils.getString(R.string.last_message_audio)
            4 -> StringUtils.getString(R.string.last_message_video)
            12 -> StringUtils.getString(R.string.last_message_file)
            14 -> StringUtils.getString(R.string.pin_message_location)
            15 -> StringUtils.getString(R.string.text_live_location)
            else -> StringUtils.getString(R.string.blank)
        }

    fun getUrlFromMessage(content: String): String? {
        // Only the first match is returned, and WEB_URL also accepts addresses written without a
        // scheme.
        val matcher = Patterns.WEB_URL.matcher(content)
        return if (matcher.find()) matcher.group() else null
    }

    /**
     * True when the text holds no link, phone number, e-mail address or mention, so it can be
     * shown as plain text.
     */
    fun checkNotContainWebPhoneOrMention(
        content: String,
        members: List<NeUser>,
        groupRepository: GroupRepository
    ): Boolean = findWebPhoneMail(content).isEmpty() && findMentions(content, members, groupRepository).isEmpty()

    /**
     * Shows the text with mentions as "@name" and links, phone numbers and e-mail addresses
     * clickable. A tap on a mention goes to onMentionClickListener.
     */
    fun setupSpannableString(
        partner: TextView,
        type: MentionType,
        content: String,
        members: List<NeUser>,
        onMentionClickListener: (NeMentionPosition) -> Unit,
        mainColor: Int,
        groupRepository: GroupRepository
    ) {
        // Only mentions of users found among members or through groupRepository are rendered; any
        // other "@uin" text stays as typed.
        val mentions = findMentions(content, members, groupRepository)
        val text = SpannableStringBuilder(content)
        // Own messages get white links; everything else takes the theme colour derived from
        // mainColor.
        val linkColor = if (type == MentionType.MINE) Color.WHITE else mainColor.getThemeColor()
        // Replaced from the end, so the positions of the earlier mentions stay valid.
        for (mention in mentions.sortedByDescending { it.start }) {
            // The replaced range is the matched text, and the span then covers the substituted
            // name instead. For example, a 16-digit uin (17 characters with "@") replaced by "@Bo"
            // gets a 3-character span.
            val end = mention.start + mention.mentionId.length
            text.replace(mention.start, end, mention.mentionName)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the mention span.
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onMentionClickListener(mention)
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false
                }
            }, mention.start, mention.start + mention.mentionName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Links are searched in the rewritten text, so their positions refer to the shown
        // characters. A display name that looks like a link or number becomes clickable as well.
        for (item in findWebPhoneMail(text.toString())) {
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = openWebPhoneMail(widget.context, item.text)
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = true
                }
            }, item.position, item.position + item.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        partner.text = text
        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        partner.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun findMentions(
        content: String,
        members: List<NeUser>,
        groupRepository: GroupRepository
    ): List<NeMentionPosition> {
        // The list is unsorted: every "@all" match comes first, then the uin matches, each with
        // start and end offsets in content. setupSpannableString sorts them itself.
        val mentions = mutableListOf<NeMentionPosition>()
        val all = mentionAllPattern.matcher(content)
        while (all.find()) {
            mentions.add(NeMentionPosition(all.group(), all.start(), all.end(), null, true).apply {
                mentionName = "@All"
            })
        }
        val matcher = mentionPattern.matcher(content)
        while (matcher.find()) {
            // 15 or 16 digits always fit in a Long, so this parse does not fail.
            val id = matcher.group().substring(1).toLongOrNull() ?: continue
            // The member list is checked first, and groupRepository only for uins not in it; a uin
            // that neither knows is skipped.
            val user = members.firstOrNull { it.id == id } ?: groupRepository.getUserById(id) ?: continue
            mentions.add(NeMentionPosition(matcher.group(), matcher.start(), matcher.end(), user, false).apply {
                mentionName = "@${user.getDisplayName}"
            })
        }
        return mentions
    }

    private fun findWebPhoneMail(content: String): List<NeWebPhoneMail> {
        val found = mutableListOf<NeWebPhoneMail>()
        // E-mail addresses are scanned before links, and links before phone numbers. That order
        // decides which kind a shared stretch of text is kept as.
        for (pattern in listOf(Patterns.EMAIL_ADDRESS, Patterns.WEB_URL, phonePattern)) {
            val matcher = pattern.matcher(content)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // A web address inside an e-mail address, or digits inside a link, belong to the
                // match found first.
                if (found.none { start < it.position + it.text.length && end > it.position }) {
                    // The intervals are half-open, so a match that starts exactly where an earlier
                    // one ends is still kept.
                    found.add(NeWebPhoneMail(matcher.group(), start))
                }
            }
        }
        // Results are grouped by kind, not sorted by position.
        return found
    }

    private fun openWebPhoneMail(context: Context, text: String) {
        // Each kind must match the whole text. Anything that is neither an e-mail address nor a
        // web address is dialled as a phone number.
        val uri = when {
            Patterns.EMAIL_ADDRESS.matcher(text).matches() -> Uri.parse("mailto:$text")
            Patterns.WEB_URL.matcher(text).matches() ->
                Uri.parse(if (text.startsWith("http://") || text.startsWith("https://")) text else "http://$text")
            else -> Uri.parse("tel:$text")
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. If no app
            // handles the intent, ActivityNotFoundException is caught and only printed.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the SMS app addressed to the given numbers, separated by ";".
     */
    fun sendSMSIntent(phones: String, context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phones"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Failures such as a missing SMS app are caught and printed, so the caller sees neither a
        // result nor an exception.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies an invite link; groupType 4 labels it as a channel link.
     */
    fun copyTextToClipboard(context: Context, groupType: Int?, text: String) {
        // Without a clipboard service nothing is copied, and nothing is reported.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // The label only names the clip; any other or null groupType is labelled as a group link.
        val label = if (groupType == 4) "channel_link" else "group_link"
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    /**
     * The name of the phone number in the device's address book, null when it has none or the
     * contacts cannot be read.
     */
    fun getContactName(phone: String?, context: Context): String? {
        // Null, empty or whitespace-only numbers return null without running a query.
        if (phone.isNullOrBlank()) return null
        // Uri.encode escapes characters such as "+" and spaces, so the number survives as one path
        // segment.
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone))
        return try {
            // Reading contacts needs the READ_CONTACTS permission; the SecurityException thrown
            // without it yields null, like any other failure. A null cursor or an empty result
            // also gives null, and only the first row's name is used.
            context.contentResolver.query(
                uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A round avatar with the first letter of the title, on the gradient bgColors (or mainColor
     * when no colours are given).
     */
    fun createTextAvatarNotification(
        bgColors: IntArray?,
        title: String?,
        context: Context,
        mainColor: Int
    ): Bitmap {
        // The size is 48dp truncated to pixels, kept at least 1 because Bitmap.createBitmap throws
        // on a zero size.
        val size = dpToPx(context, 48f).coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = Paint(Paint.ANTI_ALIAS_FLAG)
        // An empty array counts as no colours.
        val colors = bgColors?.takeIf { it.isNotEmpty() } ?: intArrayOf(mainColor.getThemeColor())
        if (colors.size > 1) {
            // Two or more colours run diagonally from top-left to bottom-right; a null positions
            // array spaces them evenly.
            background.shader = LinearGradient(0f, 0f, size.toFloat(), size.toFloat(), colors, null, Shader.TileMode.CLAMP)
        } else {
            background.color = colors[0]
        }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, background)
        // Char.uppercase returns a String, which can be longer than one character. A null or blank
        // title leaves the circle without a letter.
        val letter = title?.trim()?.firstOrNull()?.uppercase() ?: ""
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = size / 2f
            textAlign = Paint.Align.CENTER
        }
        // This centres the glyphs vertically, since ascent is negative. With a 48px size, ascent
        // -22 and descent 6, y is 24 - (6 - 22) / 2 = 32.
        val y = size / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(letter, size / 2f, y, textPaint)
        return bitmap
    }

    /**
     * Writes the bitmap as a JPEG into the cache folder; null when it cannot be written.
     */
    fun createFileFromBitmap(context: Context, bitmap: Bitmap): File? {
        return try {
            // The name comes from the current millisecond, so two calls in the same millisecond
            // write the same file.
            val file = File(context.cacheDir, "image_${System.currentTimeMillis()}.jpg")
            // use closes the stream even when compress throws; quality 100 is the highest JPEG
            // quality.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * An empty file for the camera to write a photo into.
     */
    fun createImageFile(activity: Activity): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(Date())
        // getExternalFilesDir may return null, and createTempFile then falls back to the default
        // temporary directory.
        val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile inserts a generated unique part between prefix and suffix and creates the
        // empty file. An IOException reaches the caller.
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
    }

    /**
     * Adds the bitmap to the device's pictures; false when it cannot be stored.
     */
    fun saveToGallery(context: Context, bitmap: Bitmap): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH exists only from Android Q on; on older versions the MediaStore picks
            // the folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        return try {
            val resolver = context.contentResolver
            // A failed insert or a null output stream returns false; otherwise the result of
            // compress decides.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The name a downloaded file is saved under: the given name with the ending its message type
     * calls for, unless the name has it already.
     */
    fun createDownloadFile(fileName: String?, type: Int, extension: String?): String {
        // The result of getMediaType is appended only when the name does not already end with it,
        // compared ignoring case.
        val ending = FileUtils.getMediaType(type, extension)
        // A null or blank name is replaced by the current time in milliseconds.
        val name = fileName?.takeIf { it.isNotBlank() } ?: System.currentTimeMillis().toString()
        return if (name.endsWith(ending, ignoreCase = true)) name else name + ending
    }

    /**
     * Binary megabytes: 5_242_880 bytes is 5.0.
     */
    fun convertSizeToMB(size: Long): Double = size / (1024.0 * 1024.0)

    /**
     * The size in MB of a video about to be sent, or -1 when it is missing or too large to send.
     */
    fun checkVideoUploadFile(filePath: String): Float {
        val file = File(filePath)
        if (!file.exists()) return -1f
        val size = convertSizeToMB(file.length()).toFloat()
        // The limit is inclusive: 262_144_000 bytes is exactly 250.0 and is allowed, while one
        // byte more returns -1.
        return if (size > MAX_UPLOAD_SIZE_MB) -1f else size
    }

    /**
     * A share intent for the given files; null when none of them exists.
     */
    fun convertShareUri(filePaths: List<String>, messageType: Int, fileExtension: String?): Intent? {
        // Utils.getApp supplies the Application context, so callers need not pass one.
        val context = Utils.getApp()
        // Paths that do not exist are skipped, and the rest become FileProvider content URIs.
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths.
        val uris = ArrayList(filePaths.map { File(it) }.filter { it.exists() }.map {
            FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, it)
        })
        if (uris.isEmpty()) return null
        val mimeType = when (messageType) {
            2 -> "image/*"
            3 -> "audio/*"
            4 -> "video/*"
            else -> fileExtension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase(Locale.ROOT)) }
                ?: "*/*"
        }
        // One file goes out as ACTION_SEND with a single stream. Several files need
        // ACTION_SEND_MULTIPLE with an ArrayList, which is why the URIs were collected into one
        // above.
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URIs.
        return intent.setType(mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
