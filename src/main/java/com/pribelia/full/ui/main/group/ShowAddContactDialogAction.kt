/*
 * When invoked with a NavController, navigates from the chat info screen to the addContactPhone
 * destination. It passes the user, the class name, a fixed false flag and isAddFromUserInfo.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController

import com.pribelia.lite.entity.ui.user.NeUser

internal class ShowAddContactDialogAction(
    private val neUser: NeUser, private val className: String,
    private val isAddFromUserInfo: Boolean,
) :
    Function1<NavController, Unit> {
    override fun invoke(navController: NavController) {
        navController.navigate(
            ChatInfoFragmentDirections.addContactPhone(
                neUser,
                className,
                false,
                isAddFromUserInfo
            )
        )
    }
}
