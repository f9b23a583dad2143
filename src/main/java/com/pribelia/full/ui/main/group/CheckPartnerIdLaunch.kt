/*
 * Looks up a group by a partner's user id and opens it from the forward-message dialog. The server
 * result is turned into a group, handed to the caller and then used as the navigation argument. A
 * failure, or an unrecognised result, reaches the caller as an error message and causes no
 * navigation.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.full.ui.main.chat.ForwardMessageDialogDirections
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult

suspend fun GroupViewModel.checkPartnerIdLaunch(
    partnerUid: Long,
    callbackResult: CallbackResult<in NeGroup>
) {
    when (val data = checkGroup(partnerUid)) {
        is ResultData.Success -> {
            // If the success carries no payload, neither success nor error is reported and no
            // navigation takes place.
            data.data?.let { groupDto ->
                val group = convertToNeGroup(groupDto)
                // The caller receives the group before the navigation event is emitted.
                callbackResult.callBackSuccess(group)
                navigationDispatcher.emit { navController ->
                    navController.navigateIfSafe(
                        ForwardMessageDialogDirections.actionForwardMessageDialogToChatGroupFragment(
                            group
                        )
                    )
                }
            }
        }
        is ResultData.Failed -> {
            callbackResult.callBackError(data.message)
        }
        else -> {
            callbackResult.callBackError(StringUtils.getString(R.string.common_error_unknown))
        }
    }
}
