/*
 * Builds the NavDirections for the two destinations reachable from the member info dialog:
 * view_media and add_contact_phone. The class and both direction types are private, so the
 * companion factories are the only way to create them. Each direction's action id picks the
 * destination, and getArguments packs its fields into a new Bundle under fixed keys that the
 * receiving screen reads by the same names. As data classes, two directions with equal fields
 * compare equal.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.media.NeMedia
import com.pribelia.lite.entity.ui.user.NeUser
import java.io.Serializable

class MemberInfoDialogDirections private constructor() {
    /**
     * Arguments for opening media: neMedia may be null, neGroup may not, and both flags default to
     * false.
     */
    private data class ViewMedia(
        val neMedia: NeMedia?,
        val neGroup: NeGroup,
        val isOpenFromChatMessage: Boolean = false,
        val isShowMediaForward: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.view_media
        
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tried first, so a type implementing both interfaces is stored as
            // Parcelable. A null neMedia is still written, so the key exists with a null value.
            if (Parcelable::class.java.isAssignableFrom(NeMedia::class.java)) {
                result.putParcelable("neMedia", this.neMedia as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NeMedia::class.java)) {
                result.putSerializable("neMedia", this.neMedia as Serializable?)
            } else {
                throw UnsupportedOperationException(NeMedia::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
                // No nullable cast is needed here, because neGroup is declared non-null.
                result.putParcelable("neGroup", this.neGroup as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
                result.putSerializable("neGroup", this.neGroup as Serializable)
            } else {
                throw UnsupportedOperationException(NeGroup::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("isOpenFromChatMessage", this.isOpenFromChatMessage)
            result.putBoolean("isShowMediaForward", this.isShowMediaForward)
            return result
        }
    }

    /**
     * className comes second here but last in the factory, and the factory reorders it when
     * building the direction.
     */
    private data class AddContactPhone(
        val neUser: NeUser?,
        val className: String?,
        val isChat: Boolean = false,
        val isAddFromUserInfo: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.add_contact_phone
        
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(NeUser::class.java)) {
                result.putParcelable("neUser", this.neUser as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NeUser::class.java)) {
                result.putSerializable("neUser", this.neUser as Serializable?)
            } else {
                throw UnsupportedOperationException(NeUser::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("isChat", this.isChat)
            result.putBoolean("isAddFromUserInfo", this.isAddFromUserInfo)
            // putString accepts null, so a null className is stored as a present key holding null.
            result.putString("className", this.className)
            return result
        }
    }
    companion object {
        
        /**
         * With only media and group given, both flags are sent as false.
         */
        fun viewMedia(
            neMedia: NeMedia?,
            neGroup: NeGroup,
            isOpenFromChatMessage: Boolean = false,
            isShowMediaForward: Boolean = false
        ): NavDirections = ViewMedia(
                neMedia,
                neGroup,
                isOpenFromChatMessage,
                isShowMediaForward
            )
        
        /**
         * className has no default and follows the defaulted flags, so a caller that skips the
         * flags must name it, as in addContactPhone(user, className = name).
         */
        fun addContactPhone(
            neUser: NeUser?,
            isChat: Boolean = false,
            isAddFromUserInfo: Boolean = false,
            className: String?
        ): NavDirections = AddContactPhone(
                neUser,
                className,
                isChat,
                isAddFromUserInfo
            )
    }
}
