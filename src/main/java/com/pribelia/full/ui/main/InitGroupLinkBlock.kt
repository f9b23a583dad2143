/*
 * Watches the socket state for as long as it runs. After each successful login, any stored
 * deep-link token is used to join a group and then cleared, so each token is used only once.
 */
package com.pribelia.full.ui.main

import com.pribelia.lite.define.SocketState

class InitGroupLinkBlock(private val model: MainSdkViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.getIOSocket.flowState.collect {
            if (it == SocketState.LOGIN_SUCCESS) {
                model.getPreferences.deepLinkToken.value?.let { token ->
                    model.joinGroupWithDeepLink(token)
                    model.getPreferences.setDeepLinkToken(null)
                }
            }
        }

    }
}
