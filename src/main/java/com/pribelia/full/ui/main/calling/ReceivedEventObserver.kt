package com.pribelia.full.ui.main.calling

import com.pribelia.full.R
import kotlinx.coroutines.flow.collect

/**
 * Observes remote ringing event.
 * Sets status text to "Ringing" when the received event arrives.
 */

class ReceivedEventObserver(private val activity: OutComeActivity) {

    suspend fun observe() {
        val eventReceivedEvent = activity.viewModel.eventReceivedEvent
        // Every received event writes the same text, so duplicate events are harmless.
        eventReceivedEvent.events.collect {
            activity.binding.txtStatus.text = activity.resources.getString(R.string.ringing)
        }
    }
}
