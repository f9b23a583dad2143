/*
 * Builds the navigation actions that leave ViewMediaFragment. Each nested class pairs an action id
 * from R with a Bundle of its constructor values, and implements value equality over those same
 * values. The companion offers a factory only for the forward-dialog action, and returns it typed
 * as NavDirections.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.media.NeMedia
import java.io.Serializable

/**
 * With a private constructor, the outer class only serves as a holder for the nested actions and
 * the companion factory.
 */
class ViewMediaFragmentDirections private constructor() {
    /**
     * The defaults here are the same as those of the companion factory, so both ways of building
     * this action produce the same Bundle.
     */
    internal class ActionMediaFunctionToForwardMessageDialog(
        private val forwardMediaPath: String?,
        private val isShareText: Boolean = false,
        private val isOpenChat: Boolean = true,
        private val fileType: Int = -1,
        private val isShareAction: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_MediaFunction_to_ForwardMessageDialog

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // putString keeps the key even for a null path, so the receiver sees the key mapped to
            // null rather than missing.
            result.putString("forwardMediaPath", this.forwardMediaPath)
            result.putBoolean("isShareText", this.isShareText)
            result.putBoolean("isOpenChat", this.isOpenChat)
            // Every value is written, defaults included, so the Bundle always carries all five
            // keys.
            result.putInt("fileType", this.fileType)
            result.putBoolean("isShareAction", this.isShareAction)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMediaFunctionToForwardMessageDialog) return false

            if (forwardMediaPath != other.forwardMediaPath) return false
            if (isShareText != other.isShareText) return false
            if (isOpenChat != other.isOpenChat) return false
            if (fileType != other.fileType) return false
            if (isShareAction != other.isShareAction) return false

            return true
        }

        /**
         * Worked example with a null path and all defaults: 0, then 0, then 31*0+1 = 1, then
         * 31*1+(-1) = 30, then 31*30+0 = 930.
         */
        override fun hashCode(): Int {
            var result = forwardMediaPath.hashCode()
            result = 31 * result + (if (isShareText) 1 else 0)
            result = 31 * result + (if (isOpenChat) 1 else 0)
            result = 31 * result + fileType
            result = 31 * result + (if (isShareAction) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ActionMediaFunctionToForwardMessageDialog(" +
                    "forwardMediaPath=$forwardMediaPath, " +
                    "isShareText=$isShareText, " +
                    "isOpenChat=$isOpenChat, " +
                    "fileType=$fileType, " +
                    "isShareAction=$isShareAction)"
        }
    }

    /**
     * Carries a single flag, which defaults to false when the action is built without arguments.
     */
    internal class ShowActionFile(
        private val isArchiveFile: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.show_action_file

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isArchiveFile", this.isArchiveFile)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowActionFile) return false

            return isArchiveFile == other.isArchiveFile
        }

        override fun hashCode(): Int {
            // Returns 1 or 0, which stays consistent with equals comparing only this flag.
            return if (isArchiveFile) 1 else 0
        }

        override fun toString(): String {
            return "ShowActionFile(isArchiveFile=$isArchiveFile)"
        }
    }

    /**
     * Writes the same "neMedia" and "neGroup" keys that ViewMediaFragmentArgs.fromBundle reads. It
     * writes no boolean keys, so a reader using fromBundle would get false for both booleans.
     */
    internal class ViewGalleryFragment(
        private val neMedia: NeMedia?,
        private val neGroup: NeGroup
    ) : NavDirections {
        override fun getActionId(): Int = R.id.view_gallery_Fragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a type that implements both interfaces is stored as
            // a Parcelable. A null neMedia is cast to a null Parcelable and still stored under its
            // key.
            if (Parcelable::class.java.isAssignableFrom(NeMedia::class.java)) {
                result.putParcelable("neMedia", this.neMedia as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NeMedia::class.java)) {
                result.putSerializable("neMedia", this.neMedia as Serializable?)
            } else {
                throw UnsupportedOperationException(NeMedia::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // neGroup follows the same Parcelable-then-Serializable order. An unsupported type
            // throws before the Bundle is returned.
            if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
                result.putParcelable("neGroup", this.neGroup as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
                result.putSerializable("neGroup", this.neGroup as Serializable?)
            } else {
                throw UnsupportedOperationException(NeGroup::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewGalleryFragment) return false

            if (neMedia != other.neMedia) return false
            if (neGroup != other.neGroup) return false

            return true
        }

        override fun hashCode(): Int {
            // A null neMedia contributes 0, so the result then equals neGroup's hash.
            var result = neMedia.hashCode()
            result = 31 * result + neGroup.hashCode()
            return result
        }

        override fun toString(): String {
            return "ViewGalleryFragment(neMedia=$neMedia, neGroup=$neGroup)"
        }
    }

    companion object {
        /**
         * Returning the NavDirections interface keeps the internal action class out of the
         * caller's signature.
         */
        fun actionMediaFunctionToForwardMessageDialog(
            forwardMediaPath: String?,
            isShareText: Boolean = false,
            isOpenChat: Boolean = true,
            fileType: Int = -1,
            isShareAction: Boolean = false
        ): NavDirections =
            ActionMediaFunctionToForwardMessageDialog(forwardMediaPath, isShareText, isOpenChat, fileType, isShareAction)
    }
}
