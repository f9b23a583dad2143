/*
 * Asks the contact repository to delete the contact search. A non-null result goes to
 * callBackSuccess, and a null result calls callBackError.
 */
package com.pribelia.full.ui.main.contact

import com.pribelia.lite.util.CallbackResult

class ContactViewModelDeleteContactSearchLaunch(
    private val viewModel: ContactViewModel,
    private val callbackResult: CallbackResult<Boolean>
) {

    suspend fun run() {
        viewModel.contactRepository.deleteContactSearch()?.let {
            callbackResult.callBackSuccess(it)
        } ?: run {
            callbackResult.callBackError()
        }
    }
}
