/*
 * Starts an avatar change: marks the update action as in progress, then builds and enqueues a
 * one-time WorkManager request for UploadWorker with the photo's path. It then hands that request
 * and the new name to ProfileViewModelUpdateAvatarCoroutine on the main dispatcher, which follows
 * the upload's result.
 */
package com.pribelia.full.ui.main.profile

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.impl.WorkManagerImpl
import com.blankj.utilcode.util.Utils
import com.pribelia.full.worker.upload.UploadWorker
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.network.model.FileUpload
import java.io.File
import kotlinx.coroutines.withContext

/** launchOnViewModelScope block of ProfileViewModel.updateProfileWithAvatar: queues the avatar upload. */
internal class ProfileViewModelAvatarLaunch(private val viewModel: ProfileViewModel, private val file: File, private val name: String) {
	suspend fun execute() {
			viewModel.setDoingT(viewModel.updateAction)
			val oneTime = OneTimeWorkRequestBuilder<UploadWorker>()
			// Thumbnail and encryption are switched off, while the media type and file path travel
			// as JSON strings made by the view model's serializer.
			oneTime.setInputData(
				Data.Builder()
				.put("KEY_THUMBNAIL_ARG", false)
				.put("KEY_ENCRYPT_ARG", false)
				.put(
				"KEY_MEDIA_TYPE_ARG",
				viewModel.jsonSerializer.asJson(MediaType.PHOTO, MediaType::class.java)
				)
				.put(
				"KEY_UPLOAD_FILE_ARG",
				viewModel.jsonSerializer.asJson(FileUpload(file.absolutePath), FileUpload::class.java)
				)
				.build()
				)
		val request = oneTime.build()
		WorkManagerImpl.getInstance(Utils.getApp()).enqueue(request)

			// Observation of the enqueued request runs on the main dispatcher from
			// getPostExecutionThread.
			withContext(viewModel.getPostExecutionThread.main) {
				ProfileViewModelUpdateAvatarCoroutine(request, viewModel, name).invoke(this)
			}
	}
}
