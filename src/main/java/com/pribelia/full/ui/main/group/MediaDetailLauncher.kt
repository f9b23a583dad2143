/*
 * Builds string parameters for a group's media detail request and collects the repository flow
 * with MediaDetailCollector, which routes outcomes to the error or success callback.
 */
package com.pribelia.full.ui.main.group

internal class MediaDetailLauncher(
  private val groupId: Long,
  private val mediaType: Int,
  private val isLoadAttachments: Boolean,
  private val messageId: String?,
  private val mediaUid: String?,
  private val viewModel: GroupViewModel,
  private val callbackError: () -> Unit,
  private val callbackSuccess: (Any?) -> Unit
) {
  suspend fun run() {
    val params = HashMap<String, String>()
    params["group_id"] = groupId.toString()
    params["media_type"] = mediaType.toString()
    params["load_attachments"] = isLoadAttachments.toString()
    // message_id and media_uid are added only when non-null, so absent ids leave no key in the
    // map.
    messageId?.apply {
      params["message_id"] = messageId
    }
    mediaUid?.apply {
      params["media_uid"] = mediaUid
    }
    viewModel.groupRepository
      .getMediaDetailByGroupId(params)
      .collect(
        MediaDetailCollector(
          callbackError,
          callbackSuccess,
        )
      )
  }
}
