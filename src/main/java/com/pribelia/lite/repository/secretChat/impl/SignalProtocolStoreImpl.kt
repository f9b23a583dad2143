/*
 * Implements libsignal's SignalProtocolStore by turning each record into bytes, then Base64 text,
 * then a DbManager call keyed by address name and device id or by key id. The identity key pair
 * and the registration id come from the constructor and stay in memory. Session reads check
 * RealmStatic.sessionCache first, and every session write or delete also updates that cache, so
 * the cache matches the table for every address touched.
 */
package com.pribelia.lite.repository.secretChat.impl

import android.util.Base64
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.db.loadPreKey
import com.pribelia.lite.local.db.removePreKey
import com.pribelia.lite.local.db.storePreKey
import com.pribelia.lite.local.db.storeSignedPreKey
import org.whispersystems.libsignal.IdentityKey
import org.whispersystems.libsignal.IdentityKeyPair
import org.whispersystems.libsignal.InvalidKeyIdException
import org.whispersystems.libsignal.SignalProtocolAddress
import org.whispersystems.libsignal.state.IdentityKeyStore
import org.whispersystems.libsignal.state.PreKeyRecord
import org.whispersystems.libsignal.state.SessionRecord
import org.whispersystems.libsignal.state.SignalProtocolStore
import org.whispersystems.libsignal.state.SignedPreKeyRecord

/**
 * The Signal protocol's identity, pre-key, signed pre-key and session stores over the secret-chat
 * tables (entity/database/secret), through the DbManager set in [RealmStatic]. Records are stored as
 * Base64 of their serialized form. Identities are trusted on first use.
 */
class SignalProtocolStoreImpl(
    private val identityKeyPair: IdentityKeyPair,
    private val registrationId: Int
) : SignalProtocolStore {

    /**
     * The value is read from RealmStatic on every access, so a store built before init works once
     * init has run. Until then, any database call throws IllegalStateException.
     */
    private val dbManager: DbManager
        get() = RealmStatic.dbManager ?: throw IllegalStateException("RealmStatic.init was not called")

    /**
     * NO_WRAP keeps the text on one line with no trailing newline. decode uses the same flag, so
     * the two round-trip.
     */
    private fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    private fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

    override fun getIdentityKeyPair(): IdentityKeyPair = identityKeyPair

    override fun getLocalRegistrationId(): Int = registrationId

    /**
     * @return true when a different identity was stored for the address before
     */
    override fun saveIdentity(address: SignalProtocolAddress, identityKey: IdentityKey): Boolean {
        // The keys are compared before writing, so an unchanged key costs no write and reports
        // false.
        val existing = getIdentity(address)
        if (existing == identityKey) return false
        dbManager.saveIdentity(address.name, address.deviceId, encode(identityKey.serialize()))
        // The result is true only when an older, different key was replaced. A first save stores
        // the key and returns false.
        return existing != null
    }

    override fun isTrustedIdentity(
        address: SignalProtocolAddress,
        identityKey: IdentityKey,
        direction: IdentityKeyStore.Direction
    ): Boolean {
        // No stored key means the key is trusted; otherwise it must equal the stored one. The
        // direction argument is not consulted.
        val trusted = getIdentity(address)
        return trusted == null || trusted == identityKey
    }

    /**
     * Returns null when there is no row or no key text. The 0 is the offset where the key starts
     * in the decoded bytes.
     */
    override fun getIdentity(address: SignalProtocolAddress): IdentityKey? =
        dbManager.getIdentity(address.name, address.deviceId)?.identityKey?.let { IdentityKey(decode(it), 0) }

    /**
     * A missing row or missing record text throws InvalidKeyIdException, the exception the
     * PreKeyStore interface declares for an unknown id.
     */
    override fun loadPreKey(preKeyId: Int): PreKeyRecord {
        val record = dbManager.loadPreKey(preKeyId)?.preKeyRecord
            ?: throw InvalidKeyIdException("No such prekey: $preKeyId")
        return PreKeyRecord(decode(record))
    }

    override fun storePreKey(preKeyId: Int, record: PreKeyRecord) {
        dbManager.storePreKey(preKeyId, encode(record.serialize()))
    }

    /**
     * A row counts here even when its record text is null, although loadPreKey would throw for the
     * same row.
     */
    override fun containsPreKey(preKeyId: Int): Boolean = dbManager.loadPreKey(preKeyId) != null

    override fun removePreKey(preKeyId: Int) {
        dbManager.removePreKey(preKeyId)
    }

    override fun loadSignedPreKey(signedPreKeyId: Int): SignedPreKeyRecord {
        val record = dbManager.loadSignedPreKey(signedPreKeyId)?.signedPreKeyRecord
            ?: throw InvalidKeyIdException("No such signed prekey: $signedPreKeyId")
        return SignedPreKeyRecord(decode(record))
    }

    /**
     * Rows without record text are skipped instead of failing the whole list.
     */
    override fun loadSignedPreKeys(): List<SignedPreKeyRecord> =
        dbManager.loadSignedPreKeys().mapNotNull { it.signedPreKeyRecord?.let { record -> SignedPreKeyRecord(decode(record)) } }

    override fun storeSignedPreKey(signedPreKeyId: Int, record: SignedPreKeyRecord) {
        dbManager.storeSignedPreKey(signedPreKeyId, encode(record.serialize()))
    }

    /**
     * As with containsPreKey, the row alone counts, whether or not it holds record text.
     */
    override fun containsSignedPreKey(signedPreKeyId: Int): Boolean =
        dbManager.loadSignedPreKey(signedPreKeyId) != null

    override fun removeSignedPreKey(signedPreKeyId: Int) {
        dbManager.removeSignedPreKey(signedPreKeyId)
    }

    /**
     * A new empty record when none is stored, as the session builder and cipher expect.
     */
    override fun loadSession(address: SignalProtocolAddress): SessionRecord {
        // Looks in the cache first, then the database. With neither, a fresh SessionRecord is
        // returned without being cached, so containsSession still reports false for that address.
        val bytes = RealmStatic.sessionCache[address]
            ?: dbManager.loadSession(address.name, address.deviceId)?.sessionRecord?.let { decode(it) }
            ?: return SessionRecord()
        // Database hits go into the cache so later loads skip the query; putting back a cache hit
        // changes nothing.
        RealmStatic.sessionCache[address] = bytes
        // A new SessionRecord is parsed from the bytes on every load, so callers never share one
        // mutable record.
        return SessionRecord(bytes)
    }

    /**
     * Device id 1 is dropped, leaving only the other devices with sessions under this name. Rows
     * with a null device id are skipped.
     */
    override fun getSubDeviceSessions(name: String): List<Int> =
        dbManager.getSubDeviceSessions(name).mapNotNull { it.deviceId }.filter { it != 1 }

    override fun storeSession(address: SignalProtocolAddress, record: SessionRecord) {
        // The record is serialized once; the same bytes go to the row as Base64 and to the cache
        // as raw bytes.
        val bytes = record.serialize()
        // The database is written before the cache, so a failed write throws before the cache can
        // disagree with the table.
        dbManager.storeSession(address.name, address.deviceId, encode(bytes))
        RealmStatic.sessionCache[address] = bytes
    }

    /**
     * A cache hit answers without a query; otherwise any stored row counts.
     */
    override fun containsSession(address: SignalProtocolAddress): Boolean =
        RealmStatic.sessionCache.containsKey(address) ||
            dbManager.loadSession(address.name, address.deviceId) != null

    override fun deleteSession(address: SignalProtocolAddress) {
        // The cache entry goes first, so a later load cannot return the deleted record from
        // memory.
        RealmStatic.sessionCache.remove(address)
        dbManager.deleteSession(address.name, address.deviceId)
    }

    override fun deleteAllSessions(name: String) {
        // Removes every cached device under the name, matching the delete by name in the database
        // that follows.
        RealmStatic.sessionCache.keys.removeAll { it.name == name }
        dbManager.deleteSession(name)
    }
}
