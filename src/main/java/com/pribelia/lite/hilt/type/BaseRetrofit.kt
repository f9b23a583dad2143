/*
 * Qualifier picking the Retrofit that most RestModule services are created from.
 */
package com.pribelia.lite.hilt.type

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class BaseRetrofit
