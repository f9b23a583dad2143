/*
 * Reads, writes and deletes secret-chat pre-key rows; each call opens the default Realm and closes
 * it when done.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.secret.DbPreKeyStore
import com.pribelia.lite.extension.deleteFirst
import com.pribelia.lite.extension.firstSafe
import io.realm.Realm

/**
 * Pre-key and signed pre-key rows of the secret-chat key store (SignalProtocolStoreImpl), next to
 * DbManager's signed pre-key reads; writes go through InsertPreKeyTransaction and
 * InsertSignedPreKeyTransaction.
 */
fun DbManager.loadPreKey(preKeyId: Int): DbPreKeyStore? =
    Realm.getDefaultInstance().use { realm ->
        realm.where(DbPreKeyStore::class.java).equalTo("preKeyId", preKeyId).firstSafe()
    }

/**
 * executeTransaction runs on the calling thread and returns once the write is committed.
 */
fun DbManager.storePreKey(preKeyId: Int, preKeyRecord: String) =
    Realm.getDefaultInstance().use { it.executeTransaction(InsertPreKeyTransaction(preKeyId, preKeyRecord)) }

fun DbManager.removePreKey(preKeyId: Int) =
    Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction {
            // Deletes at most one row for the id; an unknown id deletes nothing and raises no
            // error.
            it.where(DbPreKeyStore::class.java).equalTo("preKeyId", preKeyId).deleteFirst()
        }
    }

/**
 * Follows the same pattern as storePreKey but writes a signed pre-key row.
 */
fun DbManager.storeSignedPreKey(signedPreKeyId: Int, signedPreKeyRecord: String) =
    Realm.getDefaultInstance().use {
        it.executeTransaction(InsertSignedPreKeyTransaction(signedPreKeyId, signedPreKeyRecord))
    }
