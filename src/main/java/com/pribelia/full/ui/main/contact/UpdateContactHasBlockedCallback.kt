/*
 * Hands the contact list to the callback unchanged, without suspending on its own.
 */
package com.pribelia.full.ui.main.contact

import com.pribelia.full.ui.main.contact.model.SubNeContact

private suspend fun updateContactHasBlockedCallback(
    callbackResult: (result: List<SubNeContact>) -> Unit,
    list: List<SubNeContact>
) {
    callbackResult(list)
}
