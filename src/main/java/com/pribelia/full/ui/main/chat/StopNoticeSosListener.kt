/*
 * Stops the current user's own SOS live location in the fragment's group. On an IO coroutine, it
 * finds the entry in the group's lastSosMessages whose requestUin matches the stored user id. It
 * then asks the view model to stop live location for that conversation and message. A failure
 * shows a snackbar. A true result removes the message from the group's list and rebuilds the
 * header on the main thread.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.lifecycleScope
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.message.NeSosMessage
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StopNoticeSosListener(
    private val fragment: BaseChatFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            Logger.e("showDialogStopNoticeSOS==${fragment.neGroup}")
            // A group without an id ends the coroutine silently, as do a missing own message or a
            // message without an id.
            val conversationId = fragment.neGroup.id ?: return@launch
            val currentMessages = fragment.neGroup.lastSosMessages?.toMutableList()
            Logger.e("showDialogStopNoticeSOS==$currentMessages")
            val currentMySosMessage: NeSosMessage? =
                fragment.neGroup.lastSosMessages?.firstOrNull {
                    // requestUin is a string, so the stored user id is converted to text before
                    // comparing; only the first match is stopped.
                    it.requestUin == fragment.preferencesHelperImpl.getUserId.toString()
                }
            currentMySosMessage?.let {
                val messageId = it.messageId ?: return@launch
                fragment.viewModel.stopLiveLocation(
                    conversationId,
                    messageId,
                    false,
                    false,
                    object : CallbackResult<Boolean> {
                        override fun callBackError(errorMsg: String?) {
                            if (errorMsg.isNull())
                                fragment.showSnackBar(StringUtils.getString(R.string.common_failure))
                            else fragment.showSnackBar(errorMsg)
                        }

                        override fun callBackSuccess(data: Boolean) {
                            // false is ignored.
                            if (data) {
                                Logger.d("stopLiveLocation callback result = $data")
                                // The stopped SOS leaves the group, so the header, rebuilt on the
                                // main thread, offers SOS again.
                                fragment.neGroup.lastSosMessages = fragment.neGroup.lastSosMessages?.minus(currentMySosMessage)
                                fragment.lifecycleScope.launch(Dispatchers.Main) { fragment.initHeaderGroup(fragment.neGroup) }
                            }
                        }
                    })
            }
        }
    }
}
