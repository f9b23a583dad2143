/*
 * Predicate that is true for each message whose groupId equals the one passed to the constructor.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.lite.entity.ui.message.NeMessage

internal class ClearCacheMessagesByGroupIdPredicate(
    private val groupId: String,
) : (NeMessage) -> Boolean {
    override fun invoke(message: NeMessage): Boolean =
        message.groupId == groupId
}
