package com.pribelia.base.chat.security.biometric

import androidx.biometric.BiometricManager
import com.pribelia.base.chat.coroutine.CoroutineDispatcherProvider
import java.util.concurrent.Executor

/**
 * [Biometric] over androidx.biometric: the prompt's executor, the cipher, the device's
 * [BiometricManager] and the dispatchers it works on.
 */
class BiometricAuth(
    private val executor: Executor,
    private val biometricCipher: BiometricCipher,
    private val biometricManager: BiometricManager,
    private val dispatcherProvider: CoroutineDispatcherProvider
) : Biometric
