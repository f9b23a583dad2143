/*
 * Contact click callback that does nothing, for adapters that require a handler but need no
 * action.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.ui.main.contact.model.SubNeContact

internal object NoOpContactCallback : (SubNeContact, View, Int) -> Unit {
    override fun invoke(contact: SubNeContact, view: View, position: Int) = Unit
}
