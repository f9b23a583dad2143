/*
 * Runs a local contact search by first loading the contact caches on the IO dispatcher, then
 * running SearchLocalContact with a new result list.
 */
package com.pribelia.full.ui.main.contact

import android.content.Context
import com.pribelia.full.ui.main.contact.adapter.RecentSearchAdapter
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

internal suspend fun ContactViewModel.searchLocalContactBody(query: String, context: Context) {
    withContext(getPostExecutionThread.io) { LoadContactCaches(this@searchLocalContactBody).run() }
    val result = mutableListOf<RecentSearchAdapter.SubNeItem>()
    // Inside supervisorScope, a failing child coroutine does not cancel its sibling children.
    supervisorScope {
        SearchLocalContact(this@searchLocalContactBody, result, query, context).run()
    }
}
