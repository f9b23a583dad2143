/*
 * Keeps this device's Signal key material and one current session cipher for the active secret
 * chat, all as process-wide state in a singleton. loadKeyAndInit must run first: it reads the key
 * set from preferences, generating and saving one on first use, and builds the protocol store.
 * init then builds a SessionCipher toward one group's partner from the partner's published keys.
 * Only after that do the encrypt and decrypt methods return data. getPublicKey exports our public
 * halves for the partner, and every init call replaces the shared cipher.
 */
package com.pribelia.lite.repository.secretChat

import android.provider.Settings
import android.util.Base64
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.base.chat.android_utils.StringUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.socket.Secret
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.secret.NePrivateKey
import com.pribelia.lite.entity.ui.secret.NePublicKey
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.secretChat.impl.RealmStatic
import com.pribelia.lite.repository.secretChat.impl.SignalProtocolStoreImpl

import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.HashMap

import org.whispersystems.libsignal.IdentityKey
import org.whispersystems.libsignal.IdentityKeyPair
import org.whispersystems.libsignal.SessionCipher
import org.whispersystems.libsignal.SignalProtocolAddress
import org.whispersystems.libsignal.ecc.Curve
import org.whispersystems.libsignal.ecc.ECKeyPair
import org.whispersystems.libsignal.protocol.SignalMessage
import org.whispersystems.libsignal.ratchet.AliceSignalProtocolParameters
import org.whispersystems.libsignal.ratchet.BobSignalProtocolParameters
import org.whispersystems.libsignal.ratchet.RatchetingSession
import org.whispersystems.libsignal.state.SessionRecord
import org.whispersystems.libsignal.util.guava.Optional

object ChatSecretUtils {
    /**
     * Id of the group last set up by init(neGroup, ...); it is empty when no group is set and is
     * reset by clearActiveSecretGroupId.
     */
    @Volatile
    var activeSecretGroupId: String = ""
    /**
     * Base key pair: our base key in the Alice role, and both our signed pre-key and our ratchet
     * key in the Bob role.
     */
    private var ecKeyPair: ECKeyPair? = null
    private var identityKeyPair: IdentityKeyPair? = null
    private var onetimeKeyPair: ECKeyPair? = null
    private var registrationId: Int? = null

    /**
     * Set by loadKeyAndInit or createKeyAndSave, and holds partner identities and sessions saved
     * by createSessionCipher; once it is non-null, loadKeyAndInit returns at once.
     */
    private var store: SignalProtocolStoreImpl? = null

    /**
     * The single cipher used by every encrypt and decrypt call; it is null until init finds usable
     * partner keys and is set back to null when it does not.
     */
    @Volatile
    private var sessionCipher: SessionCipher? = null
    private const val isShowLog: Boolean = true
    /**
     * Partner keys by group id, read by the three-argument init when no key is passed in.
     */
    @Volatile
    var secretAcceptHashMap: java.util.HashMap<String, Secret> = HashMap()
        private set

    /**
     * Every one of the five stored Base64 fields must decode before anything is assigned, and the
     * registration id is then paired with the identity pair to build the store. Any exception goes
     * to Crashlytics and is swallowed, which leaves store null so a later call tries again.
     */
    fun loadKeyAndInit(preferencesHelperImpl: PreferencesHelperImpl) {
        if (store != null) {
            return
        }
        try {
            // On first run keys are generated, saved and a store is built; the code below then
            // decodes the saved copy and builds the store again from it.
            if (preferencesHelperImpl.secretKey == null)
                createKeyAndSave(preferencesHelperImpl)
            val nePrivateKey: NePrivateKey = preferencesHelperImpl.secretKey ?: return
            val pPublic: ByteArray? = Base64.decode(nePrivateKey?.pPublic, 0)
            if (pPublic != null) {
                val pPrivate: ByteArray? = Base64.decode(nePrivateKey?.pPrivate, 0)
                if (pPrivate != null) {
                    val pIdentity: ByteArray? = Base64.decode(nePrivateKey?.pIdentity, 0)
                    if (pIdentity != null) {
                        val pOneTimePublic: ByteArray? = Base64.decode(nePrivateKey?.pOneTimePublic, 0)
                        if (pOneTimePublic != null) {
                            val pOneTimePrivate: ByteArray? = Base64.decode(nePrivateKey?.pOneTimePrivate, 0)
                            if (pOneTimePrivate != null) {
                                // These assignments happen only after all five decodes have
                                // returned non-null.
                                registrationId = nePrivateKey?.pRegisterId
                                ecKeyPair = ECKeyPair(Curve.decodePoint(pPublic, 0), Curve.decodePrivatePoint(pPrivate))
                                identityKeyPair = IdentityKeyPair(pIdentity)
                                onetimeKeyPair = ECKeyPair(Curve.decodePoint(pOneTimePublic, 0), Curve.decodePrivatePoint(pOneTimePrivate))
                                identityKeyPair?.let { identityKeyPair ->
                                    registrationId?.let { registrationId ->
                                        store = SignalProtocolStoreImpl(
                                            identityKeyPair, registrationId
                                        )
                                        nePrivateKey?.let { it1 -> showInfoKey(it1) }
                                        Logger.d("Secret Load key success")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * When encoding, the handleSpecialChar result is encrypted and the Base64 ciphertext is
     * returned, which is null if no cipher exists. When not encoding, the handleSpecialChar result
     * is returned as is, with no decryption. A null input or any exception gives null.
     */
    fun handleTextInput(input: String?, isEncode: Boolean): String? {
        if (input == null) return null

        val result: String?
        try {
            result = StringUtils.handleSpecialChar(input, true, isEncode)
            if (isEncode) {
                return encrypt(result)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            return null
        }
        return result
    }

    fun decryptTextInput(input: String?): String? {
        // The cipher is captured before locking, so a concurrent init cannot swap it partway
        // through this call.
        val sessionCipher = sessionCipher
        var result = ""
        // This locks the object's own monitor, which the @Synchronized encrypt methods also use,
        // so ratchet state updates from encrypt and decrypt never interleave.
        synchronized(this) {
            Logger.d("Secret decrypt: $input; sessionCipher= $sessionCipher")
            try {
                // A null input is decoded as an empty string, which fails inside the try; with no
                // cipher or on any failure the method returns an empty string, not null.
                val byteArray =
                    sessionCipher?.decrypt(SignalMessage(Base64.decode(input ?: "", 2)))
                byteArray?.let {
                    // The bytes become a String with the platform default charset, the same one
                    // toByteArray uses in encrypt.
                    result = String(it)
                    Logger.d("Secret decrypt: ${it.size} bytes")
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
            return result
        }
    }

    /**
     * Same flow as decryptTextInput, but on raw serialized SignalMessage bytes with no Base64
     * step; it returns null when there is no cipher or decryption throws.
     */
    fun decryptFileInput(input: ByteArray?): ByteArray? {
        val sessionCipher = sessionCipher
        var result: ByteArray? = null
        synchronized(this) {
            Logger.d(
                "Secret decrypt: $input with remoteRegistrationId =${sessionCipher?.remoteRegistrationId}"
            )
            try {
                result = sessionCipher?.decrypt(SignalMessage(input))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
            return result
        }
    }

    /**
     * Returns null when no cipher exists or encryption throws, and an empty string if the message
     * serializes to nothing. Otherwise it returns the serialized message as single-line Base64,
     * which decryptTextInput reverses.
     */
    @Synchronized
    private fun encrypt(text: String?): String? {
        try {
            Logger.d("encrypt length==${text?.length}")
            if (sessionCipher == null) {
                Logger.e("sessionCipher==null")
                return null
            }
            val result =
                sessionCipher?.encrypt(text?.toByteArray())
            val result2 =
                if (result == null || result.serialize() == null || result.serialize().isEmpty())
                {
                    ""
                } else Base64.encodeToString(result.serialize(), Base64.NO_WRAP)
            Logger.d("Secret encrypt: -> $result2")
            return result2
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        return null
    }

    /**
     * Byte counterpart of encrypt: it returns serialized message bytes with no Base64, for
     * decryptFileInput, and null for null input, no cipher or any failure.
     */
    @Synchronized
    fun encryptFile(inputData: ByteArray?): ByteArray? {
        try {
            Logger.d("encrypt==$inputData")
            if (sessionCipher == null) {
                return null
            }
            if (inputData == null) return null
            val data = sessionCipher?.encrypt(inputData)
            return data?.serialize()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        return null
    }

    /**
     * Generates three fresh Curve pairs (base, identity, one-time) and a registration id, builds
     * the store, and saves every key half as Base64 so loadKeyAndInit can rebuild them on later
     * launches.
     */
    private fun createKeyAndSave(preferencesHelperImpl: PreferencesHelperImpl) {
        ecKeyPair = Curve.generateKeyPair()
        val identityPair = Curve.generateKeyPair()
        identityKeyPair = IdentityKeyPair(IdentityKey(identityPair.publicKey), identityPair.privateKey)

        onetimeKeyPair = Curve.generateKeyPair()

        // nextInt(16380) yields 0 to 16379, so ids run from 1 to 16380; a draw of 0 becomes 1.
        registrationId = try {
            SecureRandom.getInstance("SHA1PRNG").nextInt(16380) + 1
        } catch (e: NoSuchAlgorithmException) {
            // AssertionError is an Error, not an Exception, so the catch in loadKeyAndInit does
            // not catch it.
            throw AssertionError(e)
        }
        identityKeyPair?.let { identityKeyPair ->
            registrationId?.let { registrationId ->
                store =
                    SignalProtocolStoreImpl(identityKeyPair, registrationId)
                // The identity pair is stored whole through its own serialization, matching the
                // IdentityKeyPair(bytes) constructor used on load.
                val secretKey = NePrivateKey().apply {
                    pPublic = Base64.encodeToString(ecKeyPair?.publicKey?.serialize(), Base64.DEFAULT)
                    pPrivate = Base64.encodeToString(ecKeyPair?.privateKey?.serialize(), Base64.DEFAULT)
                    pIdentity = Base64.encodeToString(identityKeyPair.serialize(), Base64.DEFAULT)
                    pOneTimePublic = Base64.encodeToString(onetimeKeyPair?.publicKey?.serialize(), Base64.DEFAULT)
                    pOneTimePrivate = Base64.encodeToString(onetimeKeyPair?.privateKey?.serialize(), Base64.DEFAULT)
                    pRegisterId = registrationId
                }
                preferencesHelperImpl.secretKey = secretKey
                showInfoKey(secretKey)
            }
        }
    }

    /**
     * Lấy public key của mình
     */
    fun getPublicKey(): NePublicKey {
        // Only public halves are exported. Each is Base64-encoded and trimmed of the line break
        // the encoder appends, and a field stays unset if its key is not loaded. The device id
        // comes from Settings.Secure.ANDROID_ID.
        val result = NePublicKey()
        ecKeyPair?.publicKey?.let {
            result.pBaseKey = Base64.encodeToString(it.serialize(), Base64.DEFAULT).trim()
        }
        identityKeyPair?.publicKey?.let {
            result.pIdentityKey = Base64.encodeToString(it.serialize(), Base64.DEFAULT).trim()
        }
        onetimeKeyPair?.publicKey?.let {
            result.pOneTimePreKey = Base64.encodeToString(it.serialize(), Base64.DEFAULT).trim()
        }
        result.pDeviceId =
            Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID)

        Logger.d("getPublicKey=$result")
        return result
    }

    /**
     * Clears RealmStatic, marks the group active and drops the old cipher before building a new
     * one, so a group without partner keys ends up with no cipher. The partner address is the
     * group id joined to the partner's pUin, with device id 1.
     */
    fun init(neGroup: NeGroup, isAlice: Boolean) {
        RealmStatic.clear()
        activeSecretGroupId = neGroup.id ?: ""
        sessionCipher = null
        neGroup.partnerPublicKey?.let {
            val partnerAddress = SignalProtocolAddress(neGroup.id + it.pUin, 1)
            sessionCipher = createSessionCipher(it, partnerAddress, isAlice)
            Logger.d("Secret init success: publicKey = $it, partnerAddress = ${neGroup.id}${it.pUin}")
        }
    }

    /**
     * With no key given, this falls back to the entry in secretAcceptHashMap, copied field by
     * field into an NePublicKey. Unlike the other init, it leaves activeSecretGroupId unchanged.
     */
    fun init(groupId: String?, secret: NePublicKey?, isAlice: Boolean) {
        RealmStatic.clear()
        @Suppress("NAME_SHADOWING") var secret = secret
        if (secret == null && secretAcceptHashMap.containsKey(groupId)) {
            secretAcceptHashMap[groupId]?.let {
                secret = NePublicKey().apply {
                    pUin = it.uin
                    pBaseKey = it.base_key
                    pIdentityKey = it.identity_key
                    pDeviceId = it.device_id
                    pOneTimePreKey = it.one_time_pre_key
                }
            }
        }
        if (secret != null) {
            val partnerAddress = SignalProtocolAddress(groupId + secret?.pUin, 1)
            Logger.d("fast secret init success: publicKey = $secret, partnerAddress = $groupId${secret?.pUin}")
            sessionCipher = createSessionCipher(secret!!, partnerAddress, isAlice)
        } else {
            sessionCipher = null
        }
    }

    /**
     * Returns null if any of the three partner keys is missing or fails to decode. The returned
     * cipher reads and writes session state through the store.
     */
    private fun createSessionCipher(
        publicKey: NePublicKey,
        partnerAddress: SignalProtocolAddress,
        isAlice: Boolean
    ): SessionCipher? {
        if (publicKey.pBaseKey == null || publicKey.pIdentityKey == null || publicKey.pOneTimePreKey == null) return null
        val partnerSecretConfig = PartnerSecretConfig.getSecret(
            publicKey.pBaseKey ?: "",
            publicKey.pIdentityKey ?: "",
            publicKey.pOneTimePreKey ?: ""
        )
        partnerSecretConfig?.let { secret ->
            if (store?.containsSession(partnerAddress) == false) {
                val aliceSession = SessionRecord()
                // In the Alice role, the partner's base key serves as both their ratchet key and
                // their signed pre-key, together with their one-time key.
                if (isAlice) {
                    RatchetingSession.initializeSession(
                        aliceSession.sessionState,
                        AliceSignalProtocolParameters.Builder().apply {
                            setOurIdentityKey(identityKeyPair)
                            setOurBaseKey(ecKeyPair)
                            setTheirRatchetKey(secret.pEcKeyPair)
                            setTheirIdentityKey(secret.pIdentityKey)
                            setTheirSignedPreKey(secret.pEcKeyPair)
                            setTheirOneTimePreKey(Optional.of(secret.pOneTimeKey))
                        }.create()
                    )
                } else {
                    // The Bob role mirrors this: our base key is our signed pre-key and ratchet
                    // key, our one-time pair is included, and the partner's base key is taken as
                    // their base key, so each role pairs with the other's published keys.
                    RatchetingSession.initializeSession(
                        aliceSession.sessionState,
                        BobSignalProtocolParameters.Builder().apply {
                            setOurIdentityKey(identityKeyPair)
                            setOurSignedPreKey(ecKeyPair)
                            setOurOneTimePreKey(Optional.of(onetimeKeyPair))

                            setOurRatchetKey(ecKeyPair)

                            setTheirIdentityKey(secret.pIdentityKey)
                            setTheirBaseKey(secret.pEcKeyPair)
                        }.create()
                    )
                }
                // The partner identity and the new session are saved under the same address that
                // SessionCipher uses below.
                store?.saveIdentity(partnerAddress, secret.pIdentityKey)
                store?.storeSession(partnerAddress, aliceSession)
            }
            Log.e("Secret", "init success")
            return SessionCipher(store, partnerAddress)
        }
        return null
    }

    private fun showInfoKey(nePrivateKey: NePrivateKey) {
        // Only non-secret metadata is logged; the key material stays out of the logs
        Logger.d("nePrivateKey registerId==${nePrivateKey.pRegisterId}")
    }

    fun clearActiveSecretGroupId() {
        activeSecretGroupId = ""
    }
}
