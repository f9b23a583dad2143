/*
 * Debounces search typing: each distinct trimmed text is stored, and 500 ms later only the newest
 * one runs a phone lookup or a local adapter filter.
 */
package com.pribelia.full.ui.main.group

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public class AddMemberDialogFilterSearch(private val dialog: AddMemberDialog) : TextWatcher {
    /**
     * Latest trimmed query, which pending coroutines compare against to see whether they were
     * superseded.
     */
    internal var searchFor: String = ""
    public override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        val searchText: String = p0.toString().trim()
        // Edits that trim to the same text, such as adding a trailing space, start no new search.
        if (searchText == searchFor) {
            return
        }
        searchFor = searchText
        // Runs in the dialog's lifecycle scope, so a pending search is cancelled along with it.
        dialog.lifecycleScope.launch {
            // Wait for typing to settle; skip if the text changed meanwhile
            delay(500L)
            if (searchText != searchFor) {
                return@launch
            }
            // Long digit-only input is looked up as a phone number
            if (searchFor.length >= 10 && TextUtils.isDigitsOnly(searchFor)) {
                dialog.searchContactByPhone(searchFor)
            } else {
                dialog.contactAdapter.filter(searchFor, dialog.lifecycleScope)
            }
        }
    }

    public override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    public override fun afterTextChanged(p0: Editable?) {
    }
}
