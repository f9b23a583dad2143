/*
 * A contact click handler that does nothing with the contact, view or position it receives.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.ui.main.contact.model.SubNeContact

internal object AddMemberDialogNoOpContactClick : (SubNeContact, View, Int) -> Unit {
    public override fun invoke(p1: SubNeContact, p2: View, p3: Int) {
    }
}
