/*
 * Describes one state of an operation for observers: whether it is in progress, whether it
 * succeeded, its payload, and its error message and reason. The companion factories build the
 * usual states.
 */
package com.pribelia.base.chat.base

import com.pribelia.base.chat.type.RequestStatus

/**
 * Because the type is out T, the ActionData<Nothing> from ERROR, DOING and INIT can be used where
 * any ActionData<T> is expected.
 */
data class ActionData<out T>(
    val isDoing: Boolean? = null,
    val isSuccess: Boolean? = null,
    val data: T? = null,
    val message: String? = null,
    val errorCode: RequestStatus? = null,
    val code: Int = 0
) {
    companion object {
        fun ERROR(
            error: String? = null,
            reason: RequestStatus? = null,
            code: Int = 0
        ): ActionData<Nothing> =
            ActionData(false, false, null, error, reason, code)

        fun DOING(): ActionData<Nothing> = ActionData(isDoing = true)

        fun INIT(): ActionData<Nothing> = ActionData()

        fun <T> FINISHED(): ActionData<T> = ActionData(isDoing = false)

        fun <T> SUCCESS(data: T?): ActionData<T> = ActionData(false, true, data)
    }
}
