package com.pribelia.full.ui.main.chat

class UpdateMemberObserver(private val fragment: BaseChatFragment) {
    /**
     * Suspends while member updates keep arriving from the SDK view model.
     */
    suspend fun observe() {
        fragment.mainSdkViewModel
            .updateMemberInGroup
            .events
            .collect(UpdateMemberCollector(fragment))
    }
}
