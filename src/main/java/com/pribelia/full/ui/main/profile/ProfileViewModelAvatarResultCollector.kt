/*
 * Handles the profile-update response in the avatar flow: on success it fetches the profile with
 * the stored token and user id and passes that stream to ProfileViewModelAvatarEmitter, otherwise
 * it posts an error for the update action.
 */
package com.pribelia.full.ui.main.profile

import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.repository.handlefile.UploadResult
import kotlinx.coroutines.flow.FlowCollector

/** Anonymous updateProfile collect{} FlowCollector, used by the
 * updateProfileWithAvatar upload result handling. */
internal class ProfileViewModelAvatarResultCollector(
	private val model: ProfileViewModel,
	private val result: UploadResult,
	private val callback: ProfileViewModelAvatarCallback,
) : FlowCollector<ApiResponse<String>> {
	override suspend fun emit(value: ApiResponse<String>) {
		when (value) {
			is ApiResponseSuccess -> {
				model.authRepository.getProfile(
					model.authRepository.getToken(),
					model.authRepository.getUser()?.id.toString()
				).collect(
					ProfileViewModelAvatarEmitter(callback, model)
				)
			}
			else -> {
				// The error text comes from the upload result, not from the failed update
				// response.
				model.postErrorMsg(
					model.updateAction,
					result.message
				)
			}
		}
	}
}
