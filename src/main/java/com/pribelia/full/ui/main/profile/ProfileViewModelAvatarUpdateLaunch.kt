/*
 * Asks the auth repository to update the profile with the new name and the uploaded avatar URL.
 * Each response goes to ProfileViewModelAvatarResultCollector, which also keeps the upload result
 * for its error message.
 */
package com.pribelia.full.ui.main.profile

import com.pribelia.lite.repository.handlefile.UploadResult

/** launchOnViewModelScope update block of the updateProfileWithAvatar
 * upload observer. */
internal class ProfileViewModelAvatarUpdateLaunch(
	private val model: ProfileViewModel,
	private val name: String,
	private val avatarUrl: String?,
	private val result: UploadResult,
	private val callback: ProfileViewModelAvatarCallback,
) {
	suspend fun execute() {
		model.authRepository.updateProfile(
			name = name,
			avatar = avatarUrl
		).collect(
			ProfileViewModelAvatarResultCollector(model, result, callback)
		)
	}
}
