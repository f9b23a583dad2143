/*
 * Turns a flow of API responses into two callbacks: a success carrying a MediaInGroupResponse goes
 * to callbackSuccess, and an error runs callbackError. The type parameter is only nominal, since
 * each value is cast to ApiResponse.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.network.model.response.MediaInGroupResponse
import kotlinx.coroutines.flow.FlowCollector

internal class MediaDetailCollector<T>(
    private val callbackError: () -> Unit,
    private val callbackSuccess: (MediaInGroupResponse) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an ApiResponse makes the cast throw ClassCastException; a response
        // that is neither success nor error is ignored.
        when (value as ApiResponse<*>) {
            is ApiResponseSuccess -> {
                (value.data as MediaInGroupResponse?)?.also { data ->
                    Logger.e("total media size == ${data.total} && media index == ${data.index}")
                    // Null success data skips both callbacks, so that emission produces no call.
                    callbackSuccess(data)
                }
            }

            is ApiResponseError -> {
                callbackError()
            }
        }
    }
}
