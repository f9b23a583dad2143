/*
 * Starts a delayed search in the dialog's scope whenever the trimmed search text changes. The
 * latest text is kept in searchFor, so a delayed search that is still waiting when newer text
 * arrives sees that it is stale and stops.
 */
package com.pribelia.full.ui.main.chat

import android.text.Editable
import android.text.TextWatcher

import kotlinx.coroutines.launch

class SearchTextWatcher(
    private val dialog: ForwardMessageDialog,
    private val filterTabRecently: (String) -> Unit,
    private val filterTabAllContact: (String) -> Unit
) : TextWatcher {

    var searchFor = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val search = s.toString().trim()
        // An edit that only adds or removes surrounding spaces leaves the trimmed text unchanged,
        // so no new search starts.
        if (search == searchFor) return
        searchFor = search

        dialog.launch {
            dialog.searchAfterDelay(search, this@SearchTextWatcher,filterTabRecently,filterTabAllContact)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
