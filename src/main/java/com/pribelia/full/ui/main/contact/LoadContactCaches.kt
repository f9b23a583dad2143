/*
 * Lazily fills ContactViewModel's contact and group caches from its repository; run suspends
 * during the repository reads.
 */
package com.pribelia.full.ui.main.contact

class LoadContactCaches(
    private val viewModel: ContactViewModel
) {


    suspend fun run() {
        // Each cache is loaded only while it is null, so later calls keep the first result.
        if (viewModel.cacheContact == null) //add them listCache lan dau
            // A null result leaves the cache null, so the next run queries again.
            viewModel.cacheContact = viewModel.contactRepository.getLocalContacts()
        if (viewModel.cacheGroup == null) //add them listCache lan dau
            viewModel.cacheGroup = viewModel.contactRepository.getGroupDb()
    }
}
