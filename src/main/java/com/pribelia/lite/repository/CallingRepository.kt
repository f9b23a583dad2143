/*
 * Looks up partner users in the local database and maps the found entities to UI user models.
 * There is one method for a single id and one for a batch of ids.
 */
package com.pribelia.lite.repository

import androidx.annotation.Keep
import com.pribelia.base.chat.network.BaseRepository
import com.pribelia.base.chat.util.isNull
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.mapper.User_DB_UI_Mapper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Keep
class CallingRepository @Inject constructor(
    private val dbManager: DbManager,
    private val userDbUiMapper: User_DB_UI_Mapper,
) : BaseRepository() {

    /**
     * Only the default 0 returns null early; a null id is passed straight to the database lookup.
     */
    fun getPartnerInfoById(partnerId: Long? = 0L): NeUser? {
        if (partnerId == 0L) {
            return null
        }
        return dbManager.getPartnerInfoById(partnerId)?.let { userDbUiMapper.mapFromEntity(it) }
    }

    fun getListPartnerInfoById(partnerIds: Array<Long>): List<NeUser>? {
        // The null check is done through the isNull extension before querying.
        if (partnerIds.isNull()) {
            return null
        }

        // The spread copies the ids into an Array<Long?> to match the database manager's batch
        // signature.
        return userDbUiMapper.mapFromEntityList(dbManager.getPartnerInfoByIds(arrayOf<Long?>(*partnerIds)))
    }
}
