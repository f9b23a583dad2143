/*
 * Holds the fields of a presigned form for an S3-style POST upload. Moshi maps each property to
 * its exact form field name.
 */
package com.pribelia.lite.network.model.request

import com.squareup.moshi.Json

/**
 * The Json names hold dashes and capitals that Kotlin property names cannot, so a property may be
 * renamed freely, but each Json name must match the form field exactly.
 */
data class UploadFormData(
    @Json(name = "key")
    val key: String,
    @Json(name = "policy")
    val policy: String,
    @Json(name = "x-amz-algorithm")
    val x_amz_algorithm: String,
    @Json(name = "x-amz-credential")
    val x_amz_credential: String,
    @Json(name = "x-amz-date")
    val x_amz_date: String,
    @Json(name = "x-amz-meta-netachat")
    val x_amz_meta_netachat: String,
    @Json(name = "x-amz-signature")
    val x_amz_signature: String,
    @Json(name = "Content-Type")
    val content_type: String,
    @Json(name = "bucket")
    val bucket: String
)
