package com.pribelia.full.ui.main.chat

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.work.impl.WorkManagerImpl
import com.abangfadli.shotwatch.ShotWatch
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentBaseChatBinding
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.full.utils.AudioPlayer
import com.pribelia.full.widget.record.MediaRecordHelper
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.util.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.ObsoleteCoroutinesApi

@ObsoleteCoroutinesApi
@AndroidEntryPoint
class BaseChatFragment :
    BaseFragment<FragmentBaseChatBinding, ChatViewModel>(R.layout.fragment_base_chat) {

    var neGroup: NeGroup = NeGroup()

    var shotWatch: ShotWatch? = null

    private var mediaRecordHelper: MediaRecordHelper? = null

    var currDownloadIds: List<String>? = null
    var currDownloadMergeId: String? = null

    @Inject
    lateinit var audioPlayer: AudioPlayer

    var newMargin = 0

    override fun onDestroyView() {
        super.onDestroyView()

        // The view model is only cleared when no call is in progress, so call state survives
        // leaving the chat for a call screen.
        if (!viewModel.isCalling) {
            viewModel.onCleared()
        }

        // Player teardown may throw once the player is already released; any exception is
        // swallowed so the rest of the cleanup still runs.
        try {
            playerExoHelper.stopExoPlayer()
            playerExoHelper.releaseExoPlayer()
            audioPlayer.stopAudio()
        } catch (e: Exception) {

        }

        // A recording still running when the view goes away is stopped here so the recorder is not
        // left holding the microphone.
        if (mediaRecordHelper != null) {
            if (mediaRecordHelper!!.isRecording()) {
                Logger.d("ALO-1923 - recording")
                processForStopRecordVoice()
            }
        }

        // Each stored id is parsed as a UUID; an id that is not a valid UUID throws
        // IllegalArgumentException, which is ignored so the remaining downloads are still
        // cancelled.
        if (currDownloadIds != null) {
            currDownloadIds?.forEach {
                try {
                    WorkManagerImpl.getInstance(requireContext()).cancelWorkById(UUID.fromString(it))
                } catch (_: IllegalArgumentException) {

                }
            }
        }

        // Copied to a local so the null check and the parse use the same value.
        val mergeId = currDownloadMergeId
        if (mergeId != null) {
            try {
                WorkManagerImpl.getInstance(requireContext())
                    .cancelWorkById(UUID.fromString(mergeId))
            } catch (_: IllegalArgumentException) {

            }
        }
    }

    /**
     * Everything registered in onResume is undone here, so the SDK only treats this group as
     * active while the chat is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        shotWatch?.unregister()
        NetAloSDK.setFragmentDisplay(null)
        NetAloSDK.setActiveGroup(null)
        ChatSecretUtils.clearActiveSecretGroupId()
    }

    override fun onResume() {
        super.onResume()
        NetAloSDK.setFragmentDisplay("BASE_CHAT_FRAGMENT")
        NetAloSDK.setActiveGroup(groupId = neGroup.id)
        // Resuming means any call started from this screen has ended, so the next onDestroyView
        // may clear the view model.
        viewModel.isCalling = false
        shotWatch?.register()
        // A null group id becomes an empty string.
        ChatSecretUtils.setActiveSecretGroupId(neGroup.id.orEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 250 dp converted to pixels for the current screen density.
        newMargin = AppUtils.dpToPx(requireContext(), 250f)

        // Both layouts are optional in the binding, so a listener is only attached where the view
        // exists.
        binding.flRoot?.let {
            val listener = AfterMeasuredListener(
                it, false, this
            )
            it.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        }
        binding.llSticker?.let {
            val listener = AfterMeasuredListener(
                it, false, this
            )
            it.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        }
    }

    override fun setupTheme() {
        binding.apply {
            themeHelperImpl.setThemeColorForViews(
                arrayOf(
                    viewChatFooter,
                    toolbar,
                    fabScrollMention,
                    fabScrollDown,
                    containChangeBackground.ivCheckBlur,
                    containChangeBackground.ivCheckForAll,
                    containPinMessage.divider,
                    containPinMessage.imgClear,
                    btnStickerMore,
                    searchContentHeader.rlSearchHeader
                )
            )

            includeGroupCallOnGoing.btnJoinGroupCallOnGoing.setTextColor(getThemeColor(themeHelperImpl.mainColor))
            // Outline both state drawables of the join button's background with the theme colour
            (binding.includeGroupCallOnGoing.btnJoinGroupCallOnGoing.background.constantState as DrawableContainer.DrawableContainerState?)?.children.let { drawables ->
                drawables as Array<Drawable>
                // The background must be a state-list style DrawableContainer whose first two
                // children are GradientDrawables; otherwise these casts throw ClassCastException
                // or the index throws.
                val grd1 = (drawables[0] as GradientDrawable)
                val grd2 = (drawables[1] as GradientDrawable)
                // Stroke width is 4 pixels, not dp, so it looks thinner on denser screens.
                grd1.setStroke(4, themeHelperImpl.mainColor)
                grd2.setStroke(4, themeHelperImpl.mainColor)
            }

            if (neGroup.isSecretChat) {
                themeHelperImpl.setThemeColorForSecretChat(arrayOf(searchContentHeader.rlSearchHeader))
                themeHelperImpl.setThemeColorForDrawableSecret(includeSearchContentBottom.imgSearchCalendar.drawable)
                themeHelperImpl.setThemeColorForDrawableSecret(includeSearchContentBottom.imgSearchFriend.drawable)
            } else {
                themeHelperImpl.setThemeColorForDrawable(includeSearchContentBottom.imgSearchCalendar.drawable)
                themeHelperImpl.setThemeColorForDrawable(includeSearchContentBottom.imgSearchFriend.drawable)
            }

            themeHelperImpl.setThemeColorForSubBackground(
                arrayOf(
                    containPinMessage.rootPinMessageLayout,
                    includeGroupCallOnGoing.mainGroupCallOnGoing
                )
            )
        }
    }

}
