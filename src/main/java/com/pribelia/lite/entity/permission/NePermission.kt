/*
 * Tracks contact and call-overlay permission state plus counters, and computes two check flags
 * once at construction.
 */
package com.pribelia.lite.entity.permission

class NePermission {
    private var isContactPermission = false
    var countContact = 0
    private var isCallOverlay = false
    val isCheckContact: Boolean
    val isCheckLocation: Boolean

    fun setCallOverlay() {
        isCallOverlay = true
    }

    private var countLocation = 0
    fun setContactPermission(allow: Boolean) {
        isContactPermission = allow
    }

    /**
     * This runs with the defaults (false and zeros), so both flags come out true, and later setter
     * calls never update them.
     */
    init {
        isCheckContact = !(isContactPermission) && (countContact == 0 || countContact < 3)
        isCheckLocation = !(countLocation != 0 && countLocation >= 3)
    }
}
