/*
 * Loads the usable local contacts and hands them out through a shared reference.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.extension.allSafe

import io.realm.Realm

import kotlin.jvm.internal.Ref

class GetLocalContactsValidTransaction(
    private val listContact: Ref.ObjectRef<List<DbContactEntity>>
) : Realm.Transaction {
    /**
     * Realm.Transaction returns nothing, so the list is left in listContact for the caller to read
     * once executeTransaction returns.
     */
    override fun execute(realm: Realm) {
        // Keeps contacts with a contactId that are not marked deleted; a null isDeleted still
        // passes notEqualTo.
        listContact.element =
            realm.where(DbContactEntity::class.java).isNotNull("contactId")
                .notEqualTo("isDeleted", true).allSafe()
    }
}
