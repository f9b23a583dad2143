/*
 * Replaces Robolectric's test environment with a subclass, so each test's app starts with its
 * manifest content providers installed. Before the app is set up, it clears the main looper's
 * queue and WorkManager's static state, and afterwards it gives the app's process a name.
 */
package com.pribelia.netalo

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import javax.inject.Inject
import javax.inject.Named
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.manifest.AndroidManifest
import org.robolectric.pluginapi.config.ConfigurationStrategy
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedMessageQueue

/**
 * Robolectric starts the app as a device does: the manifest's content providers (FirebaseInitProvider,
 * the file providers) are created after attachBaseContext and before Application.onCreate, which
 * Robolectric does only when its test environment is asked to. And as a device's package manager does, the app's
 * process is named after its package when the manifest names none: Robolectric leaves it unnamed once the manifest
 * holds application meta-data (the gms version), and WorkManager then takes the app for a secondary process and
 * runs no work. Each test is a new process on a device, so WorkManager also starts again with the test's app (it
 * keeps the first app it was given, and its worker factory, in two static fields). Named in
 * META-INF/services/org.robolectric.internal.AndroidSandbox$TestEnvironmentSpec, so every test gets it.
 */
class ManifestProvidersEnvironmentSpec : AndroidSandbox.TestEnvironmentSpec(ManifestProvidersEnvironment::class.java)

class ManifestProvidersEnvironment @Inject constructor(
    @Named("runtimeSdk") runtimeSdk: Sdk,
    @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>,
    lifecyclePlugins: Array<TestEnvironmentLifecyclePlugin>
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins) {
    init {
        // Content provider installation is switched on for every sandbox this environment sets up.
        setInstallContentProviders(true)
    }

    override fun setUpApplicationState(tmpDirName: String, config: ConfigurationStrategy.Configuration, manifest: AndroidManifest) {
        // Each test is a new process: what an earlier test's threads posted to the main thread after it ended is dropped.
        Looper.getMainLooper()?.let { Shadow.extract<ShadowPausedMessageQueue>(it.queue).reset() }
        WorkManagerImpl.setDelegate(null)
        // Clearing both the delegate and the default instance lets the next WorkManager access
        // start with this test's app and worker factory.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        super.setUpApplicationState(tmpDirName, config, manifest)
        // A process name the manifest declares is kept, and only a missing one takes the package
        // name.
        RuntimeEnvironment.getApplication().applicationInfo.let { it.processName = it.processName ?: it.packageName }
    }
}
