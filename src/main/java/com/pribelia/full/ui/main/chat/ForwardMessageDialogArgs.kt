/*
 * Holds the forward dialog's navigation arguments and rebuilds them from a Bundle. Only the
 * forwardMediaPath key is required, though its value may be null; every other key falls back to
 * the constructor default when absent. equals and hashCode cover all five fields, so two instances
 * with the same values are interchangeable.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import androidx.navigation.NavArgs

class ForwardMessageDialogArgs(
    val forwardMediaPath: String?,
    val isShareText:Boolean = false,
    val isOpenChat:Boolean = true,
    val fileType: Int = -1,
    val isShareAction: Boolean = false) : NavArgs {

    override fun toString(): String {
        return "ForwardMessageDialogArgs(" +
                "forwardMediaPath=$forwardMediaPath, " +
                "isShareText=$isShareText, " +
                "isOpenChat=$isOpenChat, " +
                "fileType=$fileType, " +
                "isShareAction=$isShareAction)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as ForwardMessageDialogArgs

        if (forwardMediaPath != other.forwardMediaPath) return false
        if (isShareText != other.isShareText) return false
        if (isOpenChat != other.isOpenChat) return false
        if (fileType != other.fileType) return false
        if (isShareAction != other.isShareAction) return false

        return true
    }

    override fun hashCode(): Int {
        // A null path hashes to 0. With a null path and default values the steps give 0, 0, 1,
        // 31*1+(-1)=30, then 31*30+0=930.
        var result = forwardMediaPath?.hashCode() ?: 0
        result = 31 * result + (if (isShareText) 1 else 0)
        result = 31 * result + (if (isOpenChat) 1 else 0)
        result = 31 * result + fileType
        result = 31 * result + (if (isShareAction) 1 else 0)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForwardMessageDialogArgs {
            // Values are read with this class's class loader.
            bundle.classLoader = ForwardMessageDialogArgs::class.java.classLoader
            // Only the key's presence is checked, so a stored null path passes and yields a null
            // forwardMediaPath.
            if (!bundle.containsKey("forwardMediaPath")) {
                throw IllegalArgumentException("Required argument \"forwardMediaPath\" is missing and does not have an android:defaultValue")
            }
            val mediaPah = bundle.getString("forwardMediaPath")
            val isShareText = if (bundle.containsKey("isShareText")) bundle.getBoolean("isShareText") else false
            val isOpenChat = if (bundle.containsKey("isOpenChat")) bundle.getBoolean("isOpenChat") else true
            // Falls back to -1, the same default as the constructor.
            val fileType = if (bundle.containsKey("fileType")) bundle.getInt("fileType") else -1
            val isShareAction = if (bundle.containsKey("isShareAction")) bundle.getBoolean("isShareAction") else false
            return ForwardMessageDialogArgs(mediaPah, isShareText, isOpenChat, fileType, isShareAction)
        }
    }
}
