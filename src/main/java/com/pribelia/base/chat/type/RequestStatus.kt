/*
 * Negative values are client-side outcomes with no HTTP response; positive values are the HTTP
 * status codes themselves.
 */
package com.pribelia.base.chat.type

/** HTTP statuses the repositories tell apart, and the client-side failures beside them. */
enum class RequestStatus(val value: Int) {
    NO_INTERNET_CONNECTION(-1),
    ERROR_CLIENT(-2),
    CANCEL_REQUEST(-3),
    CLIENT_TIMEOUT(-4),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NO_PERMISSION(405),
    INTERNAL_SERVER_ERROR(500),
    BAD_GATEWAY(502),
    SERVICE_UNAVAILABLE(503),
    GATEWAY_TIMEOUT(504)
}
