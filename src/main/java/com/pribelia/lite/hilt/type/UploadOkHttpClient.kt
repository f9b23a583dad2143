/*
 * Binary-retained qualifier marking one binding apart from same-typed bindings.
 */
package com.pribelia.lite.hilt.type

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class UploadOkHttpClient
