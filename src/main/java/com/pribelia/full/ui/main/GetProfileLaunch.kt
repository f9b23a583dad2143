/*
 * Fetches the profile with the stored token and user id, and each emission goes to
 * ProfileSuccessCollector.
 */
package com.pribelia.full.ui.main

internal suspend fun MainSdkViewModel.launchGetProfile() =
    authRepository.getProfile(authRepository.preferencesHelperImpl.token.orEmpty(), authRepository.preferencesHelperImpl.user?.id.toString())
        .collect(ProfileSuccessCollector)
