/*
 * Loads the next page of the group list when the endless scroll listener asks, showing a progress
 * spinner first. The socket state is read once, and paging uses the last group's last message id
 * and the list size. It chooses server sync when connected and database sync otherwise.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.ui.main.profile.adapter.EndlessRecyclerViewScrollListener
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.repository.configs.GroupConfig

/**
 * The layout manager must be a LinearLayoutManager; any other type, or null, fails the cast here.
 */
class GroupLoadMoreListener(
    private val fragment: GroupFragment,
    mLayoutManager: RecyclerView.LayoutManager?
) : EndlessRecyclerViewScrollListener(mLayoutManager as LinearLayoutManager) {

    override fun onLoadMore(page: Int) {
        fragment.binding.progressLoading.visibility = View.VISIBLE
        val isConnectSocket = fragment.mainSdkViewModel.isConnectSocket().value()
        // The index sent is page + 1, so page 0 requests index 1.
        Logger.d("Load more with page index = ${page + 1}, with isConnectSocket = $isConnectSocket")
        val vm = fragment.viewModel
        val adapter = fragment.groupAdapter
        // An empty list, or a last group without a last message, gives a null id.
        val lastMsgId = adapter.getData.lastOrNull()?.lastMessage?.id
        // This is the count of loaded groups, not a page number: for example, 20 when 20 groups
        // are shown.
        val currentPage = adapter.getData.size
        vm.loadMoreGroup(
            GroupConfig(
                index = page + 1,
                lastMessageId = lastMsgId,
                isConnection = isConnectSocket,
                currentListSize = currentPage,
                groupType = if (isConnectSocket) SyncType.LIST_SYNC_SERVER else SyncType.LIST_SYNC_DB
            )
        )
    }
}
