/*
 * Resolves string resources through the app-wide context from Utils.getApp(), formats them with
 * optional arguments, escapes quotes and backslashes for embedding, and splits display names for
 * avatars. A missing resource does not throw; it yields the numeric id as text.
 */
package com.pribelia.base.chat.android_utils

import android.content.res.Resources
import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils
import java.util.IllegalFormatException

object StringUtils {
    fun getString(@StringRes id: Int): String {
        var string: String
        // On a missing resource the stack trace is printed and the id's digits are returned, so
        // callers always get a non-null string.
        string = try {
             Utils.getApp().resources.getString(id)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            id.toString()
        }
        return string
    }

    fun handleSpecialChar(
        string: String?,
        toEscape: Boolean = false,
        trimOnly: Boolean = false
    ): String? {

        // Null stays null and blank input becomes "". Backslashes are escaped first so the
        // backslashes added for quotes are not doubled again. Trimming runs after escaping, so a
        // trailing newline survives as the two characters \n.
        return when {
            string == null -> null
            string.isBlank() -> ""
            toEscape -> when (trimOnly) {
                true -> string
                    .trim()

                false -> string
                    .replace("\\", "\\\\")
                    .replace("\"", "\\\"")
                    .replace("\r", "\\r")
                    .replace("\n", "\\n").trim()
            }

            else -> string
                .replace("\\", "\\\\")
                .replace("\"", "\\\"").trim()
        }
    }

    /**
     * With a comma, "Doe, John!" becomes ["Doe", " John"]. Otherwise "John Smith Jr" splits at its
     * first whitespace into ["John", "Smith Jr"]. The result always has at most two parts.
     */
    fun splitTextForAvatarView(text: String): List<String> {
        val mName = if (text.contains(",")) {
            val boLoaiKiTu = Regex("[^A-Za-z0-9, ]").replace(text, "")
            Regex(",").split(boLoaiKiTu, 2)
        } else {
            val boLoaiKiTu = Regex("[^\\w\\d ]").replace(text, "")
            Regex("\\s").split(boLoaiKiTu, 2)
        }
        return mName
    }

    /**
     * If the format is wrong for the arguments, the stack trace is printed and the unformatted
     * resource text is returned.
     */
    fun getString(@StringRes id: Int, vararg args: Any?): String {
        var string: String?
        string = try {
            string = Utils.getApp().resources.getString(id)
            if (string != null && args.isNotEmpty())
                try {
                    string = String.format(string, *args)
                } catch (e: IllegalFormatException) {
                    e.printStackTrace()
                }

            if (string == null) "" else string
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            id.toString()
        }

        return string
    }
}
