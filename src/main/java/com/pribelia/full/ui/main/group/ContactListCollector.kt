/*
 * Collector that hands each emitted value to the dialog's contact adapter, with the dialog's
 * lifecycle scope.
 */
package com.pribelia.full.ui.main.group

import androidx.lifecycle.lifecycleScope
import com.pribelia.lite.entity.ui.user.NeUser
import kotlinx.coroutines.flow.FlowCollector

class ContactListCollector<T>(private val dialog: CreateGroupDialog) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is unconstrained, so this relies on every emitted value being a list of NeUser.
        dialog.contactAdapter.setData(value as List<NeUser>, dialog.lifecycleScope)
    }
}
