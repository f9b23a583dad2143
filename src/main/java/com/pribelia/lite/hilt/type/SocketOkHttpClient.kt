/*
 * Binary-retained Hilt qualifier distinguishing one binding among others of its type.
 */
package com.pribelia.lite.hilt.type

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class SocketOkHttpClient
