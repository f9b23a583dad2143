/*
 * While the fragment's view is at least started, runs two coroutines in parallel: one handles
 * first-action events with the navigator, the other feeds local document results to a list
 * collector.
 */
package com.pribelia.full.ui.main.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal suspend fun SelectMediaFragment.observeViewModel() {
    // repeatOnLifecycle cancels both coroutines when the view stops and relaunches them on
    // restart.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            firstActionEvent.observeEvent(appNavigator)
        }

        launch {
            (viewModel as SelectMediaViewModel).localDocumentResult.events.collect(DocumentListCollector(this@observeViewModel))
        }
    }
}
