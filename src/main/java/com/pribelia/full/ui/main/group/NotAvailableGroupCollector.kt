/*
 * Each emitted value, whatever it holds, shows the not-available popup, which navigates back on
 * confirmation.
 */
package com.pribelia.full.ui.main.group

import kotlinx.coroutines.flow.FlowCollector

class NotAvailableGroupCollector<T>(private val fragment: ChatInfoFragment): FlowCollector<T> {
    override suspend fun emit(value: T) {
        fragment.showNotAvailableGroupPopup(BackOnTrue(fragment))
    }
}
