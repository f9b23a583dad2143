/*
 * A String callback whose invoke ignores its argument and returns immediately.
 */
package com.pribelia.lite.socket

import kotlin.jvm.internal.Lambda

internal object LogoutStringCallback : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {

    }
}
