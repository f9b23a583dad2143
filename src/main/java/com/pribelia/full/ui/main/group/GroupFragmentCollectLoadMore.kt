/*
 * Feeds every load-more event of the group list to a ListGroupAppendCollector bound to this
 * fragment, inside the caller's coroutine.
 */
package com.pribelia.full.ui.main.group

/**
 * Suspends for as long as the collecting coroutine lives, since collecting these events does not
 * end by itself.
 */
internal suspend fun GroupFragment.collectListGroupLoadMore() {
    viewModel.listGroupLoadMore.events.collect(
        collector = ListGroupAppendCollector(this@collectListGroupLoadMore)
    )
}
