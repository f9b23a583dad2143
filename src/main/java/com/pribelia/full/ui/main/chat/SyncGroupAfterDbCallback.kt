/*
 * A string callback that ignores its argument and asks the shared view model to sync groups,
 * passing null.
 */
package com.pribelia.full.ui.main.chat

internal class SyncGroupAfterDbCallback(
    private val fragment: BaseChatFragment
) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.mainSdkViewModel.syncGroup(null)
    }
}
