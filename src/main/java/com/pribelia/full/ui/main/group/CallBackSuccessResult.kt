/*
 * Hands the updated group to the caller, then asks the model to send the group notification for
 * the ids in pushList.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup

class CallBackSuccessResult constructor(
    private val callbackResult: (NeGroup) -> Unit,
    private val group: NeGroup,
    private val model: GroupViewModel,
    private val pushList: List<Long>,
) {

    fun run() {
        callbackResult(group)
        model.sendMessageAddOrRemoveAdminsUpdateGroupNotification(
            pushList, null, true, group
        )
    }
}
