/*
 * Runs Retrofit suspend calls for subclasses and turns their outcome into an ApiResponseSuccess or
 * ApiResponseError. Both call methods check connectivity before sending anything. They then map
 * failed HTTP replies by status code, decoding the error body only for codes they do not list.
 * Network, timeout and cancellation exceptions become error objects carrying a RequestStatus code
 * and a localized message. makeApiCall expects replies wrapped in ApiResponse and inspects their
 * data field, while makeNormalApiCall accepts any body type and parses error bodies with org.json.
 * Caught exceptions are reported to Crashlytics, and two small helpers build multipart request
 * bodies.
 */
package com.pribelia.base.chat.network

import android.annotation.SuppressLint

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.base.chat.R
import com.blankj.utilcode.util.NetworkUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.type.RequestStatus
import com.pribelia.base.chat.util.IsoDateJsonAdapter
import com.pribelia.base.chat.logger.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.File
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineExceptionHandler

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Response

open class BaseRepository {
    /**
     * Used as a coroutine context element, this receives uncaught exceptions but only prints and
     * logs them, tagging UnknownHostException as a lost connection; nothing is reported or
     * retried.
     */
    val handlerError = CoroutineExceptionHandler { _, error ->
        error.printStackTrace()
        if (error is UnknownHostException) {
            Logger.e("NetworkErrorException:NO_INTERNET")
        } else {
            Logger.e("CoroutineExceptionHandler")
        }
    }

    /**
     * Builds the result for failed codes that makeApiCall does not map itself: the code and the
     * generic server message come from the response, and only the error detail comes from the
     * decoded body.
     */
    private fun <T> handleError(response: Response<ApiResponse<T>>?): ApiResponseError<T> {
        var errorRs: ErrorResponse? = null
        var bodyServer: ApiResponse<Any>? = null
        try {
            // errorBody().string() consumes the body, so it can be read once; an absent or empty
            // body leaves bodyServer null.
            bodyServer = response?.errorBody()?.string()?.takeIf { it.isNotEmpty() }?.let {
                // The reflective factory can't build the abstract ApiResponse, so the body is read
                // as its concrete error subclass.
                val errorType =
                    Types.newParameterizedType(ApiResponseError::class.java, Any::class.java)

                // A new Moshi is built per call; lenient() tolerates loosely formed JSON, and any
                // parse failure is caught below, leaving bodyServer null.
                Moshi.Builder()
                    .addLast(KotlinJsonAdapterFactory())
                    .add(Date::class.java, IsoDateJsonAdapter())
                    .build()
                    .adapter<ApiResponseError<Any>>(errorType).lenient().nullSafe().fromJson(it)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

        // If the body was missing, failed to parse or had no error field, error ends up null.
        return ApiResponseError(
            errorCode = response?.code(),
            message = StringUtils.getString(R.string.error_server_msg),
            error = bodyServer?.error ?: errorRs
        )
    }

    protected fun getBodyPart(file: File, field: String): MultipartBody.Part {
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())

        return MultipartBody.Part.createFormData(field, file.name, requestFile)
    }

    /**
     * NetworkUtils.isConnected needs the network-state permission, and the lint check for it is
     * suppressed here.
     */
    @SuppressLint("MissingPermission")
    suspend fun <T : Any> makeApiCall(call: suspend () -> Response<ApiResponse<T>>): ApiResponse<T> {
        // Because this check runs before call(), an offline device never sends the request.
        if (!NetworkUtils.isConnected()) {
            return ApiResponseError(
                RequestStatus.NO_INTERNET_CONNECTION.value,
                StringUtils.getString(R.string.common_error_connect)
            )
        }

        try {
            val response = call()

            // A successful response without data is reported as an error; an empty body as success.
            val body = if (response.isSuccessful) {
                (response.body()?.let {
                    // For example, a 200 reply with data null becomes an error with code 200 and
                    // the unknown-error text, while non-null data returns the parsed body object
                    // itself.
                    when (it.data) {
                        null -> {
                            ApiResponseError<T>(
                                response.code(), StringUtils.getString(R.string.common_error_unknown)
                            )
                        }

                        else -> {
                            it
                        }
                    }
                } ?: run { null })?.let {
                    return@let it
                } ?: run {
                    return@run ApiResponseSuccess<T>(null)
                }
            } else {
                // Failed codes return straight from this when, so body is assigned only on
                // success.
                return when (response.code()) {
                    // Unauthorized replies get the login-required text and their body is never
                    // read.
                    RequestStatus.UNAUTHORIZED.value -> ApiResponseError(
                        RequestStatus.UNAUTHORIZED.value,
                        StringUtils.getString(R.string.login_required)
                    )

                    // These gateway and server-failure codes keep the real code but share the
                    // generic server message without reading the body.
                    RequestStatus.GATEWAY_TIMEOUT.value,
                    RequestStatus.SERVICE_UNAVAILABLE.value,
                    RequestStatus.BAD_GATEWAY.value,
                    RequestStatus.INTERNAL_SERVER_ERROR.value -> {

                        ApiResponseError(
                            response.code(), StringUtils.getString(R.string.error_server_msg)
                        )
                    }

                    else -> {
                        // Any other code is decoded by handleError.
                        handleError(response)
                    }
                }
            }
            return body
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException extends InterruptedIOException, so this handler must stay
            // above that one, or timeouts would come back as CLIENT_TIMEOUT instead of
            // ERROR_CLIENT with the time-out text.
            e.printStackTrace()
            // Crashlytics is used only when at least one FirebaseApp exists, since getInstance
            // depends on Firebase being initialized.
            FirebaseApp.getApps(Utils.getApp())
                .takeIf { apps -> apps.isNotEmpty() }
                ?.let {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            return ApiResponseError(
                RequestStatus.ERROR_CLIENT.value, StringUtils.getString(R.string.error_time_out)
            )
        } catch (e: CancellationException) {
            FirebaseApp.getApps(Utils.getApp())
                .takeIf { apps -> apps.isNotEmpty() }
                ?.let {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            // A cancelled call is returned as a CANCEL_REQUEST result carrying only the status
            // code instead of being rethrown.
            return ApiResponseError(
                RequestStatus.CANCEL_REQUEST.value
            )
        } catch (e: InterruptedIOException) {
            e.printStackTrace()
            FirebaseApp.getApps(Utils.getApp())
                .takeIf { apps -> apps.isNotEmpty() }
                ?.let {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            // Remaining interrupted I/O, after the socket-timeout case above, maps to
            // CLIENT_TIMEOUT.
            return ApiResponseError(
                RequestStatus.CLIENT_TIMEOUT.value, StringUtils.getString(R.string.error_server_msg)
            )
        } catch (e: Exception) {
            // Everything else, including UnknownHostException and exceptions thrown by the
            // converter inside call(), maps to ERROR_CLIENT with the unknown-error text.
            e.printStackTrace()
            FirebaseApp.getApps(Utils.getApp())
                .takeIf { apps -> apps.isNotEmpty() }
                ?.let {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            return ApiResponseError(
                RequestStatus.ERROR_CLIENT.value,
                StringUtils.getString(R.string.common_error_unknown)
            )
        }
    }

    /**
     * Same flow as makeApiCall for bodies not wrapped in ApiResponse: any successful reply, even
     * one with a null body, becomes ApiResponseSuccess, and unauthorized replies carry the
     * unknown-error text rather than login-required.
     */
    @SuppressLint("MissingPermission")
    suspend fun <T> makeNormalApiCall(call: suspend () -> Response<T>): ApiResponse<T> {
        if (!NetworkUtils.isConnected()) {
            return ApiResponseError(
                RequestStatus.NO_INTERNET_CONNECTION.value,
                StringUtils.getString(R.string.common_error_connect)
            )
        }

        try {
            val response = call()
            return if (response.isSuccessful) {
                ApiResponseSuccess(response.body())
            } else {
                when (response.code()) {
                    RequestStatus.UNAUTHORIZED.value -> ApiResponseError(
                        RequestStatus.UNAUTHORIZED.value,
                        StringUtils.getString(R.string.common_error_unknown)
                    )

                    RequestStatus.GATEWAY_TIMEOUT.value,
                    RequestStatus.SERVICE_UNAVAILABLE.value,
                    RequestStatus.BAD_GATEWAY.value,
                    RequestStatus.INTERNAL_SERVER_ERROR.value -> {

                        ApiResponseError(
                            response.code(),
                            StringUtils.getString(R.string.common_error_unknown)
                        )
                    }

                    else -> {
                        // The error body must hold a numeric Code and a Message; for example
                        // {"Code": 12, "Message": "Bad"} gives ErrorResponse("Bad", 12).
                        var errorRS: ErrorResponse? = null
                        var jsonObj: JSONObject? = null

                        // Non-JSON text or a missing key throws JSONException, which is caught, so
                        // errorRS stays null and the error still carries the response code.
                        try {
                            response.errorBody()?.string()?.takeIf { it.isNotEmpty() }?.let {
                                jsonObj = JSONObject(it)
                                errorRS = jsonObj?.run {
                                    getInt("Code")?.let {
                                        ErrorResponse(getString("Message"), it)
                                    }
                                }
                            }

                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            e.printStackTrace()
                        }

                        return ApiResponseError(
                            response.code(),
                            StringUtils.getString(R.string.error_server_msg),
                            errorRS
                        )
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            // The catch order matches makeApiCall: the socket-timeout case must come before
            // InterruptedIOException.
            e.printStackTrace()
            FirebaseApp.getApps(Utils.getApp())
                .takeIf { apps -> apps.isNotEmpty() }
                ?.let {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            return ApiResponseError(
                RequestStatus.ERROR_CLIENT.value, StringUtils.getString(R.string.error_time_out)
            )
        } catch (e: CancellationException) {
            FirebaseApp.getApps(Utils.getApp())
                .takeIf { apps -> apps.isNotEmpty() }
                ?.let {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            return ApiResponseError(
                RequestStatus.CANCEL_REQUEST.value
            )
        } catch (e: InterruptedIOException) {
            e.printStackTrace()
            FirebaseApp.getApps(Utils.getApp())
                .takeIf { apps -> apps.isNotEmpty() }
                ?.let {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            return ApiResponseError(
                RequestStatus.CLIENT_TIMEOUT.value, StringUtils.getString(R.string.error_server_msg)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseApp.getApps(Utils.getApp())
                .takeIf { apps -> apps.isNotEmpty() }
                ?.let {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            return ApiResponseError(
                RequestStatus.ERROR_CLIENT.value,
                StringUtils.getString(R.string.common_error_unknown)
            )
        }
    }

    /**
     * Encodes the string as a text/plain request body, the non-file counterpart to getBodyPart.
     */
    protected fun toRequestBody(value: String): RequestBody {
        return value.toRequestBody("text/plain".toMediaTypeOrNull())
    }
}
