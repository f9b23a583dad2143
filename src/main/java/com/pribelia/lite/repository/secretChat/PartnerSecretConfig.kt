/*
 * Turns a partner's three Base64 public keys into decoded Curve keys for session setup. getSecret
 * returns null instead of throwing when any key fails to decode, and createSessionCipher treats
 * that as no usable partner.
 */
package com.pribelia.lite.repository.secretChat

import android.util.Base64

import org.whispersystems.libsignal.IdentityKey
import org.whispersystems.libsignal.ecc.Curve
import org.whispersystems.libsignal.ecc.ECPublicKey

class PartnerSecretConfig(
    val pEcKeyPair: ECPublicKey,
    val pIdentityKey: IdentityKey,
    val pOneTimeKey: ECPublicKey
) {
    companion object {
        fun getSecret(
            publicKey: String,
            identity: String,
            oneTimeKey: String
        ): PartnerSecretConfig? {

            try {
                // Each string is Base64-decoded and read as a Curve point from offset 0, and the
                // identity point is wrapped as an IdentityKey.
                return PartnerSecretConfig(
                    Curve.decodePoint(Base64.decode(publicKey, Base64.DEFAULT), 0),
                    IdentityKey(Curve.decodePoint(Base64.decode(identity, Base64.DEFAULT), 0)),
                    Curve.decodePoint(Base64.decode(oneTimeKey, Base64.DEFAULT), 0)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
