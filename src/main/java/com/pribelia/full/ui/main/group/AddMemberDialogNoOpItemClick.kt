/*
 * The same do-nothing click handler, taking a user instead of a contact.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.lite.entity.ui.user.NeUser

internal object AddMemberDialogNoOpItemClick : (NeUser, View, Int) -> Unit {
    public override fun invoke(p1: NeUser, p2: View, p3: Int) {
    }
}
