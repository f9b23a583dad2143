/*
 * Stores a session record for one name and device pair, using the same key scheme as
 * SaveIdentityTransaction but in a separate table.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.secret.DbSessionStore

import io.realm.Realm

class StoreSessionTransaction(
    private val name: String,
    private val deviceId: Int,
    private val sessionRecord: String
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(
            DbSessionStore().apply {
                // Key is name plus "-" plus deviceId, e.g. "bob-3", so saving again for the same
                // pair replaces the session.
                this.key = "${this@StoreSessionTransaction.name}-${this@StoreSessionTransaction.deviceId}"
                // The qualified this is needed because inside apply the bare names name and
                // deviceId would resolve to the new DbSessionStore's own fields.
                this.name = this@StoreSessionTransaction.name
                this.deviceId = this@StoreSessionTransaction.deviceId
                // sessionRecord is stored as given and is not parsed or checked here.
                this.sessionRecord = this@StoreSessionTransaction.sessionRecord
            }
        )
    }
}
