/*
 * Requests an app session token by signing the app id, app key, a random nonce and the current
 * time with HMAC-SHA1. The signature is sent in the request along with those same values.
 */
package com.pribelia.lite.repository

import com.pribelia.lite.network.model.response.SessionResponse

import retrofit2.Response
import com.blankj.utilcode.util.ConvertUtils
import com.pribelia.lite.network.model.request.SessionRequest
import java.nio.charset.StandardCharsets
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random
import kotlin.random.nextInt

internal suspend fun AuthRepository.getAppTokenResponse(): Response<SessionResponse> {
    val appId = getSdkConfig().appId
    val authKey = getSdkConfig().appKey
    // Unix time in whole seconds, narrowed to Int.
    val timestamp = (System.currentTimeMillis() / 1000).toInt()
    // The range is inclusive, so the nonce always has exactly five digits.
    val nonce = Random.nextInt(10000..99999)
    // Signed text such as application_id=A&auth_key=K&nonce=12345&timestamp=T; changing the field
    // order or spelling changes the signature.
    val authSignature =
        "application_id=$appId&auth_key=$authKey&nonce=$nonce&timestamp=$timestamp"
    var signature: String
    try {
        val sha1_HMAC = Mac.getInstance("HmacSHA1")
        // The app key also serves as the HMAC secret.
        val secret_key =
            SecretKeySpec(authKey.toByteArray(StandardCharsets.UTF_8), sha1_HMAC.algorithm)
        sha1_HMAC.init(secret_key)
        signature =
            ConvertUtils.bytes2HexString(sha1_HMAC.doFinal(authSignature.toByteArray(StandardCharsets.UTF_8)))
    } catch (e: Exception) {
        // On any error the request is still sent, with an empty signature.
        signature = ""
    }
    val getSessionRequest =
        SessionRequest(appId, authKey, timestamp, nonce, signature)
    return restAuthService.getSession(getSessionRequest)

}
