/*
 * Binding adapters that colour avatar views and receiver names from one eight-colour palette.
 * loadImageAvatar sets visibility from the message position, then the border, the badge, and
 * either loads the given avatar or draws a text avatar whose background is chosen from the
 * palette, and ends by calling view.setup(). receiverNameColor picks from the same palette by
 * index, so a name and a border given the same index share a colour. Any index outside the palette
 * falls back to its first colour.
 */
package com.pribelia.full.databinding

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.pribelia.base.chat.imageloader.loadAvatar
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.util.unAccentText
import com.pribelia.full.R
import com.pribelia.full.define.MessagePosition
import com.pribelia.full.widget.avatar.AvatarView

/**
 * Attribute indices and the name hash select entries by position, so reordering this array changes
 * which colour each user gets.
 */
val bgColors = arrayOf(
    R.color.color_pink_ed6494,
    R.color.color_blue_65d5d1,
    R.color.color_blue_1ba8d6,
    R.color.color_orange_efae62,
    R.color.color_green_5bbc43,
    R.color.color_red_ef5b54,
    R.color.color_purple_b27cd3,
    R.color.color_orange_fa944a
)

/**
 * With requireAll = false a layout may set any subset of these; unset object parameters arrive as
 * null and unset booleans as false.
 */
@BindingAdapter(
    value = ["imgAvatar", "imgText", "imgTextSize", "isOnline", "avatarBorderColor","avatarPosition","applyRoundCorner","isAvaHolder","themeColor"],
    requireAll = false
)
fun loadImageAvatar(
    view: AvatarView, avatar: Any?, text: String?,
    textSize: Float?, showBadge: Boolean, borderColor: Int?, position: MessagePosition?, isSeparatorItem: Boolean, isAvaImgHolder: Boolean, themeColor: Int?
) {
    // Only SINGLE and BOTTOM rows show the avatar, and INVISIBLE still keeps its layout space; a
    // null position leaves visibility as it was.
    position?.let {
        view.visibility = if (it == MessagePosition.SINGLE || it == MessagePosition.BOTTOM){ View.VISIBLE}else {View.INVISIBLE}
    }
    textSize?.let {
            view.setTextSize(it)
    }
        var mBorderColor:Int ? = null
        // A border is drawn only when an index is given; index 3 uses bgColors[3], while -1 or 8
        // fall back to bgColors[0].
        borderColor?.let{
            view.setBorder(true)
            val borderColorIndex = it
            val color = if (borderColorIndex < 0) {
                ContextCompat.getColor(view.context, bgColors[0])
            } else  if (borderColorIndex < bgColors.size) {
                ContextCompat.getColor(view.context, bgColors[borderColorIndex])
            } else {
                ContextCompat.getColor(view.context, bgColors[0])
            }
            mBorderColor = color
            view.setBorderColor(color)
        } ?: kotlin.run {
            mBorderColor = ContextCompat.getColor(view.context, bgColors[0])
        }

        view.setShowBadge(showBadge)
        // A non-null avatar wins over text; with no avatar and null or empty text, nothing is
        // loaded or drawn here.
        avatar?.let {
            view.loadAvatar(it)
        } ?: kotlin.run {
            if (!text.isNullOrEmpty()) {
                when {

                    isSeparatorItem->{
                        view.loadImage(R.drawable.ic_avatar_default)
                    }
                    // Placeholder avatars show "@" on themeColor, or on colorPrimary when no theme
                    // colour is given.
                    isAvaImgHolder ->{
                        view.clearOldBitmap()
                        view.text = "@"
                        val color = themeColor ?: ContextCompat.getColor(view.context, R.color.colorPrimary)
                        view.setAvatarBackgroundColor(color)
                    }else -> {
                        view.clearOldBitmap()
                        view.text = text
                        // Background color is picked from the first two characters of the name
                        val sumColor =
                            (view.text.toString().unAccentText().first().code.toByte() +
                                    if (view.text.toString().length >= 2
                                    ) {
                                        view.text.toString().unAccentText()[1].code.toByte()
                                    } else {
                                        0.toByte()
                                    })
                        // Each char code is cut to a signed byte and the two bytes are added as
                        // Ints: "Ab" gives 65 + 98 = 163, and 163 % 8 = 3 picks bgColors[3], while
                        // a one-letter name adds 0.
                        val finalSumColor = sumColor % bgColors.size
                        // Codes above 127 turn negative as bytes, so the remainder can be
                        // negative; code 201 gives -55 % 8 = -7, which falls back to bgColors[0].
                        val bgColor: Int = if (finalSumColor < 0) {
                            ContextCompat.getColor(view.context, bgColors[0])
                        } else if (finalSumColor < bgColors.size) {
                            ContextCompat.getColor(view.context, bgColors[finalSumColor])
                        } else {
                            ContextCompat.getColor(view.context, bgColors[0])
                        }
                        view.setAvatarBackgroundColor(bgColor)
                    }
                }
            }
        }

        // Runs on every path after all the settings above, including when no avatar or text was
        // loaded.
        view.setup()


}

@BindingAdapter("avatarPosition", requireAll = false)
fun receiverNameColor(tv: TextView, avatarPosition: Int) {
    // Indices outside 0 to 7 fall back to the first palette colour instead of indexing past the
    // array.
    if (avatarPosition< 0 || avatarPosition>= bgColors.size){
        tv.setTextColor(ContextCompat.getColor(tv.context, bgColors[0]))
    }else{
        tv.setTextColor(ContextCompat.getColor(tv.context, bgColors[avatarPosition]))
    }
}
