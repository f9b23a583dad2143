package com.pribelia.full.ui.main.contact

import android.content.Context
import com.pribelia.full.ui.main.contact.adapter.RecentSearchAdapter
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * Cache data is loaded on the io dispatcher before the result list is built.
 */
private suspend fun ContactViewModel.searchLocalContactBody(query: String, context: Context) {
    withContext(getPostExecutionThread.io, block = getCacheDataBlock())
    val result = mutableListOf<RecentSearchAdapter.SubNeItem>()
    // Under supervisorScope a failing child does not cancel its siblings.
    supervisorScope(
        supervisorScopeBlock(result, query, context)
    )
}
