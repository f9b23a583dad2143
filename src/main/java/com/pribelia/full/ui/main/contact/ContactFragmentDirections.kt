/*
 * Supplies navigation directions from the contact screen: one argument-carrying action to the
 * add-contact-phone destination and two argument-less actions to the invite and search
 * destinations. AddContactPhone writes neUser, isChat, isAddFromUserInfo and className into a
 * Bundle under the exact keys that AddContactDialogArgs.fromBundle reads. It writes all four keys
 * on every call, so the required-key checks on the receiving side find them.
 */
package com.pribelia.full.ui.main.contact

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.user.NeUser
import java.io.Serializable

/**
 * Never instantiated; every entry point is in the companion object.
 */
class ContactFragmentDirections private constructor() {
    private data class AddContactPhone(
        val neUser: NeUser?,
        val className:String?,
        val isChat : Boolean = false,
        val isAddFromUserInfo : Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.add_contact_phone

        override fun getArguments(): Bundle {
                val result = Bundle()

                // Parcelable is chosen over Serializable when NeUser implements both; the nullable
                // cast stores a null neUser under the key instead of skipping it.
                if (Parcelable::class.java.isAssignableFrom(NeUser::class.java)) {
                    result.putParcelable("neUser", this.neUser as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NeUser::class.java)) {
                    result.putSerializable("neUser", this.neUser as Serializable?)
                } else {
                    throw UnsupportedOperationException(NeUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putBoolean("isChat", this.isChat)
                result.putBoolean("isAddFromUserInfo", this.isAddFromUserInfo)
                // Written even when null, so the key exists and fromBundle returns a null
                // className instead of throwing.
                result.putString("className", this.className)
                return result
            }
    }

    companion object {
        fun addContactPhone(
            neUser: NeUser?,
            className: String?,
            isChat: Boolean = false,
            isAddFromUserInfo: Boolean = false
        ): NavDirections = AddContactPhone(neUser, className, isChat, isAddFromUserInfo)
        /**
         * Routes to the same destination with a null className and both flags false, so
         * openAddContact(user) equals addContactPhone(user, null) as a data class.
         */
        fun openAddContact(neUser: NeUser?): NavDirections = AddContactPhone(neUser, null)
        fun actionContactFragmentToInviteFriendContact(): NavDirections = ActionOnlyNavDirections(R.id.action_contactFragment_to_inviteFriendContact)
        fun actionContactFragmentToContactSearch(): NavDirections = ActionOnlyNavDirections(R.id.action_contactFragment_to_contactSearch)
    }
}
