/*
 * Feeds secret-group deletion events from the shared SDK view model to SecretDeleteCollector.
 */
package com.pribelia.full.ui.main.chat

internal suspend fun BaseChatFragment.syncSecretDelete() {
    mainSdkViewModel.deleteSecretGroup.events.collect(SecretDeleteCollector(this))
}
