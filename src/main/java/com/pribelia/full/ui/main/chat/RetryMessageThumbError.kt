/*
 * Handles a thumbnail upload error. It posts the Failed message to the screen state, or an empty
 * string for any other result, then logs.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData

class RetryMessageThumbError(
    private val model: ChatViewModel
) : (ResultData<*>) -> Unit {

    override fun invoke(result: ResultData<*>) {
        if (result is ResultData.Failed) {
            model.postError(model.screenState, result.message)
        } else {
            model.postError(model.screenState, "")
        }
        Logger.d("upload thumbnail error")
    }
}
