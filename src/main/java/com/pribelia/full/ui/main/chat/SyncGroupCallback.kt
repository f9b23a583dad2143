/*
 * Discards its string argument and calls syncGroup(null) on the fragment's shared view model.
 */
package com.pribelia.full.ui.main.chat

internal class SyncGroupCallback(private val fragment: BaseChatFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.mainSdkViewModel.syncGroup(null)
    }
}
