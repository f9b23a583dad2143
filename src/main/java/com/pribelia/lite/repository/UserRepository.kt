/*
 * Turns socket user statuses into stored partner records and UI users. Statuses are mapped to
 * database entities, written through the database manager, and then mapped for the UI.
 */
package com.pribelia.lite.repository

import androidx.annotation.Keep
import com.pribelia.base.chat.network.BaseRepository
import com.pribelia.lite.entity.socket.UserStatus
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.mapper.User_DB_UI_Mapper
import com.pribelia.lite.mapper.User_SK_DB_Status_Mapper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Keep
class UserRepository @Inject constructor(
    private val dbManager: DbManager,
    private val userSkDbStatusMapper: User_SK_DB_Status_Mapper,
    private val userDbUiMapper: User_DB_UI_Mapper,
) : BaseRepository() {
    suspend fun getListUser(listUserStatus: List<UserStatus>): List<NeUser> {
        val entities = userSkDbStatusMapper.mapListUserStatus(listUserStatus)
        dbManager.savePartnerInfoListToDb(entities)
        // The UI list is built from the mapped entities, not from anything read back after saving.
        return userDbUiMapper.mapFromEntityList(entities)
    }

    suspend fun getUser(userStatus: UserStatus): NeUser? {
        val entity = userSkDbStatusMapper.mapToEntity(userStatus)
        // Returns null when the status maps to no entity or when updatePartner returns null.
        // Otherwise the entity that updatePartner returned is mapped.
        return if (entity != null) {
            val updatePartner = dbManager.updatePartner(entity)
            return updatePartner?.let { updateEntity ->
                userDbUiMapper.mapFromEntity(updateEntity)
            }
        } else {
            null
        }
    }
}
