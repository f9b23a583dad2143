/*
 * Collects group members through the dialog's view model only while its view is at least STARTED;
 * collection is cancelled on stop and restarted on the next start.
 */
package com.pribelia.full.ui.main.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal suspend fun AddMemberDialog.collectMembers() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            viewModel.collectGroupMembers(this)
        }
    }
}
