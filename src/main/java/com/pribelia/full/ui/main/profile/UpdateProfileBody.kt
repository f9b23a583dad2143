/*
 * Sends a name change to the auth repository while keeping the current avatar, then on success
 * refetches the profile and publishes the refreshed user; a failure at either step is posted as an
 * error message for updateAction.
 */
package com.pribelia.full.ui.main.profile

import com.pribelia.base.chat.network.ApiResponseSuccess
import kotlinx.coroutines.flow.collect

suspend fun ProfileViewModel.updateProfileBody(userName: String) {
    // Marks updateAction as in progress before either network call starts.
    setDoingT(updateAction)
    authRepository.updateProfile(
        name = userName,
        avatar = user.value()?.avatar
    ).collect {
        if (it is ApiResponseSuccess) {
            // Reload the profile so the cached user reflects the update
            authRepository.getProfile(
                authRepository.getToken(),
                authRepository.getUser()?.id.toString()
            ).collect { res ->
                if (res is ApiResponseSuccess) {
                    user.update(authRepository.getUser())
                    postSuccess(updateAction)
                } else {
                    postErrorMsg(updateAction, res.message)
                }
            }
        } else {
            postErrorMsg(updateAction, it.message)
        }
    }
}
