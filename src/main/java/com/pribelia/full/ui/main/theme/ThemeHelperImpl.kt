/*
 * Theme and display mode are read from PreferencesHelperImpl on every access; nothing is cached,
 * so a change made through a setter shows at the next call. Colours flow from mainColor, subColor
 * and the fixed secret colour. Most setters turn the value into a colour with getThemeColor() and
 * either set a background tint or pass it to tint(), which chooses the view property by view type.
 * isDarkMode selects the sub colour variant, the header background and the toolbar look.
 */
package com.pribelia.full.ui.main.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pribelia.base.chat.util.getAsColor
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.base.chat.util.isResource
import com.pribelia.full.R
import com.pribelia.full.utils.ThemeUtils
import com.pribelia.full.widget.toolbar.CoreToolBar
import com.pribelia.lite.entity.ui.theme.NeTheme
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Colours views with the theme chosen in the preferences (NeTheme, saved by initTheme or the theme
 * screen) and the display mode (0 light, 1 dark, 2 follow system).
 */
class ThemeHelperImpl @Inject constructor(
    private val preferencesHelperImpl: PreferencesHelperImpl,
    @ApplicationContext private val context: Context
) {

    /**
     * Reads and writes straight through the preferences; a null theme makes mainColor fall back to
     * the default colour resource.
     */
    var neTheme: NeTheme?
        get() = preferencesHelperImpl.neTheme
        set(value) {
            preferencesHelperImpl.neTheme = value
        }

    /**
     * A colour value, or the default colour resource id while no theme is saved; getThemeColor()
     * turns either into a colour.
     */
    @get:JvmName("mainColorValue")
    val mainColor: Int
        get() = neTheme?.getMainColor()?.getAsColor() ?: R.color.colorPrimary

    /**
     * Chooses the dark or light variant by isDarkMode; if the theme lacks that variant or none is
     * saved, it falls back to mainColor, which may then be a resource id.
     */
    @get:JvmName("subColorValue")
    val subColor: Int
        get() = (if (isDarkMode) neTheme?.getSubColorDark() else neTheme?.getSubColorLight())
            ?.getAsColor() ?: mainColor

    /**
     * Only stored here; ThemeUtils.enableDisplayMode applies it (on leaving the theme screen, at
     * start).
     */
    @get:JvmName("displayModeValue")
    var displayMode: Int
        get() = preferencesHelperImpl.displayMode
        set(value) {
            preferencesHelperImpl.displayMode = value
        }

    /**
     * Example: displayMode 2 with the system in dark gives true, while 0 gives false whatever the
     * system says; values other than 1 or 2 count as light.
     */
    @get:JvmName("isDarkModeValue")
    val isDarkMode: Boolean
        get() = displayMode == 1 || (displayMode == 2 && ThemeUtils.isDarkModeInSystem)

    /**
     * The drawable named by the theme's toolbarDrawable, or the main colour when it names none.
     */
    val toolbarDrawableId: Int
        get() = neTheme?.getToolbarDrawable()
            ?.let { context.resources.getIdentifier(it, "drawable", context.packageName) }
            ?.takeIf { it != 0 } ?: mainColor.getThemeColor()

    /**
     * Fixed colour for secret chats; it ignores the saved theme and the display mode.
     */
    private val secretColor: Int
        get() = ContextCompat.getColor(context, R.color.color_green_gchat)

    fun getMainColor(): Int = mainColor

    fun getSubColor(): Int = subColor

    fun getDisplayMode(): Int = displayMode

    fun isDarkMode(): Boolean = isDarkMode

    /**
     * Every view gets the main colour; null entries are skipped inside tint().
     */
    fun setThemeColorForViews(vararg views: View?) = views.forEach { tint(it, mainColor.getThemeColor()) }

    /**
     * On the JVM a vararg is an array parameter, so this overload needs its own JvmName to avoid
     * the same signature.
     */
    @JvmName("setThemeColorForViewArray")
    fun setThemeColorForViews(views: Array<out View?>) = setThemeColorForViews(*views)

    fun setThemeColorForSecretChat(vararg views: View?) = views.forEach { tint(it, secretColor) }

    @JvmName("setThemeColorForSecretChatArray")
    fun setThemeColorForSecretChat(views: Array<out View?>) = setThemeColorForSecretChat(*views)

    /**
     * mutate() first, so the tint does not spread to other drawables sharing the same constant
     * state.
     */
    fun setThemeColorForDrawable(drawable: Drawable?) {
        drawable?.mutate()?.setTint(mainColor.getThemeColor())
    }

    fun setThemeColorForDrawableSecret(drawable: Drawable?) {
        drawable?.mutate()?.setTint(secretColor)
    }

    /**
     * Types below 10 are sent bubbles (main colour), 10 and up received ones (sub colour); a secret
     * chat (groupType 1) takes the secret colour for sent bubbles.
     */
    fun setThemeColorForMessage(view: View?, type: Int, groupType: Int?) {
        // Type is tested before groupType: type 12 in a secret chat still gets the sub colour,
        // while type 3 there gets the secret colour.
        val color = when {
            type >= 10 -> subColor.getThemeColor()
            groupType == 1 -> secretColor
            else -> mainColor.getThemeColor()
        }
        view?.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * Unlike tint(), this always sets the background tint, whatever the view type.
     */
    fun setThemeColorForSubBackground(vararg views: View?) = views.forEach {
        it?.backgroundTintList = ColorStateList.valueOf(subColor.getThemeColor())
    }

    @JvmName("setThemeColorForSubBackgroundArray")
    fun setThemeColorForSubBackground(views: Array<out View?>) = setThemeColorForSubBackground(*views)

    fun setThemeColorForBackground(vararg views: View?) = views.forEach {
        it?.backgroundTintList = ColorStateList.valueOf(mainColor.getThemeColor())
    }

    fun setThemeColorForSecretBackground(view: View?) {
        view?.backgroundTintList = ColorStateList.valueOf(secretColor)
    }

    fun setThemeColorForButton(view: View?) = setThemeColorForBackground(view)

    fun setButtonBackgroundAndText(button: TextView?) {
        button?.backgroundTintList = ColorStateList.valueOf(mainColor.getThemeColor())
        // Text stays white in both light and dark mode.
        button?.setTextColor(Color.WHITE)
    }

    /**
     * Only a GradientDrawable gets a stroke; any other drawable is left unchanged.
     */
    fun setThemeColorForBorder(drawable: Drawable?) {
        (drawable?.mutate() as? GradientDrawable)?.setStroke(BORDER_WIDTH, mainColor.getThemeColor())
    }

    /**
     * A zero width with a transparent colour clears the stroke that setThemeColorForBorder added.
     */
    fun removeThemeColorForBorder(drawable: Drawable?) {
        (drawable?.mutate() as? GradientDrawable)?.setStroke(0, Color.TRANSPARENT)
    }

    fun setColorForEmptyView(imageView: ImageView?) = tint(imageView, mainColor.getThemeColor())

    /**
     * Dark mode gives the header the dark toolbar colour; otherwise the theme's toolbar drawable or
     * main colour.
     */
    fun setHeaderTheme(view: View?) {
        // toolbarDrawableId holds either a drawable resource id or a colour value, and isResource
        // decides which setter gets it.
        when {
            view == null -> return
            isDarkMode -> view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_black_25272a))
            isResource(context, toolbarDrawableId) -> view.setBackgroundResource(toolbarDrawableId)
            else -> view.setBackgroundColor(toolbarDrawableId)
        }
    }

    /**
     * Enabled text takes the main colour, disabled text grey.
     */
    fun setThemeStateListForButtonAction(textView: TextView?) {
        // A state list uses the first matching entry, so the not-enabled set must come first and
        // the empty set catches every other state.
        textView?.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(Color.GRAY, mainColor.getThemeColor())
            )
        )
    }

    /**
     * CompoundButton extends TextView, so its branch must come before TextView, or it would only
     * get its text coloured. CoreToolBar ignores the passed colour and uses dark mode and the
     * toolbar drawable.
     */
    private fun tint(view: View?, color: Int) {
        val colors = ColorStateList.valueOf(color)
        when (view) {
            null -> return
            is CoreToolBar -> view.setBackgroundTheme(isDarkMode, toolbarDrawableId)
            is ProgressBar -> {
                view.indeterminateTintList = colors
                view.progressTintList = colors
            }
            is ImageView -> view.imageTintList = colors
            is CompoundButton -> view.buttonTintList = colors
            is TextView -> view.setTextColor(color)
            else -> view.backgroundTintList = colors
        }
    }

    companion object {
        /**
         * Stroke width in pixels, as setStroke takes it.
         */
        private const val BORDER_WIDTH = 4
    }
}
