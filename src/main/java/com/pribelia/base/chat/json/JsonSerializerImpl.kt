/*
 * Implements the JSON contract with a supplied Moshi instance, building a fresh lenient, null-safe
 * adapter on every call. The list methods wrap the element class in a List parameterized type so
 * Moshi knows the element type at runtime.
 */
package com.pribelia.base.chat.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class JsonSerializerImpl(private val moShi: Moshi) : JsonSerializer {
    override fun <T> asJson(data: T?, clazz: Class<T>): String? {
        return data?.let {
            moShi.adapter(clazz).nullSafe().lenient().toJson(it)
        }
    }

    override fun <T> asList(json: String?, clazz: Class<T>): List<T>? {
        // A null or blank string returns null before any adapter is built.
        return json?.takeIf {
            it.isNotBlank()
        }?.let {
            moShi
                .adapter<List<T>>(Types.newParameterizedType(List::class.java, clazz))
                .nullSafe().lenient()
                .fromJson(json)
        }

    }

    override fun <T> asObject(json: String?, clazz: Class<T>): T? {
        return json?.takeIf {
            it.isNotBlank()
        }?.let {
            // Any exception during parsing, such as malformed JSON or a type mismatch, yields null
            // instead of propagating.
            try {
                moShi.adapter(clazz).nullSafe().lenient().fromJson(json)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun <T> asJson(data: List<T>?, clazz: Class<T>): String? {
        return data?.let {
            moShi
                .adapter<List<T>>(Types.newParameterizedType(List::class.java, clazz)).nullSafe()
                .lenient().toJson(it)
        }
    }
}
