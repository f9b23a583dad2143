/*
 * Qualifier annotation, retained in binaries, separating one same-typed injected value.
 */
package com.pribelia.lite.hilt.type

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class SocketUrl
