/*
 * Runs the chat info fragment's event observers, each in its own coroutine, while the fragment is
 * at least STARTED. All are cancelled when it drops below STARTED and relaunched when it returns.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.user.NeUser
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

internal suspend fun ChatInfoFragment.syncEvent() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    // Inside this block, this is the coroutine scope, so the fragment is captured for the observer
    // calls.
    val thisFragment = this@syncEvent
    launch { thisFragment.observeCreateDeepLink() }
    launch { thisFragment.observeDeleteSecretGroup() }
    launch { thisFragment.observeUpdateGroup() }
    launch { thisFragment.observeUpdateMemberInGroup() }
    launch { thisFragment.observeUserDeleted() }
    launch { thisFragment.runCallEvent() }
    launch { mainSdkViewModel.userStatus.events.collect(MembersOnlineCollector<List<NeUser>>(thisFragment)) }

    // Close the screen once a new contact has been added.
    launch {
        contactViewModel.addNewContactSuccess.events.collect {
            dismiss()
        }
    }
}
