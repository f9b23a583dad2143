package com.pribelia.full.basechat

import com.pribelia.full.R
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser

/**
 * Both the user and the group are passed as navigation arguments to the member screen.
 */
fun BaseSDKViewModel.showSingleMember(neUser: NeUser, neGroup: NeGroup) = sendDataToTarget {
    it.navigateIfSafe(
        actionResId = R.id.open_member,
        args = arrayOf("neUser" to neUser, "neGroup" to neGroup)
    )

}
