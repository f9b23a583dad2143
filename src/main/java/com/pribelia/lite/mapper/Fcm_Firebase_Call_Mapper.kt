/*
 * Builds a Call from a JSON push payload. The untyped overload casts to JSONObject and delegates
 * to the typed one. The typed mapper reads two uin arrays, then converts the media type and call
 * status strings to integer codes and picks the caller from one of two keys depending on whether a
 * group call id is present. Missing string keys yield empty strings through optString, and fields
 * the payload lacks are passed to Call as null.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.socket.Call
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class Fcm_Firebase_Call_Mapper @Inject constructor() : EntityMapper<JSONObject, Call> {

    fun mapFromEntity(_type: Any): Call {
        val type = _type as JSONObject
        return mapFromEntity(type)
    }

    override fun mapToEntity(_type: Call): JSONObject {
        _type as Call
        return JSONObject()
    }

    override fun mapFromEntity(type: JSONObject): Call {
        // Falls back to invitedUins when calleeUins is absent; if neither array exists the list
        // stays empty.
        val calleeUinsArray: JSONArray? = type.optJSONArray("calleeUins") ?: type.optJSONArray("invitedUins")
        val calleeUins = mutableListOf<String>().apply {
            if (calleeUinsArray != null) {
                repeat(calleeUinsArray.length()) {
                    val uin = calleeUinsArray.getString(it)
                    add(uin)
                }
            }
        }

        // A missing acceptedUins array likewise gives an empty list.
        val acceptedUinsArray: JSONArray? = type.optJSONArray("acceptedUins")
        val acceptedUins = mutableListOf<String>().apply {
            if (acceptedUinsArray != null) {
                repeat(acceptedUinsArray.length()) {
                    val uin = acceptedUinsArray.getString(it)
                    add(uin)
                }
            }
        }

        val id = type.optString("groupcallId")
        val messageId = type.optString("messageId")
        val callId = type.optString("callId")
        val groupId = type.optString("groupId")
        val mediaType = type.optString("mediaType")
        // Unknown or missing values give 0; for example MEDIA_TYPE_VIDEO gives 2.
        val mediaTypeInt = when (mediaType) {
            "MEDIA_TYPE_AUDIO" -> 1
            "MEDIA_TYPE_VIDEO" -> 2
            else -> 0
        }

        // GROUPCALL_STATUS_ONGOING gives 4 and the other three listed statuses give 1 to 3; any
        // other or missing status gives 0.
        val statusInt = when (type.optString("callStatus")) {
            "GROUPCALL_STATUS_ONGOING" -> 4
            "CALL_STATUS_ONGOING" -> 1
            "CALL_STATUS_TIMEOUT" -> 2
            "CALL_STATUS_FAILED" -> 3
            else -> 0
        }

        // For example, a payload without groupcallId uses callerUin as the caller, and one with a
        // non-empty groupcallId uses senderUin.
        val senderId = if (type.optString("groupcallId").isEmpty()) {
            type.optString("callerUin")
        } else type.optString("senderUin")

        // The start time is passed on as the raw string, with no conversion to a number.
        val startedAt = type.optString("startedAt")
        // senderUin is also passed separately, whichever key supplied the caller.
        val senderUin = type.optString("senderUin")
        // The single invitedUin string is passed on as invitedUin; it is empty when the key is absent.
        val invitedUin = type.optString("invitedUin","")



        // Sender and group display fields, stop and accept times are not read from the payload and
        // are passed as null.
        return Call(
            groupCallId = id,
            messageId=messageId,
            callId = callId,
            groupId = groupId,
            mMediaType = mediaTypeInt,
            mCallStatus = statusInt,
            mCallerUin = senderId,
            listId = calleeUins,
            listPartnerId = acceptedUins,
            mStartedAt = startedAt,
            mStoppedAt = null, accepted_at = null, groupName = null, groupAvatar = null,
            groupType = null, senderName = null, senderAvatar = null,
            senderUin = senderUin,
            invitedUin = invitedUin)
    }
}
