/*
 * Turns the result of a group link request into a snackbar: a null or blank link shows the
 * contact-owner deep link text, and any other link shows text chosen by the group's type.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.lite.util.CallbackResult

class InitDataGroupLinkCallback(private val fragment: ChatInfoFragment) :
    CallbackResult<Any?> {

    override fun callBackSuccess(data: Any?) {
        val link = data as String?
        when {
            link.isNullOrBlank() -> {
                fragment.showSnackBar(R.string.message_contact_group_owner_for_deeplink)
            }
            // Type 2 uses the group link text and every other type uses the channel link text.
            fragment.neGroup.type != 2 -> {
                fragment.showSnackBar(R.string.copy_channel_link_to_clipboard)
            }
            else -> {
                fragment.showSnackBar(R.string.copy_group_link_to_clipboard)
            }
        }
    }

    override fun callBackError(message: String?) {
        if (message.isNull()) {
            fragment.showSnackBar(R.string.message_contact_group_owner_for_deeplink)
        } else {
            fragment.showSnackBar(message)
        }
    }
}
