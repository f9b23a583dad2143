/*
 * Two-state outcome, success or failure, with no payload or error detail.
 */
package com.pribelia.base.chat.type

enum class Result {
    SUCCESS,
    FAIL
}
