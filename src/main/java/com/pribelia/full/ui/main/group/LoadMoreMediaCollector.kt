/*
 * Collects responses from a load-more media request. On success or error it first calls
 * setLoadMoreCalling on the view model, then passes the mapped media list, or an empty list on
 * error, to the callback; any other response type is ignored.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.network.model.response.MediaInGroupResponse
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.entity.ui.media.NeMedia
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreMediaCollector<T>(
    private val model: GroupViewModel,
    private val callbackSuccess: (List<NeMedia>) -> Unit
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = value as ApiResponse<*>
        when (result) {
            is ApiResponseSuccess -> {
                model.setLoadMoreCalling()
                // A success with null data calls only setLoadMoreCalling, and the callback is
                // never invoked.
                result.data?.let { data ->
                    callbackSuccess(model.mediaSkUiMapper.mapFromEntityList(data as List<MediaInGroupResponse>))
                }
            }
            is ApiResponseError -> {
                model.setLoadMoreCalling()
                callbackSuccess(listOf())
            }
            else -> Unit
        }
    }
}
