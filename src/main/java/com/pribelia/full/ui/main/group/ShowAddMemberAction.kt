/*
 * When invoked with a NavController, navigates from the member info dialog to the addContactPhone
 * destination. It passes the user, two fixed true flags and the class name.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController

import com.pribelia.lite.entity.ui.user.NeUser

internal class ShowAddMemberAction(
    private val neUser: NeUser, private val className: String,
) :
    Function1<NavController, Unit> {
    override fun invoke(navController: NavController) {
        navController.navigate(
            MemberInfoDialogDirections.addContactPhone(
                neUser,
                true,
                true,
                className
            )
        )
    }
}
