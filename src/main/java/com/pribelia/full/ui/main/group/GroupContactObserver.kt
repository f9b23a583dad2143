/*
 * Watches content changes and, on each one, requests contacts from the server on the IO dispatcher
 * in the fragment's scope.
 */
package com.pribelia.full.ui.main.group

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GroupContactObserver(
    private val fragment: GroupFragment,
    handler: Handler?
) : ContentObserver(handler) {

    /**
     * Every notification starts its own fetch; close bursts are not merged.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        fragment.launch(Dispatchers.IO) {
            fragment.mainSdkViewModel.getContactFromServer(fragment.requireContext())
        }
    }
}
