package com.pribelia.lite.entity.ui.message

import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser

/**
 * One row of the forward dialog. type: 0 = letter header, 1 = contact (neUser),
 * 2 = recent conversation (neGroup).
 */
class NeForwardMessage(
    var type: Int = 0,
    var neUser: NeUser? = null,
    var neGroup: NeGroup? = null,
    var header: String? = null
)
