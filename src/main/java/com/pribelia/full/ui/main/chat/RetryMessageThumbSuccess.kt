/*
 * Receives a thumbnail upload result and keeps the uploaded thumbnail's value in the public
 * videoThumb, so callers read it after invoke.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData

class RetryMessageThumbSuccess(
    var videoThumb: String?, private val model: ChatViewModel
) : (ResultData<*>) -> Unit {

    override fun invoke(result: ResultData<*>) {
        if (result is ResultData.Success<*>) {
            // The string template turns null data into the text "null".
            videoThumb = "${result.data}"
        } else if (result is ResultData.Failed) {
            model.postError(model.screenState, result.message)
            Logger.d("upload thumbnail fail")
        } else {
            // Any result that is neither Success nor Failed posts an empty error.
            model.postError(model.screenState, "")
        }
    }
}
