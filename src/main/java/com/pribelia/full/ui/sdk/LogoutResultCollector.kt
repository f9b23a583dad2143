/*
 * Handles the logout API response. It logs success or error, then unregisters FCM, clears socket
 * repository data and resets the ignore-update preference.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class LogoutResultCollector(private val core: NetAloSdkCore) :
    FlowCollector<ApiResponse<String>> {
    override suspend fun emit(it: ApiResponse<String>) {
        if (it is ApiResponseSuccess) {
            Logger.e("logout:callbackSuccess")
        } else {
            Logger.e("logout:callbackError")
        }
        // This cleanup runs on success and error alike, so local state is dropped even when the
        // server call fails.
        core.socketRepository.unregisterFcm(
            core.getPreferences.getUserId,
            core.getPreferences.token
        )
        core.socketRepository.clearData()
        core.getPreferences.userIgnoreOptionUpdate = false
    }
}
