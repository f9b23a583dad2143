package com.pribelia.base.chat.security.biometric

/**
 * Biometric authentication as the app's Hilt graph provides it (see BiometricModule).
 */
interface Biometric
