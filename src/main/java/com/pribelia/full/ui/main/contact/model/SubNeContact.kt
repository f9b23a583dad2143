/*
 * Holds one contact-list row, which is either a section header text or a contact item.
 */
package com.pribelia.full.ui.main.contact.model

class SubNeContact(
    val _neHeader: String? = null,
    val _itemNeContact: ItemNeContact? = null,
    private var isBlocked: Boolean = false,
) {

    val itemUser: ItemNeContact?
        get() = _itemNeContact

    /**
     * True only when header text is set and no item; both null gives false.
     */
    val isHeader: Boolean
        get() = _neHeader != null && _itemNeContact == null
}
