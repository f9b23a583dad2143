/*
 * Singleton contact-click callback whose invoke returns Unit at once, leaving contact, view and
 * position unread.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.ui.main.contact.model.SubNeContact

/**
 * A second ignoring callback for another adapter slot; contact clicks do nothing here.
 */
internal object CreateGroupNoOpContactClick : (SubNeContact, View, Int) -> Unit {
    override fun invoke(contact: SubNeContact, view: View, position: Int) = Unit
}
