/*
 * Stateless singleton matching the joined-member adapter's callback type; invoking it changes
 * nothing.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import com.pribelia.lite.entity.ui.user.NeUser

object JoinedMemberAdapterListener : (NeUser, View, Int) -> Unit {
    override fun invoke(p1: NeUser, p2: View, p3: Int) {
    }
}
