package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.secret.DbSessionStore

import io.realm.Realm

class SaveSessionTransaction(
    private val name: String,
    private val deviceId: Int,
    private val sessionRecord: String
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(
            DbSessionStore().apply {
                // Key is name plus "-" plus deviceId, e.g. "bob-3", so saving again for the same
                // pair replaces the session.
                this.key = "${this@SaveSessionTransaction.name}-${this@SaveSessionTransaction.deviceId}"
                this.name = this@SaveSessionTransaction.name
                this.deviceId = this@SaveSessionTransaction.deviceId
                this.sessionRecord = this@SaveSessionTransaction.sessionRecord
            }
        )
    }
}
