/*
 * Names the kinds of socket event, both call signals and typing signals, each with a fixed integer
 * value.
 */
package com.pribelia.lite.entity.socket

/**
 * Values run from 0 to 11 with no gaps or repeats, so each number matches exactly one constant.
 */
enum class EventType(val value: Int) {
    EVENT_TYPE_UNKNOWN(0),

    //call
    EVENT_TYPE_CALL_CANCEL(1),
    EVENT_TYPE_CALL_RESET(2),
    EVENT_TYPE_CALL_BUSY(3),
    EVENT_TYPE_CALL_RECEIVED_EVENT(4),
    EVENT_TYPE_CALL_REQUEST_VIDEO(5),
    EVENT_TYPE_CALL_INACTIVE_VIDEO(6),
    EVENT_TYPE_CALL_ACTIVE_VIDEO(7),
    EVENT_TYPE_CALL_CHECKING_AVAILABLE(8),

    //messaging
    EVENT_TYPE_MESSAGING_START_TYPING(9),
    EVENT_TYPE_MESSAGING_STOP_TYPING(10),

    /**
     * Connecting is a call event but is numbered 11, after the typing events.
     */
    EVENT_TYPE_CALL_CONNECTING(11),
}
