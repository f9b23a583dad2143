/*
 * Realm transaction that stores one prekey, with its record kept as a string under an integer id.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.secret.DbPreKeyStore

import io.realm.Realm

class InsertPreKeyTransaction(
    private val preKeyId: Int,
    private val preKeyRecord: String
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // insertOrUpdate overwrites a stored object with a matching primary key instead of failing
        // on a duplicate.
        realm.insertOrUpdate(
            DbPreKeyStore().apply {
                this.preKeyId = this@InsertPreKeyTransaction.preKeyId
                this.preKeyRecord = this@InsertPreKeyTransaction.preKeyRecord
            }
        )
    }
}
