/*
 * Stops the live location of the fragment's message. If the message id or the group id is missing,
 * it returns without doing anything. Otherwise the view model stops it by group and message id. On
 * success the group is resynced, the fragment is dismissed and the event scope is cancelled.
 */
package com.pribelia.full.ui.main.profile

import com.pribelia.lite.util.CallbackResult

import kotlinx.coroutines.cancel

internal suspend fun SelectMediaFragment.stopGroupLiveLocation() {
    (args.neMessage?.id ?: return).let { id ->
        val groupId = args.neMessage?.groupId ?: return
        viewModel.stopLiveLocation(
            groupId,
            id,
            false,
            false,
            object : CallbackResult<Boolean> {
                override fun callBackSuccess(result: Boolean) {
                    mainSdkViewModel.syncGroup(null)
                    dismiss()
                    viewModel.getNetAloEvent().cancel()
                }

                // Errors are ignored, so the fragment stays open and nothing is resynced.
                override fun callBackError(message: String?) {

                }
            }
        )
    }
}
