/*
 * Routes secret-chat acceptance events from the shared SDK view model into SecretGroupCollector.
 */
package com.pribelia.full.ui.main.chat

internal suspend fun BaseChatFragment.syncSecretAccept() {
    mainSdkViewModel.acceptSecretChat.events.collect(SecretGroupCollector(this))
}
