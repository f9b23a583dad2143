/*
 * Applies contact-sync states to core and reports the outcome to an optional callback. A local
 * result refreshes listContact, and it seeds listRegisteredContact only while core.isFirstSync is
 * false, then sets the flag. A merged result may start a server contact fetch, then posts EMPTY or
 * DATA to contactScreenState and refreshes both lists. An error calls only the callback's error
 * hook.
 */
package com.pribelia.full.ui.sdk

import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.model.ScreenStateObj
import com.pribelia.base.chat.type.ScreenState
import com.pribelia.base.chat.util.isNull
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.repository.base.State
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.flow.FlowCollector

internal class NetAloSdkCoreSyncContactCollector(
    private val core: NetAloSdkCore,
    private val isSyncContact: Boolean?,
    private val callbackResult: CallbackResult<Boolean>?
) : FlowCollector<State<List<NeUser>>> {

    override suspend fun emit(value: State<List<NeUser>>) {
        when (value) {
            is State.Error -> {
                callbackResult?.callBackError()
            }

            is State.Loading -> {

            }

            is State.SuccessLocal -> {
                core.listContact.update(value.data)
                if (!core.isFirstSync) {
                    core.listRegisteredContact.update(value.data)
                    core.isFirstSync = true
                }
            }

            is State.SuccessMerged -> {
                // The fetch starts only with contact permission and while the local sync flag is
                // off. It runs before the result is checked, so it runs even when the result is
                // empty.
                if (core.getPreferences.isContactPermission == true && !core.isSyncLocalContact) {
                    core.getContactFromServer(Utils.getApp(), isSyncContact)
                }
                // The callback hears of success only in the data branch, and the empty branch does
                // not call it at all.
                if (value.data.isNull()) {
                    core.contactScreenState.postEvent(ScreenStateObj(ScreenState.EMPTY))
                } else {
                    callbackResult?.callBackSuccess(true)
                    core.contactScreenState.postEvent(ScreenStateObj(ScreenState.DATA))
                    core.listContact.update(value.data)
                    core.listRegisteredContact.update(value.data)
                }
            }
        }
    }
}
