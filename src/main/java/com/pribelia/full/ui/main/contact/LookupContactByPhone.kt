/*
 * Looks up a contact by phone number in a background coroutine and reports the outcome through the
 * given callback.
 */
package com.pribelia.full.ui.main.contact

import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.CallbackResult

fun ContactViewModel.getContactByPhone(phone: String, callbackResult: CallbackResult<NeUser>) {
    launchOnViewModelScope(getPostExecutionThread.io) {
        // A null lookup result leads to callBackError.
        contactRepository.getContactByPhone(phone)?.let {
            callbackResult.callBackSuccess(it)
        } ?: callbackResult.callBackError()
    }
}
