package com.pribelia.lite.repository

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.robolectric.Shadows.shadowOf

/** Firebase as the merged manifest of a device build declares it (the repositories log to Crashlytics). */
fun initFirebase(context: Context) {
    if (FirebaseApp.getApps(context).isNotEmpty()) return
    shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
        name = "com.google.firebase.components.ComponentDiscoveryService"
        packageName = context.packageName
        metaData = Bundle().apply {
            listOf(
                "crashlytics.CrashlyticsRegistrar", "sessions.FirebaseSessionsRegistrar", "ktx.FirebaseCommonKtxRegistrar",
                "installations.FirebaseInstallationsRegistrar", "datatransport.TransportRegistrar"
            ).forEach { putString("com.google.firebase.components:com.google.firebase.$it", "com.google.firebase.components.ComponentRegistrar") }
        }
    })
    FirebaseApp.initializeApp(
        context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("AIzaSy" + "0".repeat(33)).build()
    )
}
