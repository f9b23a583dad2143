/*
 * Builds a retry action for a message: each time the returned lambda is invoked, it starts a
 * coroutine on the IO dispatcher with the view model's error handler and passes every argument on
 * to retryMessageLaunchBlock.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.viewModelScope
import com.pribelia.lite.entity.database.message.DbMessageEntity
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal fun ChatViewModel.ChatViewModelRetryMessageCallbackAction(
    dbMessageEntity: DbMessageEntity,
    strAttachment: Ref.ObjectRef<String>,
    isTextType: Ref.BooleanRef,
    groupId: String,
    messageType: Int,
    messageId: String,
    senderName: String,
    senderAvatar: String,
    callbackError: (Boolean, String?, String) -> Unit
): () -> Unit {
    // The Ref holders are passed on as they are, so the block reads their values when the action
    // runs, not when it is built.
    return {
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            retryMessageLaunchBlock(
                dbMessageEntity,
                strAttachment,
                isTextType,
                groupId,
                messageType,
                messageId,
                senderName,
                senderAvatar,
                callbackError
            )
        }
    }
}
