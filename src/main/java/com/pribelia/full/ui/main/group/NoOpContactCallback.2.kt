package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.ui.main.contact.model.SubNeContact

/**
 * Shared contact callback that ignores every event.
 */
internal object NoOpContactCallback : (SubNeContact, View, Int) -> Unit {
    override fun invoke(contact: SubNeContact, view: View, position: Int) = Unit
}
