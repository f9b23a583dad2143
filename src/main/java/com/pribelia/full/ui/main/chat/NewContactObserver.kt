/*
 * Passes each add-contact success event to NewContactCollector, suspending for as long as
 * collection runs.
 */
package com.pribelia.full.ui.main.chat

class NewContactObserver(private val fragment: BaseChatFragment) {
    suspend fun observe() {
        fragment.contactViewModel
            .addNewContactSuccess
            .events
            .collect(NewContactCollector(fragment))
    }
}
