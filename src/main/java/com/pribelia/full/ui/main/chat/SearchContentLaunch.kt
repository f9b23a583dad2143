/*
 * Posts converted search results for the group, excluding status 3; a null content or group id is
 * searched as empty.
 */
package com.pribelia.full.ui.main.chat

suspend fun ChatViewModel.searchContentLaunch(content: String?, groupId: String?, userId: Long?) {
    listNeMessageSearchContent.postEvent(convertNeMessToNeSubMess(
        messageRepository.searchContent(content.orEmpty(), groupId.orEmpty(), userId).filter { it.status != 3L }
    ))
}
