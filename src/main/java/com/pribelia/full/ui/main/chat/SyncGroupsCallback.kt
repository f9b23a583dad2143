/*
 * Exposes the fragment's mainSdkViewModel group sync as a one-string callback, so each invocation
 * triggers syncGroup.
 */
package com.pribelia.full.ui.main.chat

import kotlin.jvm.functions.Function1

class SyncGroupsCallback(
    private val fragment: BaseChatFragment
) : Function1<String, Unit> {
    override fun invoke(
        it: String
    ) {
        // The string argument is ignored; every call syncs with a null argument.
        fragment.mainSdkViewModel.syncGroup(null)
    }
}
