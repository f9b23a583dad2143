/*
 * Builds a query map from the group, media type, attachment flag and paging values. It then
 * collects the repository's media flow with LoadMoreMediaCollector, which is given
 * callbackSuccess.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.media.NeMedia

class LoadMoreMediaInlined(
    private val groupId: Long,
    private val mediaType: Int,
    private val isLoadAttachments: Boolean,
    private val offset: Int,
    private val limit: Int,
    private val viewModel: GroupViewModel, 
    private val callbackSuccess: (List<NeMedia>) -> Unit
) {
    suspend fun run() {
        // All values are sent as strings. For example, isLoadAttachments true becomes "true" and
        // offset 20 becomes "20".
        val options = HashMap<String, String>()
        options["group_id"] = groupId.toString()
        options["media_type"] = mediaType.toString()
        options["load_attachments"] = isLoadAttachments.toString()
        options["offset"] = offset.toString()
        options["limit"] = limit.toString()
        viewModel.groupRepository.getMediaByGroupId(options).collect(LoadMoreMediaCollector<Any?>(viewModel, callbackSuccess))
    }
}
