/*
 * Realm transaction that saves one signed prekey, whose record is kept as a string, under its
 * integer id.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.secret.DbSignedPreKeyRecord

import io.realm.Realm

class InsertSignedPreKeyTransaction(
    private val signedPreKeyId: Int,
    private val signedPreKeyRecord: String
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // An object whose primary key is already stored gets updated rather than inserted a second
        // time.
        realm.insertOrUpdate(
            DbSignedPreKeyRecord().apply {
                this.signedPreKeyId = this@InsertSignedPreKeyTransaction.signedPreKeyId
                this.signedPreKeyRecord = this@InsertSignedPreKeyTransaction.signedPreKeyRecord
            }
        )
    }
}
