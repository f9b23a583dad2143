/*
 * Accepts a secret-chat invitation for a group. It builds an AcceptSecretMessageRequest from the
 * current user id and the key bundle returned by ChatSecretUtils.getPublicKey, and sends it over
 * the socket on the IO dispatcher. On success it saves the returned group to the database and then
 * calls syncGroup. Callbacks and error posting are switched to the main dispatcher.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.socket.request.AcceptSecretMessageRequest
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.withContext

 fun MainSdkViewModel.launchAcceptSecretChat(
    groupId: Long?, fromNotification: Boolean = true, callbackResult: CallbackResult<in NeGroup>? = null
) = launchOnViewModelScope(getPostExecutionThread.io) {

    val publicKey = ChatSecretUtils.getPublicKey()
    val acceptSecretMessageRequest = AcceptSecretMessageRequest(
        accept_uin = getUserId,
        group_id = groupId,
        device_id = publicKey.pDeviceId ?: "",
        identity_key = publicKey.pIdentityKey?.let {
            // Only one trailing newline is removed, so "abc\n" becomes "abc" while "abc\n\n" keeps
            // one newline; a null key is sent as an empty string.
            if (it.endsWith("\n")) {
                it.subSequence(0, it.length - 1).toString()
            } else {
                it
            }
        } ?: "",
        base_key = publicKey.pBaseKey?.let {
            if (it.endsWith("\n")) {
                it.subSequence(0, it.length - 1).toString()
            } else {
                it
            }
        } ?: "",
        one_time_pre_key = publicKey.pOneTimePreKey?.let {
            if (it.endsWith("\n")) {
                it.subSequence(0, it.length - 1).toString()
            } else {
                it
            }
        } ?: ""
    )

    Logger.e("acceptSecretMessageRequest=$acceptSecretMessageRequest")

    val result = getIOSocket.acceptSecretChat(acceptSecretMessageRequest)
    when (result) {
        is ResultData.Success -> {
            // If Success carries null data, or saveGroupToDB returns null, the callback is never
            // called.
            result.data?.let { data ->
                val createdGroup = groupRepository.saveGroupToDB(data)
                createdGroup?.let {

                    // When fromNotification is false, no success callback is made, but the group
                    // is still saved and synced.
                    if (fromNotification) {
                        withContext(getPostExecutionThread.main) {
                            callbackResult?.callBackSuccess(createdGroup)
                        }
                    }
                    netAloSdkCore.syncGroup()
                }
            }
        }

        is ResultData.Failed -> {
            withContext(getPostExecutionThread.main) {
                screenStateError.postErrorOnce(result.message)
                callbackResult?.callBackError(result.message)
            }

        }

        else -> {
            // Any result that is neither Success nor Failed reaches the callback as an error with
            // no message.
            withContext(getPostExecutionThread.main) {
                callbackResult?.callBackError()
            }

        }
    }
}
