/*
 * Holds four optional theme strings and compares them by value. Each getter returns its private
 * field. equals and hashCode use the same four fields in the same order, so equal themes always
 * hash alike.
 */
package com.pribelia.lite.entity.ui.theme

/**
 * Theme info of the app: main and sub colors and the toolbar drawable.
 **/
class NeTheme(
    private val mainColor: String? = null,
    private val subColorLight: String? = null,
    private val subColorDark: String? = null,
    private val toolbarDrawable: String? = null
) {

    fun getMainColor(): String? = mainColor

    fun getSubColorLight(): String? = subColorLight

    fun getSubColorDark(): String? = subColorDark

    fun getToolbarDrawable(): String? = toolbarDrawable

    override fun toString(): String {
        return "NeTheme(mainColor=$mainColor, subColorLight=$subColorLight, subColorDark=$subColorDark, toolbarDrawable=$toolbarDrawable)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NeTheme) return false

        if (mainColor != other.mainColor) return false
        if (subColorLight != other.subColorLight) return false
        if (subColorDark != other.subColorDark) return false
        if (toolbarDrawable != other.toolbarDrawable) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0. Each step multiplies the running result by 31 before adding the
        // next field's hash, so field order matters. With all four fields null the result is 0.
        var result = mainColor?.hashCode() ?: 0
        result = 31 * result + (subColorLight?.hashCode() ?: 0)
        result = 31 * result + (subColorDark?.hashCode() ?: 0)
        result = 31 * result + (toolbarDrawable?.hashCode() ?: 0)
        return result
    }
}
