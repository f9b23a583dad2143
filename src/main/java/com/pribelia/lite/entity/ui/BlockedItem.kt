/*
 * Pairs a user with a group id.
 */
package com.pribelia.lite.entity.ui

import com.pribelia.lite.entity.ui.user.NeUser

data class BlockedItem(
        val neUser: NeUser,
        val groupId: Long
)  {
        /**
         * Alias getter that returns neUser unchanged.
         */
        val getUser: NeUser
                get() = neUser
}
