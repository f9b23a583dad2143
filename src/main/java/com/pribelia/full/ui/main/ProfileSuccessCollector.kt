/*
 * A shared, stateless flow collector that logs only successful profile responses.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseSuccess

import kotlinx.coroutines.flow.FlowCollector

object ProfileSuccessCollector : FlowCollector<ApiResponse<*>> {

    override suspend fun emit(value: ApiResponse<*>) {
        // Any response that is not an ApiResponseSuccess, failures included, is dropped without
        // logging.
        when (value) {
            is ApiResponseSuccess -> {
                Logger.e("get profile successful")
            }
            else -> Unit
        }
    }
}
