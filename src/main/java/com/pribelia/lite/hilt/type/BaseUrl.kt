/*
 * Qualifier annotation, kept in class files, marking one injectable binding apart.
 */
package com.pribelia.lite.hilt.type

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class BaseUrl
