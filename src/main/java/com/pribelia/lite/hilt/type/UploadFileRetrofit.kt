/*
 * Qualifier picking the Retrofit behind the download and upload services.
 */
package com.pribelia.lite.hilt.type

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class UploadFileRetrofit
