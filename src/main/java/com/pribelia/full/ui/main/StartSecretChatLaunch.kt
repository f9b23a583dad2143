/*
 * Starts a secret chat by sending the local public key bundle over the socket and reporting the
 * outcome through callbackResult. On success the returned group gets a temporary last secret
 * message stored in the database. The group is then marked secret and saved, groups are resynced,
 * and the chat is opened. A failure posts the server message to screenStateError and to the
 * callback. Callbacks and UI calls switch to the main dispatcher, while the earlier steps run in
 * the caller's context.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.socket.request.StartSecretMessageRequest
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.withContext

class StartSecretChatLaunch(
    private val ownerUin: Long,
    private val receiverUin: Long,
    private val viewModel: MainSdkViewModel,
    private val callbackResult: CallbackResult<in String>
) {

    suspend fun run() {
        val pKeyBundle = ChatSecretUtils.getPublicKey()
        // Strip a single trailing newline from each key before sending
        val pIdentityKey = pKeyBundle.pIdentityKey.let {
            // A null key stays null here and is sent as an empty string through orEmpty below.
            if (it?.endsWith("\n") == true) it.subSequence(0, it.length - 1).toString() else it
        }
        val pBaseKey = pKeyBundle.pBaseKey.let {
            if (it?.endsWith("\n") == true) it.subSequence(0, it.length - 1).toString() else it
        }
        val pOneTimePreKey = pKeyBundle.pOneTimePreKey.let {
            if (it?.endsWith("\n") == true) it.subSequence(0, it.length - 1).toString() else it
        }
        val startSecretMessageRequest = StartSecretMessageRequest(
            ownerUin,
            receiverUin,
            pKeyBundle.pDeviceId.orEmpty(),
            pIdentityKey.orEmpty(),
            pBaseKey.orEmpty(),
            pOneTimePreKey.orEmpty()
        )
        Logger.e("startSecretMessageRequest=$startSecretMessageRequest")
        when (val result = viewModel.getIOSocket.startSecretChat(startSecretMessageRequest)) {
            is ResultData.Success -> {
                // A success without data returns without calling either callback.
                val group = result.data ?: return
                if (viewModel.isShowLog) Logger.d("start secret chat success: $group")

                val createTempLastSecretMessage =
                    viewModel.groupRepository.createTempLastSecretMessage(group.groupId.toString())
                // The temporary message is stored before its id becomes the group's lastMessageId,
                // so the group points at a row already in the database.
                viewModel.getDbManager.syncMessage(createTempLastSecretMessage)
                group.lastMessageId = createTempLastSecretMessage.messageId
                group.setSecrets()
                // If saving yields null, the method returns before syncing and without notifying
                // the caller.
                val groupDb = viewModel.groupRepository.saveGroupToDB(group) ?: return
                viewModel.syncGroup(null)
                // Telling the caller and opening the chat are switched to the main dispatcher.
                withContext(viewModel.getPostExecutionThread.main) {
                    callbackResult.callBackSuccess(group.groupId.toString())
                    viewModel.openChat(viewModel.groupRepository.convertToNeGroup(group))
                }
            }

            is ResultData.Failed -> {
                if (viewModel.isShowLog) Logger.d("startSecretChat Failed!!!")
                withContext(viewModel.getPostExecutionThread.main) {
                    viewModel.postErrorOnce(viewModel.screenStateError, result.message)
                    callbackResult.callBackError(result.message)
                }
            }

            else -> {
                // Covers any other ResultData subtype; the caller gets callBackError with no
                // message.
                if (viewModel.isShowLog) Logger.d("startSecretChat Error!!!")
                withContext(viewModel.getPostExecutionThread.main) {
                    viewModel.postErrorOnce(viewModel.screenStateError, null)
                    callbackResult.callBackError()
                }
            }
        }
    }
}
