/*
 * Receives the result of a group lookup for a forward or share and sends the payload into that
 * group through the dialog. A success carrying a group goes straight to sendShareText or
 * sendForward. An error hides the sending state, then launches sendForwardAfterError on the IO
 * dispatcher in the dialog's scope, which checks for or creates a group for userId before sending.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.util.CallbackResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForwardSendCallback(
    private val isShareText: Boolean,
    private val dialog: ForwardMessageDialog,
    private val mediaPath: String,
    private val forwardFile: LocalFileModel,
    private val fileType: MediaType,
    private val userId: Long
) : CallbackResult<NeGroup?> {

    override fun callBackError(message: String?) {
        Logger.d("TAG_ForwardMessageDialog callBackError")

        dialog.hideSending()

        dialog.launch(Dispatchers.IO) {
            dialog.sendForwardAfterError(
                userId,
                isShareText,
                mediaPath,
                forwardFile,
                fileType
            )
        }
    }

    override fun callBackSuccess(result: NeGroup?) {
        Logger.d("TAG_ForwardMessageDialog callBackSuccess")
        // The group lookup reports success only with a group.
        result ?: return

        // isShareText decides between sending mediaPath as shared text and forwarding forwardFile
        // with fileType.
        if (isShareText) {
            dialog.sendShareText(result, mediaPath)
        } else {
            dialog.sendForward(forwardFile, fileType, result)
        }
    }
}
