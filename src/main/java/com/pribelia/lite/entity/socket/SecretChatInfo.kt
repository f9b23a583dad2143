/*
 * Reads the same JSON keys as Secret, but into read-only, non-null properties, of which only
 * groupId is public.
 */
package com.pribelia.lite.entity.socket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * With no defaults and non-null types, Moshi's Kotlin adapter rejects JSON where any key is absent
 * or null.
 */
@Parcelize
data class SecretChatInfo (
    @Json(name = "group_id")
    val groupId: Long,
    @Json(name = "uin")
    private val pUin: Long,
    @Json(name = "device_id")
    private val pDeviceId: String,
    @Json(name = "identity_key")
    private val pIdentityKey: String,
    @Json(name = "base_key")
    private val pBaseKey: String,
    @Json(name = "one_time_pre_key")
    private val pOneTimePreKey: String
): Parcelable
