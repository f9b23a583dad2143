/*
 * Declares conversion between JSON strings and objects or lists of a given class, with null
 * results allowed.
 */
package com.pribelia.base.chat.json

interface JsonSerializer {
    fun <T> asJson(data: T?, clazz: Class<T>): String?
    fun <T> asObject(json: String?, clazz: Class<T>): T?
    fun <T> asList(json: String?, clazz: Class<T>): List<T>?
    fun <T> asJson(data: List<T>?, clazz: Class<T>): String?
}
