/*
 * Posts the given phone number as an inviteFriend event from a background coroutine.
 */
package com.pribelia.full.ui.main.contact

fun ContactViewModel.inviteFriend(phoneNumber: String) {
    launchOnViewModelScope(getPostExecutionThread.io) {
        inviteFriend.postEvent(phoneNumber)
    }
}
