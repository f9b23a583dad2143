/*
 * Three named orderings for groups; no sorting logic lives here.
 */
package com.pribelia.lite.socket.request

enum class GroupSortType {
    RANDOM, LAST_MESSAGE, CREATED_AT
}
