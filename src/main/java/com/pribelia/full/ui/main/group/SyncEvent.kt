/*
 * Starts each GroupFragment observer and sync routine in its own child coroutine of the receiver
 * scope. They run side by side, so one long-running collector does not hold back the others, and
 * cancelling the scope cancels them all.
 */
package com.pribelia.full.ui.main.group

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.syncEvent(it: GroupFragment) {
    launch {
        it.observeDeleteSecretGroup()
    }

    launch {
        it.observeGroupSync()
    }

    launch {
        it.observeJoinGroupWithDeepLink()
    }

    launch {
        it.observeListGroup()
    }

    launch {
        it.syncGroupScreenState()
    }

    launch {
        it.syncMessageSosLiveLocation()
    }

    launch {
        it.syncOnRemoveGroup()
    }

    launch {
        it.syncUpdateGroup()
    }

    launch {
        it.collectListGroupLoadMore()
    }

    launch {
        it.syncUserStatus()
    }

    launch {
        // The watcher is built with the fragment and then invoked as a function.
        ConnectionStateWatcher(it)()
    }
}
