/*
 * Turns the repository's chat background-image flow into CallbackResult calls: each emitted
 * response maps to success or error, and every callback runs on the main dispatcher from
 * getPostExecutionThread.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.network.model.response.ImageBackgroundResponse
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

internal class ChatViewModelBackgroundImagesLaunch(
    private val model: ChatViewModel,
    private val callbackResult: CallbackResult<List<ImageBackgroundResponse.ImageBackground>>
) {
    // Loads the chat background images and reports the result on the main thread.
    suspend fun run() {
        // collect suspends run until the flow completes, so several emissions yield several
        // callbacks.
        model.groupRepository.getChatBackgroundImages().collect { imageBackgroundApiResponse ->
            when (imageBackgroundApiResponse) {
                is ApiResponseSuccess -> {
                    // A success carrying null data produces no callback at all, so the caller
                    // hears nothing in that case.
                    imageBackgroundApiResponse.data?.let { imageBackgroundResponse ->
                        withContext(model.getPostExecutionThread.main) {
                            callbackResult.callBackSuccess(imageBackgroundResponse.backgrounds)
                        }
                    }
                }
                is ApiResponseError -> {
                    withContext(model.getPostExecutionThread.main) {
                        callbackResult.callBackError(imageBackgroundApiResponse.message)
                    }
                }
                else -> {
                    // Any response that is neither success nor error ends as an error callback
                    // with no message.
                    withContext(model.getPostExecutionThread.main) {
                        callbackResult.callBackError()
                    }
                }
            }
        }
    }
}
