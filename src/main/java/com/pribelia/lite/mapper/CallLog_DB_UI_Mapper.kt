package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.callog.DbCallEntity
import com.pribelia.lite.entity.ui.call.NeCallLog

import javax.inject.Inject

/**
 * Turns stored call rows into UI call logs, with ids written out as strings.
 */
class CallLog_DB_UI_Mapper @Inject constructor() :
    EntityMapper<DbCallEntity, NeCallLog> {
    override fun mapFromEntity(entity: DbCallEntity): NeCallLog {
        // Null ids come out as the text "null", since toString is called on them.
        return NeCallLog(
            callId = entity.callId.toString(),
            groupId = entity.groupId.toString(),
            mediaType = entity.mediaType?.toInt(),
            callerUin = entity.callerUin.toString(),
            calleeUins = entity.calleeUins.map { it.toString() },
            acceptedUins = entity.acceptedUins.map { it.toString() },
            startedAt = entity.startedAt,
            createdAt = entity.createdAt,
            acceptedAt = entity.acceptedAt,
            connectedAt = entity.connectedAt,
            stoppedAt = entity.stoppedAt,
            isMiss = entity.isMiss
        )
    }

    /**
     * Only the read direction is mapped; this returns a default entity and ignores the domain
     * object.
     */
    override fun mapToEntity(domain: NeCallLog): DbCallEntity {
       return DbCallEntity()
    }


}
