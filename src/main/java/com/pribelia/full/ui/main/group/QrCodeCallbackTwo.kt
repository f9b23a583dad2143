/*
 * Behaves like QrCodeCallbackOne: a null deep link shows the fragment's no-link notice, and any
 * other link opens the QR code dialog for the held group.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult

class QrCodeCallbackTwo(
    private val fragment: ChatInfoFragment,
    private val neGroup: NeGroup
) : CallbackResult<Any?> {

    override fun callBackSuccess(data: Any?) {
        val deepLink = data as String?

        if (deepLink.isNull()) {
            fragment.noticeNoDeepLink()
        } else {
            fragment.viewModel.openQrCodeDialog(neGroup, deepLink)
        }
    }

    override fun callBackError(message: String?) {
        // Without an error message, the contact-owner deep link string is shown instead.
        if (message.isNull()) {
            fragment.showSnackBar(R.string.message_contact_group_owner_for_deeplink)
        } else {
            fragment.showSnackBar(message)
        }
    }

}
