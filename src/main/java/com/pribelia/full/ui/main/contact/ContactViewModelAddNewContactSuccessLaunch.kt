/*
 * Posts the given NeUser as the view model's addNewContactSuccess event when run is called.
 */
package com.pribelia.full.ui.main.contact

import com.pribelia.lite.entity.ui.user.NeUser

class ContactViewModelAddNewContactSuccessLaunch(
    private val viewModel: ContactViewModel,
    private val neUser: NeUser
) {


    suspend fun run() {
        viewModel.addNewContactSuccess.postEvent(neUser)
    }
}
