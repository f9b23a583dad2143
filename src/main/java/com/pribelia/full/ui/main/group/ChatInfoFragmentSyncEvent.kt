package com.pribelia.full.ui.main.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

/**
 * Each collector runs in its own child coroutine so one suspended collect never blocks the others;
 * all are cancelled and restarted with the lifecycle.
 */
internal suspend fun ChatInfoFragment.syncEvent() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    val thisFragment = this@syncEvent
    launch { syncChild1(thisFragment) }
    launch { syncChild2(thisFragment) }
    launch { syncChild3(thisFragment) }
    launch { syncChild4(thisFragment) }
    launch { syncChild5(thisFragment) }
    launch { syncChild6(thisFragment) }
    launch { mainSdkViewModel.userStatus.events.collect(userStatusCollector(thisFragment)) }

    // Close the screen once a new contact has been added.
    launch {
        contactViewModel.addNewContactSuccess.events.collect {
            dismiss()
        }
    }
}
