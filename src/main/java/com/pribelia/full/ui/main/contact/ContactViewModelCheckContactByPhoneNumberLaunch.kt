/*
 * Checks a phone number through the view model's contact repository and reports each result to a
 * callback. Every item the returned flow emits is handled in the main context from
 * getPostExecutionThread. A success with data goes to callBackSuccess. A success without data, or
 * an error, goes to callBackError.
 */
package com.pribelia.full.ui.main.contact

import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.network.model.response.RegisterContact
import com.pribelia.lite.util.CallbackResult

import kotlinx.coroutines.withContext

class ContactViewModelCheckContactByPhoneNumberLaunch(
    private val viewModel: ContactViewModel,
    private val phoneNumber: String,
    private val callbackResult: CallbackResult<RegisterContact>
) {


    suspend fun run() {
        // collect suspends until the flow completes, so the callback can fire once per emitted
        // item.
        val data = viewModel.contactRepository.checkContactByPhoneNumber(phoneNumber)
        data.collect {
            withContext(viewModel.getPostExecutionThread.main) {
                when (it) {
                    is ApiResponseSuccess -> {
                        // A success carrying null data is reported as an error, not a success.
                        it.data?.let { responseData ->
                            callbackResult.callBackSuccess(responseData)
                        } ?: run {
                            callbackResult.callBackError()
                        }
                    }

                    is ApiResponseError -> {
                        callbackResult.callBackError()
                    }
                }
            }
        }
    }
}
