package com.pribelia.full.ui.main.profile

import com.pribelia.lite.util.CallbackResult

import kotlinx.coroutines.cancel

/**
 * Does nothing unless the message has both an id and a groupId.
 */
internal suspend fun SelectMediaFragment.stopGroupLiveLocation() {
    (args.neMessage?.id ?: return).let { id ->
        val groupId = args.neMessage?.groupId ?: return
        (viewModel as SelectMediaViewModel).stopLiveLocation(
            groupId,
            id,
            false,
            false,
            object : CallbackResult {
                override fun callBackSuccess(data: Any) {
                    // Throws if the callback delivers anything other than a Boolean; the value
                    // itself is not used.
                    data as Boolean
                    mainSdkViewModel.syncGroup(null)
                    dismiss()
                    (viewModel as SelectMediaViewModel).netAloEvent.cancel()
                }

                override fun callBackError(message: String?) {

                }
            }
        )
    }
}
