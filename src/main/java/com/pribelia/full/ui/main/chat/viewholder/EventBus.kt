package com.pribelia.full.ui.main.chat.viewholder

/**
 * Keys of the LiveDataBus channels used by the message rows.
 */
object EventBus {
    // Carries the NeVideo whose pending upload the user cancelled from its row.
    const val DELETE_MESSAGE = "DELETE_MESSAGE"
}
