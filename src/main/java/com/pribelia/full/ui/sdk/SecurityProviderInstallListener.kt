/*
 * Listens for the Play services security provider install. Success does nothing, and failure shows
 * Google's error notification.
 */
package com.pribelia.full.ui.sdk

import android.app.Application
import android.content.Intent
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller

class SecurityProviderInstallListener(private val context: Application) :
    ProviderInstaller.ProviderInstallListener {
    override fun onProviderInstalled() {
    }

    /**
     * Only errorCode drives the notification, and the recovery intent goes unused.
     */
    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        GoogleApiAvailability.getInstance().showErrorNotification(context, errorCode)
    }
}
