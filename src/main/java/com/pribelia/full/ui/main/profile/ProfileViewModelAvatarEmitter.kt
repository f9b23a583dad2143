/*
 * Handles the profile fetched after an avatar update: on success it refreshes the model's user and
 * posts success for the update action, otherwise it posts the response message as an error.
 */
package com.pribelia.full.ui.main.profile

import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseSuccess
import kotlinx.coroutines.flow.FlowCollector

/** Anonymous getProfile collect{} FlowCollector, extracted from
 * ProfileViewModelAvatarResultCollector. */
internal class ProfileViewModelAvatarEmitter(
	private val callback: ProfileViewModelAvatarCallback,
	private val model: ProfileViewModel,
) : FlowCollector<ApiResponse<*>> {
	override suspend fun emit(value: ApiResponse<*>) {
		when (value) {
			is ApiResponseSuccess -> {
				// The response body is not read; the refreshed user comes from
				// authRepository.getUser().
				model.user.update(model.authRepository.getUser())
				model.postSuccess(model.updateAction)
			}
			else -> {
				model.postErrorMsg(
					model.updateAction,
					value.message
				)
			}
		}
	}
}
