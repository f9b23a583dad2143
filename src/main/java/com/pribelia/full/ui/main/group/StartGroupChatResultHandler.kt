/*
 * Acts as a function object that ignores the ResultData it receives and, for any result, launches
 * a coroutine in the view model's scope on the io dispatcher with the model's error handler,
 * asking the model to create a group.
 */
package com.pribelia.full.ui.main.group

import androidx.lifecycle.viewModelScope
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.util.CallbackResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class StartGroupChatResultHandler(
    private val model: GroupViewModel,
    private val listIDs: List<Long>,
    private val groupName: String,
    private val avatarUid: Ref.ObjectRef<String>,
    private val isChannel: Boolean,
    private val callbackResult: CallbackResult<Boolean>
) : (ResultData<*>) -> Unit {
    override fun invoke(it: ResultData<*>) {
        val context =
            model.viewModelScope.coroutineContext + model.getPostExecutionThread.io + model.handlerError
        // avatarUid.element is read only when the coroutine runs, so it reflects any value set
        // after this handler was built.
        model.viewModelScope.launch(context) {
            model.startCreateGroup(
                listIDs,
                groupName,
                avatarUid.element,
                // group type: 4 for a channel, 2 for a regular group
                if (isChannel) 4 else 2,
                callbackResult
            )
        }
    }
}
