/*
 * A GroupViewModel extension that builds a query map from filter and paging arguments and collects
 * the repository's media flow for one group. Each success is mapped to NeMedia and passed on, and
 * each error is reported through the same callback as an empty list.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.entity.ui.media.NeMedia

internal suspend fun GroupViewModel.loadMediaForGroup(
    groupId: Long,
    mediaType: Int,
    isLoadAttachments: Boolean,
    offset: Int,
    limit: Int,
    callbackSuccess: (List<NeMedia>) -> Unit
) {
    // Every value goes in as text, e.g. groupId 42, offset 0, limit 20 become "42", "0", "20", and
    // the flag becomes "true" or "false".
    val options = HashMap<String, String>().apply {
        this["group_id"] = groupId.toString()
        this["media_type"] = mediaType.toString()
        this["load_attachments"] = isLoadAttachments.toString()
        this["offset"] = offset.toString()
        this["limit"] = limit.toString()
    }
    // This suspends until the flow completes, and the callback runs once per success or error
    // emission.
    groupRepository.getMediaByGroupId(options).collect {
        when (it) {
            is ApiResponseSuccess -> it.data?.apply {
                Logger.d("Gallery - getMediaByGroupId - ApiResponseSuccess - ${this.size}")
                callbackSuccess(mediaSkUiMapper.mapFromEntityList(this))
            }

            is ApiResponseError -> {
                Logger.d("Gallery - getMediaByGroupId - ApiResponseError")
                // An empty list lets callers treat a failure like a page with no media.
                callbackSuccess(emptyList())
            }
        }
    }
}
