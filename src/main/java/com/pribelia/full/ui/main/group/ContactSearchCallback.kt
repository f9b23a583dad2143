/*
 * Turns a contact-search result into the dialog's contact list: a failure empties the list, and a
 * success shows exactly one user built from the returned contact.
 */
package com.pribelia.full.ui.main.group

import androidx.lifecycle.lifecycleScope
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.network.model.response.RegisterContact
import com.pribelia.lite.util.CallbackResult

class ContactSearchCallback(private val dialog: AddMemberDialog) : CallbackResult<RegisterContact> {
    override fun callBackError(message: String?) {
        // The error message is not used; passing an empty list drops any earlier search result.
        dialog.contactAdapter.setData(listOf(), dialog.lifecycleScope)
    }

    override fun callBackSuccess(result: RegisterContact) {
        val contact = result
        val user = NeUser().also {
            it.id = contact.id
            it.username = contact.fullName
            it.phone = contact.phone
            it.email = contact.email
        }
        // A single-element list replaces whatever the adapter showed before.
        dialog.contactAdapter.setData(listOf(user), dialog.lifecycleScope)
    }
}
