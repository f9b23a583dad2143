/*
 * Turns a server list of partners into contact entities flagged as partners. For ids already
 * stored locally, it merges in the stored names, status and last-seen time. One batch lookup by
 * all ids feeds that merge, while isRegistered comes from a separate lookup for each contact. The
 * output keeps the input's order and length.
 */
package com.pribelia.lite.mapper

import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.network.model.response.PartnerInfo
import javax.inject.Inject

class User_SK_DB_Mapper @Inject constructor(
    private val dbManager: DbManager
) {
    private var groupId: Long = 0
    fun mapSKToDBList(domain: List<PartnerInfo>): List<DbContactEntity> {
        // get ds người có partner từ localDB
        val partnerInfos = dbManager.getPartnerInfoByIds(domain.map { it.id ?: 0 }.toTypedArray())

        // map local với server
        val listOfContactEntities = mutableListOf<DbContactEntity>()
        domain.map {
            DbContactEntity().apply {
                // A null server id becomes 0, here and in the batch lookup above.
                contactId = it.id ?: 0
                registerName = it.full_name
                contactEmail = it.email
                contactPhone = it.phone
                contactProfileUrl = it.profile_url
                isPartner = true
                isRegistered = dbManager.getPartnerInfoById(contactId)?.isRegistered
                val partnerInfo = partnerInfos.find { partnerInfo -> it.id == partnerInfo.contactId }
                // When no stored row matches, the local name, server name, status and last-seen
                // time keep the new entity's defaults.
                if (partnerInfo != null) {
                    localName = partnerInfo.localName
                    serverName = partnerInfo.serverName
                    contactStatus = partnerInfo.contactStatus
                    lastSeenAt = partnerInfo.lastSeenAt
                }
            }

        }.forEach {
            listOfContactEntities.add(it)
        }

        return listOfContactEntities
    }
}
