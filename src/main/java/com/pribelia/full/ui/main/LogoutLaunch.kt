/*
 * Logs the user out, repeating the logout flow until it succeeds or the view model's failure
 * counter reaches maxFailures. Each error emission posts an error and counts one failure. A
 * success pushes the counter to the limit, then on the IO dispatcher unregisters push and clears
 * socket, secret-chat, sticker, group, preference and database data. Only after all of that does
 * it invoke callbackSuccess on the main dispatcher.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.repository.module.GroupModule
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.util.FileUtils

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class LogoutLaunch(
    private val viewModel: MainSdkViewModel,
    private val callbackSuccess: () -> Unit
) {
    suspend fun run() {
        // The counter lives on the view model and is reset here so a count left over from an
        // earlier run does not cut the retries short.
        viewModel.failures = 0
        while (viewModel.failures < viewModel.maxFailures) {
            viewModel.authRepository.logout().collect(object : FlowCollector<ApiResponse<String>> {
                override suspend fun emit(value: ApiResponse<String>) {
                    if (value is ApiResponseSuccess<*>) {
                        Logger.e("logout:callbackSuccess")
                        // Setting the counter to the limit is what stops the while loop once this
                        // collection ends.
                        viewModel.failures = viewModel.maxFailures
                        withContext(viewModel.getPostExecutionThread.io) {
                            // This runs before the preferences are cleared because it reads the
                            // user id and token from them.
                            viewModel.socketRepository.unregisterFcm(
                                viewModel.getPreferences.getUserId,
                                viewModel.getPreferences.token
                            )
                            viewModel.socketRepository.clearData()
                            ChatSecretUtils.secretAcceptHashMap.clear()
                            com.blankj.utilcode.util.FileUtils.deleteAllInDir(FileUtils.secretFolderPath)
                            com.blankj.utilcode.util.FileUtils.delete(FileUtils.secretFolderPath)
                            viewModel.stickerRepository.running = false
                            com.blankj.utilcode.util.FileUtils.deleteAllInDir(FileUtils.stickerFolder)
                            com.blankj.utilcode.util.FileUtils.delete(FileUtils.stickerFolder)
                            GroupModule.clearData()
                            viewModel.getPreferences.userIgnoreOptionUpdate = false
                            viewModel.getPreferences.clear()
                            viewModel.getDbManager.clearDatabase()
                            withContext(viewModel.getPostExecutionThread.main) {
                                callbackSuccess.invoke()
                            }
                        }
                    } else {
                        // With a maxFailures of 3, three error emissions end the loop without
                        // callbackSuccess ever running.
                        viewModel.postErrorOnce(viewModel.screenStateError, value.message)
                        viewModel.failures++
                    }
                }

            })
        }
    }

}
