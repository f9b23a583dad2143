/*
 * Shows a group's photos, videos or files in a swipeable pager, starting at the item passed in
 * through navigation arguments. initViews either shows that single item straight away (forward
 * preview or local link) or asks the view model for the item's detail, whose result goes to
 * handleData, which then requests a page of the group's media. The setup methods reverse
 * galleryList, build the matching pager adapter and move the pager to the opened item. Save,
 * forward and share all act on neCurrMedia through view model downloads that show a progress
 * layout and report a work id, which onDestroyView uses to cancel the work.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.work.WorkManager
import com.blankj.utilcode.util.Utils
import com.pribelia.full.basechat.BaseSDKDialog
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.DateTimeUtils
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentViewPhotoBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.group.adapter.ViewFilePagerAdapter
import com.pribelia.full.ui.main.group.adapter.ViewPhotoPagerAdapter
import com.pribelia.full.ui.main.group.adapter.ViewVideoPagerAdapter
import com.pribelia.full.widget.video.PlayerExoHelper
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.media.NeMedia
import com.pribelia.lite.network.model.response.MediaInGroupResponse
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.util.FileUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Hilt-injected fragment bound to fragment_view_photo, using GroupViewModel as its screen view
 * model and MainSdkViewModel shared with the activity.
 */
@AndroidEntryPoint
class ViewMediaFragment :
    Hilt_ViewMediaFragment<GroupViewModel, FragmentViewPhotoBinding>(
        R.layout.fragment_view_photo,
        GroupViewModel::class.java
    ) {
    /**
     * Group the media belongs to; its id must parse as a Long before any media is loaded.
     */
    var neGroup: NeGroup? = null
    /**
     * Item opened from navigation; its uid is the key the setup methods use to find the starting
     * page, and its message id and index are sent with every download or share.
     */
    var neMedia: NeMedia? = null
    /**
     * Item the save, forward, share and action-popup buttons act on; it starts equal to neMedia.
     */
    var neCurrMedia: NeMedia? = null
    /**
     * Server-reported index of the opened item, used for the header title and for the load limit
     * in handleData.
     */
    private var indexMediaSelected = 0
    @Inject
    lateinit var playerExoHelper: PlayerExoHelper
    var viewVideoPagerAdapter: ViewVideoPagerAdapter? = null
        private set
    var viewPhotoPagerAdapter: ViewPhotoPagerAdapter? = null
        private set
    /**
     * Kept in server order; every setup method reverses a copy before giving it to an adapter, so
     * this list is never handed over directly.
     */
    var galleryList = arrayListOf<NeMedia>()
        private set
    /**
     * Denominator of the "position/total" header title.
     */
    var totalSize = 0
    /**
     * Pager page of the opened item once a setup method has found it.
     */
    var activePosition: Int? = null
    var viewFilePagerAdapter: ViewFilePagerAdapter? = null
    private val args: ViewMediaFragmentArgs by navArgs()
    /**
     * Latest id reported by a download or share; onDestroyView parses it as a UUID to cancel the
     * matching WorkManager work.
     */
    var downloadId: String? = null
    val mainSdkViewModel: MainSdkViewModel by activityViewModels()

    /**
     * Does nothing unless both the group and the opened media are set.
     */
    private fun onRightClick() {
        neGroup?.let { group ->
            neMedia?.let { viewModel.showGalleryListDialog(group, it) }
        }
    }

    private fun onSaveClick() {
        downloadMedia(false, Action.DOWNLOAD)
    }

    private fun onAnotherActionClick() {
        val mediaCurrent = neCurrMedia ?: return
        // Media type 12 is a file attachment
        if (mediaCurrent.mediaType == 12) {
            val extension = mediaCurrent.attachments?.file?.extension
            // The zip flag is an exact comparison, so an extension of "ZIP" or ".zip" gives false.
            viewModel.showFileActionPopup(extension == "zip")
        } else {
            viewModel.showImageActionPopup()
        }
    }

    /**
     * Forwards a cached copy directly when one exists for this uid, type and extension; otherwise
     * downloads into the cache, and the forward dialog opens only if that download succeeds.
     */
    fun forwardMedia() {
        val mediaCurrent = neCurrMedia ?: return
        FileUtils.isCacheFileDownloaded(
            mediaCurrent.mediaUid,
            mediaCurrent.mediaType,
            getCurrentMediaExtension()
        )?.let {
            viewModel.openForwardDialog(it, mediaCurrent.mediaType)
        } ?: kotlin.run {
            downloadMedia(true, Action.FORWARD)
        }
    }

    /**
     * Nothing is loaded unless neMedia is non-null and the group id parses as a Long, but the
     * toolbar's right text colour is set either way.
     */
    override fun initViews() {
        neMedia = args.neMedia
        Logger.d("ViewMediaFragment display neMedia : $neMedia")
        val isShowMediaForward = args.isShowMediaForward
        neMedia?.let { media ->
            neCurrMedia = media
            neGroup = args.neGroup
            neGroup?.id?.toLongOrNull()?.let { groupId ->
                if (isShowMediaForward || media.mediaUid.isLocalLink()) {
                    // A forward preview or local link skips the server: the gallery holds just
                    // this item and the title reads "1/1".
                    galleryList.add(media)
                    setupData(media.mediaType)
                    totalSize = 1
                    updatePosition(totalSize)
                    binding.tvSenderName.text = media.owner?.getDisplayName
                    binding.tvSentTime.text = DateTimeUtils.ParseDateTimeToString.parseJustDate(media.msgCreateAt)
                } else {
                    val mediaUid = neMedia?.mediaUid
                    viewModel.getMediaDetailForGroup(
                        groupId,
                        media.mediaType,
                        false,
                        mediaId = neMedia?.messId,
                        // Full-path uids are looked up by their last segment
                        mediaUid = if ((mediaUid?.split("/")?.size ?: 0) > 2) {
                            // For example "a/b/c" splits into three parts and is sent as "c",
                            // while "a/b" is sent unchanged.
                            mediaUid?.split("/")?.last()
                        } else {
                            mediaUid
                        },
                        { viewModel.showToastError(it) },
                        {
                            handleData(it)
                        })
                }
            }
        }
        binding.tbHeader.setColorTextRight(ContextCompat.getColor(requireContext(), R.color.color_white))
    }

    /**
     * Null total falls back to 1 and null index to 0; with total 20 and index 5 the title reads
     * "15/20".
     */
    fun handleData(data: MediaInGroupResponse) {
        totalSize = data.total ?: 1
        indexMediaSelected = data.index ?: 0
        updatePosition(totalSize - indexMediaSelected)
        neGroup?.id?.toLongOrNull()?.let { groupId ->
            // Load at least 50 items, or 10 beyond the selected one
            var index = indexMediaSelected
            // For example index 30 gives limit 50, and index 80 gives limit 90; the request always
            // starts at offset 0.
            if (indexMediaSelected > 50) {
                index += 10
            } else {
                index = 50
            }
            viewModel.getMediaForGroup(
                groupId, 0, neMedia!!.mediaType, limit = index,
                callbackSuccess = ReplaceGalleryList(this)
            )
        }
    }

    fun setupFileAdapter() {
        // The reversed copy is what the pager shows: gallery [A, B, C] becomes [C, B, A], so
        // opened item B lands on page 1.
        val list = galleryList.reversed().toMutableList()
        val position: Int? = list.lastOrNull {
            if ((neMedia?.mediaUid?.split("/")?.size ?: 0) > 2) {
                neMedia?.mediaUid?.split("/")?.last() == it.mediaUid
            } else {
                neMedia?.mediaUid == it.mediaUid
            }
        }?.let { list.indexOf(it) }
        viewFilePagerAdapter = ViewFilePagerAdapter(
            requireContext(),
            list,
            neGroup?.isSecretChat == true,
            FileActionListener(this@ViewMediaFragment),
            themeHelperImpl
        )
        binding.viewPagerFile.adapter = viewFilePagerAdapter
        binding.viewPagerFile.addOnPageChangeListener(FilePageChangeListener(this@ViewMediaFragment, binding))
        // When no item matches the opened uid, the pager keeps its default page and the sender
        // name and time are left as they were.
        if (position != null) {
            binding.viewPagerFile.currentItem = position
            activePosition = position
            binding.tvSenderName.text = neMedia?.owner?.getDisplayName ?: ""
            binding.tvSentTime.text = DateTimeUtils.ParseDateTimeToString.parseJustDate(neMedia?.msgCreateAt ?: 0)
        }
    }

    fun setupPhotoAdapter() {
        // Same reversed-list and uid-matching rules as setupFileAdapter, but this adapter also
        // receives header-toggle and save-click callbacks.
        val list = galleryList.reversed().toMutableList()
        val position: Int? = list.lastOrNull {
            if ((neMedia?.mediaUid?.split("/")?.size ?: 0) > 2) {
                neMedia?.mediaUid?.split("/")?.last() == it.mediaUid
            } else {
                neMedia?.mediaUid == it.mediaUid
            }
        }?.let { list.indexOf(it) }
        viewPhotoPagerAdapter = ViewPhotoPagerAdapter(
            requireContext(),
            list,
            neGroup?.isSecretChat == true,
            PhotoHeaderToggle(this@ViewMediaFragment),
            PhotoSaveClick(this@ViewMediaFragment)
        )
        binding.viewPagerPhoto.adapter = viewPhotoPagerAdapter
        binding.viewPagerPhoto.addOnPageChangeListener(PhotoPageChangeListener(this@ViewMediaFragment, binding))
        Logger.d("display position : $position and size : ${list.size}")
        if (position != null) {
            activePosition = position
            binding.viewPagerPhoto.currentItem = position
            binding.tvSenderName.text = neMedia?.owner?.getDisplayName ?: ""
            binding.tvSentTime.text = DateTimeUtils.ParseDateTimeToString.parseJustDate(neMedia?.msgCreateAt ?: 0)
        }
    }

    fun setupVideoAdapter(repository: DownloadRepository) {
        val list = galleryList.reversed().toMutableList()
        // Videos are matched with the same last-segment rule used for photos and files.
        val position = list.firstOrNull {
            if ((neMedia?.mediaUid?.split("/")?.size ?: 0) > 2) {
                neMedia?.mediaUid?.split("/")?.last() == it.mediaUid
            } else {
                neMedia?.mediaUid == it.mediaUid
            }
        }?.let { list.indexOf(it) }

        // The video adapter is built only when a token is stored; with no token the pager gets a
        // null adapter and viewVideoPagerAdapter keeps its previous value.
        binding.viewPagerVideo.adapter = preferencesHelperImpl.token?.let { token ->
            ViewVideoPagerAdapter(
                requireContext(),
                list,
                token,
                neGroup?.isSecretChat == true,
                repository,
                playerExoHelper,
                VideoHeaderToggle(this),
                themeHelperImpl
            ).also { viewVideoPagerAdapter = it }
        }
        binding.viewPagerVideo.addOnPageChangeListener(VideoPageChangeListener(this@ViewMediaFragment, binding))
        if (position != null) {
            activePosition = position
            binding.viewPagerVideo.currentItem = position
            binding.tvSenderName.text = neMedia?.owner?.getDisplayName ?: ""
            binding.tvSentTime.text = DateTimeUtils.ParseDateTimeToString.parseJustDate(neMedia?.msgCreateAt ?: 0)
        }
    }

    override fun initData() {
        // repeatOnLifecycle runs CollectMediaActions each time the view reaches STARTED and
        // cancels it when it drops below.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, CollectMediaActions(this@ViewMediaFragment))
        }
        binding.tbHeader.setOnRightClickListener {
            onRightClick()
        }

        // Debounced so rapid taps do not start several downloads at once.
        binding.ivSaveAction.clickDebounce {
            onSaveClick()
        }

        binding.tbHeader.setOnLeftClickListener {
            activity?.onBackPressed()
        }

        binding.tvAnotherAction.clickDebounce {
            onAnotherActionClick()
        }
    }

    override fun setLayoutHeight(): Int = 4

    override fun setViewModel(): Int = BR.viewModel

    fun shareMedia() {
        val mediaCurrent = neCurrMedia ?: return
        binding.llDownloadingMedia.visibility = View.VISIBLE
        // Only file attachments (type 12) send a file name; other types send null, and the
        // extension comes from getCurrentMediaExtension.
        viewModel.doShareFile(
            cacheMessage = neGroup?.isSecretChat == true,
            fileUrl = mediaCurrent.mediaUid,
            mediaId = neMedia?.messId,
            mediaIndex = neMedia?.index,
            fileName = if (mediaCurrent.mediaType == 12) {
                getCurrentFileName()
            } else {
                null
            },
            mediaType = mediaCurrent.mediaType,
            extension = getCurrentMediaExtension(),
            action = Action.SHARE,
            { isSuccess, intent ->
                binding.llDownloadingMedia.visibility = View.GONE
                // On success a non-null intent is passed on to ShareResultCallback, and a null
                // intent is silently dropped; any failure shows a plain-text snackbar.
                if (isSuccess) {
                    intent?.let { ShareResultCallback(this).invoke(true, it) }
                } else {
                    showSnackBar("Download file fail")
                }
            },
            {
                // Progress text is the localized downloading label followed by a space and the
                // reported value.
                binding.tvDownloading.text = String.format(
                    getString(R.string.str_downloading) +
                        " $it"
                )
            },
            {
                // Stored so that leaving the screen can cancel this work.
                downloadId = it
            }
        )
    }

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(
            binding.tbHeader.buttonLeft,
            binding.tvDownloading,
            binding.pbDownload
        )
    }

    fun showHeaderAndFooter(isShow: Boolean) {
        // Header and footer are always shown or hidden together.
        binding.tbHeader.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.rlPhotoFooter.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun updatePosition(position: Int) {
        // For example position 3 with totalSize 10 sets the title to "3/10".
        binding.tbHeader.setTitle("$position/$totalSize")
    }

    /**
     * isForward also sets isCache, so forwarded files go to the cache while saves report success
     * or failure in a snackbar; a failed forward gives no message from this callback.
     */
    fun downloadMedia(isForward: Boolean, action: Action) {
        neCurrMedia?.let { mediaCurrent ->
            binding.llDownloadingMedia.visibility = View.VISIBLE
            viewModel.downloadFile(
                cacheMessage = neGroup?.isSecretChat == true,
                mediaUrl = mediaCurrent.mediaUid,
                mediaId = neMedia?.messId,
                mediaIndex = neMedia?.index,
                fileName = if (mediaCurrent.mediaType == 12) {
                    getCurrentFileName()
                } else {
                    null
                },
                isCache = isForward,
                { isSuccess, pathFile ->
                    binding.llDownloadingMedia.visibility = View.GONE
                    if (isForward) {
                        if (isSuccess) {
                            viewModel.openForwardDialog(pathFile, mediaCurrent.mediaType)
                        }
                    } else {
                        if (isSuccess) {
                            showSnackBar(R.string.str_save_success)
                        } else {
                            showSnackBar(R.string.str_save_fail)
                        }
                    }
                },
                {
                    binding.tvDownloading.text = "$it %"
                },
                {
                    downloadId = it
                },
                mediaType = mediaCurrent.mediaType,
                extension = getCurrentMediaExtension(),
                action = action
            )
        } ?: kotlin.run {
            // With no current media, the failure message is shown at once and no download starts.
            if (isForward) {
                showSnackBar("Download file fail")
            } else {
                showSnackBar(R.string.str_save_fail)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the video player before cancelling any pending download.
        viewVideoPagerAdapter?.releasePlayer()
        downloadId?.let {
            try {
                // UUID.fromString throws IllegalArgumentException for a malformed id, which is
                // caught so destroying the view does not crash.
                WorkManager.getInstance(Utils.getApp()).cancelWorkById(UUID.fromString(it))
            } catch (e: IllegalArgumentException) {
                // Not a valid work id, nothing to cancel
            }
        }
    }

    fun getCurrentFileName(): String? {
        return neCurrMedia?.attachments?.file?.name
    }

    /**
     * Types 2, 4 and 3 map to fixed extensions with a leading dot; any other type returns the
     * attachment's extension as stored, and an empty string when that is missing.
     */
    fun getCurrentMediaExtension(): String {
        return when (neCurrMedia?.mediaType) {
            2 -> ".png"
            4 -> ".mp4"
            3 -> ".m4a"
            else -> {
                neCurrMedia?.attachments?.file?.extension
            }
        } ?: ""
    }

    fun setupData(mediaType: Int) {
        // Runs ShowPagerForMediaType on a newly created MainScope on the main dispatcher, not in
        // the fragment's lifecycleScope.
        MainScope().launch(block = ShowPagerForMediaType(mediaType, binding, this@ViewMediaFragment))
    }

    /**
     * Tells the view model which operation a download or share is for, for example DOWNLOAD from
     * the save button and FORWARD when no cached copy exists.
     */
    enum class Action {
        FORWARD,
        SHARE,
        DOWNLOAD,
        EXTRACT
    }
}
