/*
 * Builds the navigation actions that lead from the new-message dialog to group creation. Callers
 * get a NavDirections from the companion factories. The private data classes supply the action id
 * and turn their fields into the Bundle that the destination reads. Each Bundle key here must
 * match the key the destination looks up.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.user.NeUser
import java.io.Serializable

/**
 * The private constructor means the class serves only as a namespace for the companion factories.
 */
class NewMessageDialogDirections private constructor() {
    private data class OpenCreateGroup(
        val neUser: NeUser?,
        val isChannel: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.open_create_group

        /**
         * The branch depends only on NeUser's class, so every call takes the same path in a given
         * build. A null neUser is stored as null under its key.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NeUser::class.java)) {
                    result.putParcelable("neUser", this.neUser)
                } else if (Serializable::class.java.isAssignableFrom(NeUser::class.java)) {
                    result.putSerializable("neUser", this.neUser as Serializable?)
                } else {
                    throw UnsupportedOperationException(NeUser::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // isChannel is always written, so the destination sees false rather than a missing
                // key when the default is used.
                result.putBoolean("isChannel", this.isChannel)
                return result
            }
    }

    /**
     * Works like OpenCreateGroup but has no channel flag and targets the secret group action.
     */
    private data class OpenCreateSecretGroup(
        val neUser: NeUser?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.open_create_secret_group

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NeUser::class.java)) {
                    result.putParcelable("neUser", this.neUser)
                } else if (Serializable::class.java.isAssignableFrom(NeUser::class.java)) {
                    result.putSerializable("neUser", this.neUser as Serializable?)
                } else {
                    throw UnsupportedOperationException(NeUser::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Returning the NavDirections interface keeps the concrete classes private. For example,
         * actionOpenCreateGroup(user) navigates with isChannel set to false.
         */
        fun actionOpenCreateGroup(neUser: NeUser?, isChannel: Boolean = false): NavDirections =
            OpenCreateGroup(neUser, isChannel)

        fun actionOpenCreateSecretGroup(neUser: NeUser?): NavDirections = OpenCreateSecretGroup(neUser)
    }
}
