/*
 * Screen states: first load, data, empty, error and offline, plus their refresh and paging
 * variants.
 */
package com.pribelia.base.chat.type

enum class ScreenState {
    INIT,
    LOADING,
    DATA,
    EMPTY,
    ERROR,
    NO_INTERNET,
    REFRESH,
    REFRESH_EMPTY,
    REFRESH_ERROR,
    LOAD_MORE,
    LOAD_MORE_EMPTY,
    LOAD_MORE_ERROR,
    OTHER
}
