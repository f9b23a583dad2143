/*
 * Supplies the app-wide Biometric as a singleton BiometricAuth. It is built from its own
 * single-thread executor, a new BiometricCipher, the BiometricManager for the application context,
 * and the shared dispatcher provider.
 */
package com.pribelia.lite.hilt.security

import android.content.Context

import androidx.biometric.BiometricManager

import com.pribelia.base.chat.coroutine.CoroutineDispatcherProvider
import com.pribelia.base.chat.security.biometric.Biometric
import com.pribelia.base.chat.security.biometric.BiometricAuth
import com.pribelia.base.chat.security.biometric.BiometricCipher

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.Executors

@Module
@InstallIn(SingletonComponent::class)
class BiometricModule {

    @Singleton
    @Provides
    internal fun bindsBiometric(
        @ApplicationContext context: Context,
        dispatcherProvider: CoroutineDispatcherProvider
    ) : Biometric = BiometricAuth(
        Executors.newSingleThreadExecutor(),
        BiometricCipher(),
        BiometricManager.from(context),
        dispatcherProvider
    )

}
