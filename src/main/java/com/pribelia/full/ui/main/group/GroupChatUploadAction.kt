/*
 * Once an avatar upload reports a result, creates the group in the view model's scope on its io
 * context with its error handler attached.
 */
package com.pribelia.full.ui.main.group

import androidx.lifecycle.viewModelScope
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.util.CallbackResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class GroupChatUploadAction(
    private val model: GroupViewModel,
    private val listIDs: List<Long>,
    private val groupName: String,
    private val avatarUid: Ref.ObjectRef<String>,
    private val isChannel: Boolean,
    private val callbackResult: CallbackResult<Boolean>,
    ): Function1<ResultData<*>, Unit> {
    override fun invoke(resultUpdate: ResultData<*>) {
        model.viewModelScope.launch(model.getPostExecutionThread.io + model.handlerError) {
            // Success writes the upload's uid into the Ref in place, so any other holder of that
            // Ref sees it.
            if (resultUpdate is ResultData.Success<*>) {
                // keep the previous uid when the upload returned no data
                (resultUpdate.data as String?)?.let { avatarUid.element = it }
            }
            // Runs after a failed upload too, then using the uid already held; passes 4 for a
            // channel, otherwise 2.
            model.startCreateGroup(
                listIDs, groupName, avatarUid.element,
                when (isChannel) { true -> 4; else -> 2 },
                callbackResult
            )
        }
    }
}
