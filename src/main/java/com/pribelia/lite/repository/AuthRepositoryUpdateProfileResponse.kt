/*
 * Builds a JSON body from the profile fields that were given and sends it to the auth service as
 * an update for the current user's id.
 */
package com.pribelia.lite.repository

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class AuthRepositoryUpdateProfileResponse (
    private val repository: AuthRepository,
    private val name: String?,
    private val email: String?,
    private val avatar: String?,
) {
    suspend operator fun invoke() = repository.restAuthService.updateProfile(
            repository.getUser()?.id.toString(),
            JSONObject().apply {
                name?.let { it1 ->
                    put(
                        "full_name", it1

                    )
                }
                email?.let { it1 ->
                    put(
                        "email", it1

                    )
                }
                avatar?.let { it1 ->
                    put(
                        "profile_url", it1

                    )
                }
            }.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        )
}
