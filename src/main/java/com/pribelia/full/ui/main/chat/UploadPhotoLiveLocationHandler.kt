/*
 * Turns a finished file upload into a live location session for one chat group, and is passed
 * around as the upload's completion callback. When invoked it launches on the IO dispatcher and
 * builds a UI sub-message from the stored entity. It also builds a start request from the first
 * picked media item, then stops any still-running live location in the same group before asking
 * the socket to start the new one. On success the server message is saved and finished on the main
 * thread through callbackSuccess. On failure or exception an error is posted to screen state and
 * the temp message id is passed on to callbackError.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.viewModelScope
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.entity.ui.local.UploadFileSuccessModel
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.socket.request.StartLiveLocationRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Handles the upload completion for "Live Location" messages in the chat flow.
 *
 * This class is responsible for:
 * 1. Retrieving the uploaded file UID and location details.
 * 2. Checking if there is an existing active live location to stop before starting a new one.
 * 3. Sending a socket request to start the live location session.
 * 4. Handling success, failure and exception results of that request.
 */
internal class UploadPhotoLiveLocationHandler(
    private val model: ChatViewModel,
    private val listUploadMedia: List<LocalFileModel>,
    private val entity: DbMessageEntity,
    private val groupId: String,
    private val isSos: Boolean?,
    private val tempMessageId: String,
    private val callbackSuccess: (List<NeSubMessage>, messageId: String?, message: NeMessage?) -> Unit,
    private val callbackError: ((error: String?, tempMessageId: String) -> Unit)
) : (List<UploadFileSuccessModel>) -> Unit {

    /**
     * Only index 0 of lstFileUploaded and listUploadMedia is read, so an empty list throws
     * IndexOutOfBoundsException inside the launched coroutine.
     */
    override fun invoke(lstFileUploaded: List<UploadFileSuccessModel>) {
        model.viewModelScope.launch(model.getPostExecutionThread.io + model.handlerError) {
            val fileUid = lstFileUploaded[0].fileUid
            val address = listUploadMedia[0].address
            // liveDuration is sent in its string form, for example 15 becomes "15".
            val timeSpan = listUploadMedia[0].liveDuration.toString()

            val listNeSubMessage = ArrayList<NeSubMessage>()

            val message = model.messageRepository.mapMessageDBToUi(entity)
            // This mapped message is the single sub-message, and it is later handed to
            // finishLiveLocationMessage as well.
            listNeSubMessage.add(0, NeSubMessage(message))

            // A null location sends the text "null" for both coordinates, because toString on a
            // null Double? returns "null".
            val startLiveLocationRequest = StartLiveLocationRequest(
                groupId,
                0,
                timeSpan,
                address,
                fileUid,
                listUploadMedia[0].location?.latitude.toString(),
                listUploadMedia[0].location?.longitude.toString(),
                isSos
            )

            // runBlocking holds the IO thread running this coroutine until the stop, the wait and
            // the start request have finished, which keeps those three steps in order.
            runBlocking {
                // Close current live location before opening a new one
                val listMessageLiveLocation = model.getPreferences.messagesLiveLocation
                // Takes the first stored live location message in the same group whose status is
                // not 2. A null list or no match skips the stop step.
                listMessageLiveLocation?.find {
                    it.groupId == message.groupId &&
                            it.attachment?.liveLocation?.statusLiveLocation != 2
                }?.let {
                    val groupIdLiveLocation = it.groupId
                    val idLiveLocation = it.id
                    // Both ids must be non-null for the stop call, otherwise the new session is
                    // started without stopping the old one.
                    if (groupIdLiveLocation != null && idLiveLocation != null) {
                        model.stopLiveLocation(
                            groupIdLiveLocation,
                            idLiveLocation,
                            false
                        )
                        // Holds the start request back one second after the stop call, so it is
                        // sent only after that wait.
                        delay(1000)
                    }
                }

                val responseCreateMessageLocation =
                    model.getIOSocket.startLiveLocation(startLiveLocationRequest)
                // Only Success, Failed and Exception are handled. Any other ResultData case does
                // nothing, and neither callback is called.
                when (responseCreateMessageLocation) {
                    is ResultData.Success -> {
                        (responseCreateMessageLocation.data as Message?)?.let { messageNew ->
                            Logger.e("createMessageLocation==$messageNew")
                            // Launched on viewModelScope rather than inside runBlocking's scope,
                            // so runBlocking returns without waiting for the insert.
                            model.viewModelScope.launch(model.getPostExecutionThread.io + model.handlerError) {
                                // Update the local entity with the created message
                                val dbMessageEntity = model.insertMessageAfterCreate(
                                    tempMessageId,
                                    messageNew,
                                    entity
                                )

                                // When insertMessageAfterCreate returns null, callbackSuccess is
                                // never called.
                                if (dbMessageEntity != null) {
                                    // The finishing step, which calls callbackSuccess, runs on the
                                    // main dispatcher.
                                    withContext(model.getPostExecutionThread.main) {
                                        model.finishLiveLocationMessage(
                                            dbMessageEntity,
                                            tempMessageId,
                                            messageNew,
                                            callbackSuccess,
                                            listNeSubMessage,
                                            message
                                        )
                                    }
                                }
                            }
                        }
                    }

                    is ResultData.Failed -> {
                        // The server message is posted to screen state first, and failure handling
                        // then runs in its own IO coroutine.
                        model.postError(
                            model.screenState,
                            responseCreateMessageLocation.message
                        )
                        model.viewModelScope.launch(model.getPostExecutionThread.io + model.handlerError) {
                            model.handleUploadFailed(
                                responseCreateMessageLocation,
                                callbackError,
                                tempMessageId
                            )
                        }
                    }

                    is ResultData.Exception -> {
                        // The exception's message is posted, and it is null when the exception
                        // itself is null.
                        model.postError(
                            model.screenState,
                            responseCreateMessageLocation.exception?.message
                        )
                        model.viewModelScope.launch(model.getPostExecutionThread.io + model.handlerError) {
                            model.handleUploadException(
                                responseCreateMessageLocation,
                                callbackError,
                                tempMessageId
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
