/*
 * Debounces search input. Each trimmed change is stored in searchFor, and a coroutine filters the
 * contact adapter after 500 ms only if no newer text has arrived.
 */
package com.pribelia.full.ui.main.group

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchTextWatcher(private val dialog: CreateGroupDialog) : TextWatcher {
    /**
     * The latest trimmed query, which pending coroutines compare against to drop stale runs.
     */
    private var searchFor = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val searchText = s.toString().trim()
        // Text that is unchanged after trimming, such as an added space, starts no new filter.
        if (searchText == searchFor) return

        searchFor = searchText

        dialog.lifecycleScope.launch {
            delay(500) // Filter only if the text did not change again during the delay
            // Typing "a" then "ab" quickly: the "a" coroutine wakes, sees "ab", and exits.
            if (searchText != searchFor) {
                return@launch
            }
            dialog.contactAdapter.filter(searchFor, dialog.lifecycleScope)
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

}
