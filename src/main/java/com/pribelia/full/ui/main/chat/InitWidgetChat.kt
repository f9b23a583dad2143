package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.group.NeGroup

/**
 * Builds the pin header, then header and footer, then the chat type views.
 */
fun BaseChatFragment.initWidgetChat(neGroup: NeGroup, isOpenFromGroup: Boolean = false) {
    // header pin
    initPinMessage(neGroup)

    // header and footer group
    initHeaderGroup(neGroup)
    initFooterGroup(neGroup, isOpenFromGroup)

    // init type chat
    initTypeChat(neGroup)
}
