/*
 * A navigation action that opens the add-contact-by-phone screen from the chat, passing the given
 * user, className and isChat straight into the generated directions.
 */
package com.pribelia.full.ui.main.chat

import androidx.navigation.NavController
import com.pribelia.lite.entity.ui.user.NeUser

internal class ChatViewModelAddNewContact(
    private val neUser: NeUser,
    private val className: String,
    private val isChat: Boolean
) : (NavController) -> Unit {
    override fun invoke(p1: NavController) {
        p1.navigate(
            BaseChatFragmentDirections.addContactPhone(
                neUser = neUser,
                className = className,
                isChat = isChat
            )
        )
    }
}
