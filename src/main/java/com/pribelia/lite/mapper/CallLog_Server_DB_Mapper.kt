/*
 * Turns a call-log record from the server into a database call row: ids, group, media type and
 * caller are copied, the callee and accepted lists are appended to the new row's lists, and each
 * timestamp is converted from nanoseconds to milliseconds. The reverse direction builds a CallLog
 * with no fields taken from the row.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.base.chat.util.DateTimeUtils
import com.pribelia.lite.entity.database.callog.DbCallEntity
import com.pribelia.lite.network.model.response.CallLogResponse
import javax.inject.Inject

class CallLog_Server_DB_Mapper @Inject constructor(): EntityMapper<CallLogResponse.CallLog, DbCallEntity> {

    override fun mapFromEntity(_type: CallLogResponse.CallLog): DbCallEntity {
        val type = _type as CallLogResponse.CallLog
        return DbCallEntity().apply {
            callId = type.callId
            groupId = type.groupId
            mediaType = type.mediaType
            callerUin = type.callerUin
            // A null list from the server adds nothing, and a non-null one is appended to the list
            // the new DbCallEntity already holds rather than replacing it.
            type.calleeUins?.let { calleeUins.addAll(it) }
            type.acceptedUins?.let { acceptedUins.addAll(it) }
            // Each timestamp goes through toLong and then DateTimeUtils.getMillisFromNano; a null
            // field stays null instead of becoming zero.
            startedAt = type.startedAt?.let { DateTimeUtils.getMillisFromNano(it.toLong()) }
            stoppedAt = type.stoppedAt?.let { DateTimeUtils.getMillisFromNano(it.toLong()) }
            acceptedAt = type.acceptedAt?.let { DateTimeUtils.getMillisFromNano(it.toLong()) }
            createdAt = type.createdAt?.let { DateTimeUtils.getMillisFromNano(it.toLong()) }
            connectedAt = type.connectedAt?.let { DateTimeUtils.getMillisFromNano(it.toLong()) }
        }

    }

    override fun mapToEntity(_type: DbCallEntity): CallLogResponse.CallLog {
        _type as DbCallEntity
        return CallLogResponse.CallLog()
    }

}
