/*
 * Recovers a group's missing partner public key from a cached secret-accept entry. Then it either
 * reports failure, or it initializes secret-chat state for the group. In both cases the outcome is
 * posted to acceptSecretChat, and the callback is invoked on the main dispatcher.
 */
package com.pribelia.full.ui.main

import androidx.lifecycle.viewModelScope
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.secret.NePublicKey
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Initializes secret-chat crypto state before posting to UI observers.
 */
fun MainSdkViewModel.launchInitSecretChat(group: NeGroup?, callbackResult: CallbackResult<in NeGroup>?) {
    viewModelScope.launch(getPostExecutionThread.io + handlerError) {
        // This runs only when the key is missing and the map holds an entry for the group's id. If
        // the group is null, the map is checked for a null id instead.
        if (group?.partnerPublicKey == null && ChatSecretUtils.secretAcceptHashMap.containsKey(group?.id)) {
            ChatSecretUtils.secretAcceptHashMap[group?.id]?.let { secret ->
                group?.partnerPublicKey = NePublicKey().apply {
                    pUin = secret.uin
                    pBaseKey = secret.base_key
                    pIdentityKey = secret.identity_key
                    pDeviceId = secret.device_id
                    pOneTimePreKey = secret.one_time_pre_key
                }
            }
        }
        // The key is still null here when the group is null or no cached entry existed. Observers
        // then receive null, and the callback receives an error.
        if (group?.partnerPublicKey == null) {
            acceptSecretChat.postEvent(null)
            withContext(getPostExecutionThread.main) {
                callbackResult?.callBackError()
            }
        } else {
            group?.let {
                // isReceived is true only when the current user is the group's owner.
                val isReceived = group.owner?.id == getUserId
                ChatSecretUtils.init(it, isReceived)
                acceptSecretChat.postEvent(it)
                withContext(getPostExecutionThread.main) {
                    callbackResult?.callBackSuccess(it)
                }
            }
        }
    }
}
