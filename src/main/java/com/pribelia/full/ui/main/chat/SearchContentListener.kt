/*
 * Switches the chat screen into search mode when a result arrives. The search header and bottom
 * bar are shown, and the toolbar and footer are removed from layout. The search hint is set, and
 * the friend-search icon is chosen by group type.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import android.view.View
import com.pribelia.full.R

class SearchContentListener(
    private val fragment: BaseChatFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val isSearchContent = bundle.getBoolean("isSearchContent")

        with(fragment.binding) {
            searchContentHeader.root.visibility = View.VISIBLE
            includeSearchContentBottom.root.visibility = View.VISIBLE
            searchContentHeader.imgClear.visibility = View.VISIBLE

            // GONE, unlike INVISIBLE, also frees the space these views took in the layout.
            toolbar.visibility = View.GONE
            viewChatFooter.visibility = View.GONE

            searchContentHeader.editText.hint = fragment.getString(R.string.search_content_hint)

            // Group types 2 and 4 allow searching by friend
            if (fragment.neGroup.type == 2 || fragment.neGroup.type == 4)
                includeSearchContentBottom.imgSearchFriend.visibility = View.VISIBLE
            else
                includeSearchContentBottom.imgSearchFriend.visibility = View.GONE
        }
    }
}
