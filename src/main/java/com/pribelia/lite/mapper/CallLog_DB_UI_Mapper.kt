/*
 * Maps stored call-log rows to the UI NeCallLog model. Numeric ids and uins are turned into
 * strings and the media type into an Int. Timestamps and the missed flag pass through unchanged.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.callog.DbCallEntity
import com.pribelia.lite.entity.ui.call.NeCallLog

import javax.inject.Inject

class CallLog_DB_UI_Mapper @Inject constructor() :
    EntityMapper<DbCallEntity, NeCallLog> {
    override fun mapFromEntity(entity: DbCallEntity): NeCallLog {
        // Callee and accepted uin lists are converted element by element, so an empty list stays
        // empty.
        return NeCallLog(
            callId = entity.callId.toString(),
            groupId = entity.groupId.toString(),
            mediaType = entity.mediaType?.toInt(),
            callerId = entity.callerUin.toString(),
            calleeIds = entity.calleeUins.map { it.toString() },
            acceptIds = entity.acceptedUins.map { it.toString() },
            startAt = entity.startedAt,
            createAt = entity.createdAt,
            acceptAt = entity.acceptedAt,
            connectedAt = entity.connectedAt,
            stopAt = entity.stoppedAt,
            isMissCall = entity.isMiss
        )
    }

    /**
     * Builds a new DbCallEntity and copies no field from domain.
     */
    override fun mapToEntity(domain: NeCallLog): DbCallEntity {
       return DbCallEntity()
    }


}
