package com.pribelia.full.ui.main.profile

/**
 * Handed through the avatar update steps of ProfileViewModel.updateProfileWithAvatar; those steps
 * report their outcome on updateAction, so nothing is called on it.
 */
internal interface ProfileViewModelAvatarCallback
