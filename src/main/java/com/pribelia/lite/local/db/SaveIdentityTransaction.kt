/*
 * Stores an identity key for one name and device pair, building a fresh DbIdentityKey row on each
 * call.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.secret.DbIdentityKey

import io.realm.Realm

class SaveIdentityTransaction(
    private val name: String,
    private val deviceId: Int,
    private val identityKey: String
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Every field of the new row is set, so a replaced row keeps nothing from the row it
        // replaces.
        realm.insertOrUpdate(
            DbIdentityKey().apply {
                // Key joins name and deviceId with a dash, e.g. "bob" and 3 give "bob-3", so each
                // pair keeps one identity key.
                this.key = "${this@SaveIdentityTransaction.name}-${this@SaveIdentityTransaction.deviceId}"
                // The qualified this is needed because inside apply the bare names name, deviceId
                // and identityKey resolve to the new row's own properties.
                this.name = this@SaveIdentityTransaction.name
                this.deviceId = this@SaveIdentityTransaction.deviceId
                this.identityKey = this@SaveIdentityTransaction.identityKey
            }
        )
    }
}
