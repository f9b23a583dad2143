/*
 * Emits a navigation to the add-contact phone screen, passing the caller's class name.
 */
package com.pribelia.full.ui.main.contact

import com.pribelia.full.extensions.navigateIfSafe

fun ContactViewModel.openAddContact(className: String) {
    navigationDispatcher.emit {
        it.navigateIfSafe(ContactFragmentDirections.addContactPhone(null, className, true, false))
    }
}
