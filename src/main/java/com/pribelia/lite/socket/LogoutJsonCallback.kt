/*
 * Accepts a JSONObject and discards it; invoking this object does nothing.
 */
package com.pribelia.lite.socket

import kotlin.jvm.internal.Lambda
import org.json.JSONObject

internal object LogoutJsonCallback : Lambda<Unit>(1), Function1<JSONObject, Unit> {
    override fun invoke(it: JSONObject) {

    }
}
