/*
 * Lists SDP message kinds, each with a fixed integer code.
 */
package com.pribelia.lite.entity.socket

enum class IceSdpType(val value: Int) {
    SDP_TYPE_UNKNOWN(0),
    SDP_TYPE_OFFER(1),
    SDP_TYPE_ANSWER(2)
}
