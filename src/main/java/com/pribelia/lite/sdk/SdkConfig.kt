package com.pribelia.lite.sdk

/**
 * How the host app identifies itself to the chat server: appId and appKey sign the session
 * request, accountKey selects the endpoint settings. Kept in preferences as JSON.
 */
data class SdkConfig(
    val appId: Int = 1,
    val appKey: String = "",
    val adminKey: String = "",
    val accountKey: String? = null
)
