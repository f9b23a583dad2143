/*
 * Error callback that records the given Throwable with Firebase Crashlytics and prints its stack
 * trace.
 */
package com.pribelia.lite.local.db

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object ReturnDataErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
        error.printStackTrace()
    }
}
