/*
 * Sends the installed app's version code, version name, configured app id and the platform
 * "android" to the auth service's update check.
 */
package com.pribelia.lite.repository

import com.pribelia.lite.network.model.response.AppUpdateResponse

import retrofit2.Response
import com.blankj.utilcode.util.AppUtils
import com.pribelia.lite.network.model.request.AppUpdateRequest

internal suspend fun AuthRepository.checkAppUpdateResponse(): Response<AppUpdateResponse> {
    // sdkConfig must be set before this is called; if it is null, !! throws NullPointerException
    // and no request is sent.
    val request =
        AppUpdateRequest(
            AppUtils.getAppVersionCode(),
            preferencesHelperImpl.sdkConfig!!.appId,
            AppUtils.getAppVersionName(),
            "android",
        )
    return restAuthService.checkAppUpdate(request)
}
