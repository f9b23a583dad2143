package com.pribelia.full.ui.main.chat

import android.annotation.SuppressLint
import android.content.Intent
import androidx.fragment.app.activityViewModels
import androidx.navigation.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.full.BR
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.chat.adapter.ListChatDiffUtilAdapter
import com.pribelia.full.ui.main.contact.ContactViewModel
import com.pribelia.full.ui.main.stickers.StickersMarketViewModel
import com.pribelia.full.widget.video.PlayerExoHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.ObsoleteCoroutinesApi

@AndroidEntryPoint
@ObsoleteCoroutinesApi
open class BaseChatFragment : Hilt_BaseChatFragment() {

    private var isShowInfo: Boolean = false
    private val args: BaseChatFragmentArgs by navArgs()
    internal val mainSdkViewModel: MainSdkViewModel by activityViewModels()
    private val contactViewModel: ContactViewModel by activityViewModels()
    private val stickersViewModel: StickersMarketViewModel by activityViewModels()
    lateinit var listChatAdapter: ListChatDiffUtilAdapter


    @Inject
    lateinit var playerExoHelper: PlayerExoHelper

    /**
     * Hands the failure text to the adapter; listChatAdapter must be initialised first.
     */
    private fun createMessageCallbackFailed(message: String) {
        listChatAdapter.createMessageFail(message)
    }

    /**
     * Does nothing when the view is null or the position is negative. The scroll is posted so it
     * runs after the RecyclerView has laid out the newly submitted list.
     */
    private fun scrollToNewMessage(view: RecyclerView?, position: Int, but: Boolean = false) {
        if (view == null || position < 0) return
        view.post {
            // A smooth scroll is only issued when the position exists in the adapter's current
            // list; the plain scroll path has no such bounds check.
            if (but) {
                listChatAdapter.currentList.getOrNull(position)?.let {
                    view.smoothScrollToPosition(position)
                }
            } else {
                view.scrollToPosition(position)
            }
        }
    }

    /**
     * Sends the SOS message when request 1002 returns.
     */
    @SuppressLint("MissingSuperCall")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code and data are ignored, so the SOS message is sent on any return from
        // request 1002, including a cancelled one. super is not called.
        if (requestCode == 1002) {
            sentSosMessage()
        }
    }

    final override fun setViewModel(): Int = BR.viewModel

    companion object
}
