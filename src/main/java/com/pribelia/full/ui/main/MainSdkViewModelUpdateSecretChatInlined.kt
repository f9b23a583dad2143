/*
 * Collects the group-info flow for groupId and hands each emission to a collector that saves the
 * group and notifies the callback.
 */
package com.pribelia.full.ui.main

import com.pribelia.lite.util.CallbackResult
import com.pribelia.lite.entity.ui.group.NeGroup

    suspend fun MainSdkViewModel.updateSecretChatInlined(
        groupId: Long,
        callbackResult: CallbackResult<in NeGroup>?,
    ) {
        groupRepository.getGroupInfoById(groupId).collect(MainSdkViewModelUpdateSecretChatCollector(this, groupId, callbackResult))
    }
