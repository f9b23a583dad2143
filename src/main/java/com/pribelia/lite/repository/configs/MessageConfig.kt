/*
 * Carries the group, last message cursor and size, default 50, for message loading.
 */
package com.pribelia.lite.repository.configs

import com.pribelia.lite.entity.ui.group.NeGroup

data class MessageConfig(
    val group: NeGroup? = null,
    var lastMessageId: Long? = null,
    var lastMessageCreatedAt: Long? = null,
    val groupSize: Long = 50
)
