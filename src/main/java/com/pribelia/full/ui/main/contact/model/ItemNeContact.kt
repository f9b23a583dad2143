/*
 * A contact row's user plus a check flag starting false; isChecked and _checked are two names for
 * one stored value.
 */
package com.pribelia.full.ui.main.contact.model

import com.pribelia.lite.entity.ui.user.NeUser

/**
 * One contact row of a contact list, with the check mark the member pickers set on it.
 */
class ItemNeContact(neUser: NeUser? = null) {
    var _neContact: NeUser? = neUser
    var _checked: Boolean = false

    var isChecked: Boolean
        get() = _checked
        set(value) {
            _checked = value
        }
}
