/*
 * Looks up a partner by id, passing the user to the success callback or signalling an error when
 * the lookup returns null.
 */
package com.pribelia.full.ui.main.calling

import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.CallbackResult

internal fun CallingViewModel.memberByIdBody(partnerId: Long?, callback: CallbackResult<NeUser>) {
    callingRepository.getPartnerInfoById(partnerId)
        .apply {
            if (this != null) {
                callback.callBackSuccess(this)
            } else {
                callback.callBackError()
            }
        }
}
