/*
 * Records where one mention sits in a message text and what to show for it.
 */
package com.pribelia.lite.entity.mention

import com.pribelia.lite.entity.ui.user.NeUser

/**
 * One mention found in a message text: the raw "@uin" (or "@all") at start..end, the user it
 * names and the text shown for it.
 */
class NeMentionPosition(
    var mentionId: String,
    var start: Int,
    var end: Int?,
    var mentionUser: NeUser?,
    var isAll: Boolean = false
) {
    /**
     * Starts as the raw mentionId and keeps that value until a display name is assigned.
     */
    var mentionName: String = mentionId

    override fun toString(): String {
        return "NeMentionPosition(mentionId='$mentionId', start=$start, end=$end, mentionName='$mentionName', isAll=$isAll)"
    }
}
