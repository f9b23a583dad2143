/*
 * A process-wide holder: init must run before any SignalProtocolStoreImpl touches the database.
 * Every store instance shares the same session cache, so a write through one store is seen by the
 * others.
 */
package com.pribelia.lite.repository.secretChat.impl

import com.pribelia.lite.local.db.DbManager
import org.whispersystems.libsignal.SignalProtocolAddress

/**
 * The database the secret-chat key store reads and writes, reachable from code outside injection
 * (ChatSecretUtils, notifications). Session records read from it are kept in memory until [clear].
 */
object RealmStatic {
    @Volatile
    var dbManager: DbManager? = null
        private set

    /**
     * A ConcurrentHashMap allows reads and writes from several threads at once. The keys are
     * addresses, which compare by name and device id.
     */
    internal val sessionCache: MutableMap<SignalProtocolAddress, ByteArray> =
        java.util.concurrent.ConcurrentHashMap()

    fun init(dbManager: DbManager) {
        this.dbManager = dbManager
    }

    /**
     * Drops the cached session records; the next read goes to the database.
     */
    fun clear() {
        sessionCache.clear()
    }
}
