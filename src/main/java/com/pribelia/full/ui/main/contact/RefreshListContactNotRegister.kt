/*
 * Reloads unregistered contacts from the repository in the background and posts them to
 * listContactNotRegister.
 */
package com.pribelia.full.ui.main.contact

fun ContactViewModel.getListContactNotRegister(){
    launchOnViewModelScope(getPostExecutionThread.io) {
        listContactNotRegister.postEvent(
            contactRepository.getListContactNotRegister()
        )
    }
}
