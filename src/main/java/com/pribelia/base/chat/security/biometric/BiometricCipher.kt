package com.pribelia.base.chat.security.biometric

/**
 * The cipher side of biometric authentication, handed to [BiometricAuth].
 */
class BiometricCipher
