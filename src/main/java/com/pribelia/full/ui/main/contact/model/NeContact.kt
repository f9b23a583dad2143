/*
 * Wraps a user in an unchecked ItemNeContact and places that inside a new SubNeContact.
 */
package com.pribelia.full.ui.main.contact.model

import com.pribelia.lite.entity.ui.user.NeUser

/**
 * Builds contact-list rows from users.
 */
object NeContact {
    fun toSubNeContact(neUser: NeUser): SubNeContact = SubNeContact(_itemNeContact = ItemNeContact(neUser = neUser))
}
