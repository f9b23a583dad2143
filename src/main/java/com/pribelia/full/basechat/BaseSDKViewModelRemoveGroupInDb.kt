/*
 * Launched on the io context from getPostExecutionThread, it deletes the group, then emits
 * leave-group navigation and posts true to onRemoveGroup. The log line runs only when isShowLog is
 * set.
 */
package com.pribelia.full.basechat

import com.pribelia.base.chat.logger.Logger

fun BaseSDKViewModel.removeGroupInDbBlock(groupId: String, isFromPopup: Boolean = false) =
    launchOnViewModelScope(getPostExecutionThread.io) {
        groupRepository.removeGroupByGroupId(groupId)
        if (isShowLog) Logger.e("groupActionRemove=$groupId")
        navigationDispatcher.emit(RemoveGroupNavigation(isFromPopup))
        onRemoveGroup.postEvent(true)
    }
