/*
 * Stores a group's background in the local database only, with no network call, saving the request
 * as its toString text.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.socket.request.UpdateBackgroundRequest

internal suspend fun ChatViewModel.updateGroupLocalBackgroundBody(
    groupId: Long,
    updateBackground: UpdateBackgroundRequest,
) {
    getDbManager.updateLocalBackgroundGroup(groupId, updateBackground.toString())
}
