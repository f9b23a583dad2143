package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.partner.DbPartnerEntity

import io.realm.Realm

class InsertPartnersTransaction(
    private val dbPartnerEntities: List<DbPartnerEntity>
) :
    Realm.Transaction {
    override fun execute(realm: Realm) {
        // Writes all partners in one transaction; existing rows with the same primary key are
        // overwritten.
        realm.insertOrUpdate(dbPartnerEntities)
    }
}
