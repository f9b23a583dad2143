/*
 * Click handler for added members that ignores the user, view and position.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.lite.entity.ui.user.NeUser

val AddMemberNoOpClick = { _: NeUser, _: View, _: Int -> }
