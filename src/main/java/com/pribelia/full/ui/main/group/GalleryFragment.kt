/*
 * Shows a group's shared images, videos and files in three tabs, each with its own backing list,
 * adapter and RecyclerView. Callers set the group (and optionally a media item and navigation
 * flags) before initViews, which builds the adapters, wires endless scrolling and tab switching,
 * then shows the starting tab. The first page is loaded through viewModel.getMediaForGroup at
 * offset 0, and later pages through loadMoreMedia at an offset equal to the list size. Each result
 * callback goes through setDataList, which replaces or appends to the matching list and calls
 * displayGalleryData to toggle visibility and refresh the adapter.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.FragmentGalleryBinding
import com.pribelia.full.ui.main.group.adapter.GalleryAdapter
import com.pribelia.full.ui.main.profile.adapter.EndlessRecyclerViewScrollListener
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.media.NeMedia
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GalleryFragment :
    Hilt_GalleryFragment<FragmentGalleryBinding, GroupViewModel>(
        R.layout.fragment_gallery,
        GroupViewModel::class.java
    ) {
    /**
     * Tab constants are positions in the tab row and rely on the galleries_tab array listing
     * images, videos and files in that order. Type constants are the media types passed to the
     * view model and adapters.
     */
    companion object {
        private const val IMAGE_TAB = 0
        private const val VIDEO_TAB = 1
        private const val FILE_TAB = 2

        // Media type values used when loading and showing media
        private const val IMAGE_TYPE = 2
        private const val VIDEO_TYPE = 4
        private const val FILE_TYPE = 12
    }

    /**
     * Read only in gotoViewMedia to pick the navigation route; isSingleUser is checked first and
     * wins when both flags are true.
     */
    private var isFromChatInfo: Boolean = false

    private var isSingleUser: Boolean = false

    /**
     * Must be set before initViews. Its id is parsed to Long for requests and compared as a string
     * with the groupId of returned media.
     */
    internal var neGroup: NeGroup? = null
    /**
     * Only read in initViews to choose the starting tab; setting it afterwards has no effect until
     * views are built again.
     */
    private var neMedia: NeMedia? = null

    /**
     * These lists are the backing store handed to the adapters by displayGalleryData. Their size
     * is the offset for the next load-more request.
     */
    val imageList: MutableList<NeMedia> = mutableListOf()
    val videoList: MutableList<NeMedia> = mutableListOf()
    internal val fileList: MutableList<NeMedia> = mutableListOf()

    internal fun hasImage(): Boolean {
        return  imageList.isNotEmpty()
    }

    fun setIsFromChatInfo(isFromChatInfo: Boolean) {
        this.isFromChatInfo = isFromChatInfo
    }

    fun setIsViewSingle(isSingleUser: Boolean) {
        this.isSingleUser = isSingleUser
    }

    override fun setLayoutHeight(): Int = 4

    override fun setViewModel(): Int = BR.viewModel

    override fun initData() {}

    /**
     * Assigned only in initViews. Calling displayGalleryData or setDataList before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var imageAdapter: GalleryAdapter
    internal lateinit var videoAdapter: GalleryAdapter
    internal lateinit var fileAdapter: GalleryAdapter

    override fun initViews() {
        Logger.d("Gallery: initViews")
        val binding = binding as FragmentGalleryBinding

        // Tabs are added before the selection listener is registered, so TabLayout's automatic
        // selection of the first added tab fires no callback; the first load is done at the end of
        // initViews instead.
        requireContext().resources.getStringArray(R.array.galleries_tab)
            .forEach {
                binding.tabGallery.addTab(binding.tabGallery.newTab().setText(it))
            }


        // isSecretChat is read once here from neGroup.type. This means setGroup must be called
        // before initViews for the value to take effect.
        imageAdapter = GalleryAdapter(
            function = { neMedia, _, _ ->
                neGroup?.let { gotoViewMedia(neMedia, it) }
            },
            viewType = IMAGE_TYPE,
            themeHelperImpl = themeHelperImpl,
            isSecretChat = neGroup?.type == 1
        )

        // Same click routing as the image adapter; a click is ignored while neGroup is null.
        videoAdapter =
            GalleryAdapter(
                function = { neMedia, _, _ ->
                    neGroup?.let { gotoViewMedia(neMedia, it) }
                },
                viewType = VIDEO_TYPE,
                themeHelperImpl = themeHelperImpl,
                isSecretChat = neGroup?.type == 1
            )

        fileAdapter =
            GalleryAdapter(
                function = { neMedia, _, _ ->
                    neGroup?.let { gotoViewMedia(neMedia, it) }
                },
                viewType = FILE_TYPE,
                themeHelperImpl = themeHelperImpl,
                isSecretChat = neGroup?.type == 1
            )

        // Four-column grid. When scrolling nears the end, the listener requests more images
        // starting at imageList.size; with 40 images loaded, the request starts at offset 40.
        binding.rcvImageContent.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            addOnScrollListener(object :
                EndlessRecyclerViewScrollListener(layoutManager as GridLayoutManager) {
                override fun onLoadMore(page: Int) {
                    neGroup?.let {
                        it.id?.toLongOrNull()?.let { groupId ->
                            viewModel.loadMoreMedia(
                                groupId,
                                imageList.size,
                                IMAGE_TYPE
                            ) { listImageLoadMore ->
                                Logger.d("Gallery: listImageLoadMore - ${listImageLoadMore.size}")
                                // Empty pages are ignored. The group id check drops pages that
                                // arrive after the group changed. The hasImage guard appends only
                                // once a first page exists, so a load-more page cannot stand in
                                // for the first page and cause getMedia's own result to be
                                // skipped.
                                if (listImageLoadMore.isNotEmpty()) {
                                    val id = listImageLoadMore.first().groupId.toString()
                                    if (id == neGroup?.id && hasImage()) {
                                        setDataList(
                                            IMAGE_TYPE,
                                            listImageLoadMore.toMutableList(),
                                            isLoadMore = true
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            })

            adapter = imageAdapter
        }

        binding.rcvVideoContent.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            addOnScrollListener(object :
                EndlessRecyclerViewScrollListener(layoutManager as GridLayoutManager) {
                override fun onLoadMore(page: Int) {
                    neGroup?.let {
                        it.id?.toLongOrNull()?.let { groupId ->
                            viewModel.loadMoreMedia(
                                groupId,
                                videoList.size,
                                VIDEO_TYPE
                            ) { listVideoLoadMore ->
                                Logger.d("Gallery: listVideoLoadMore - ${listVideoLoadMore.size}")
                                // Same rules as the image load-more callback, using videoList.
                                if (listVideoLoadMore.isNotEmpty()) {
                                    val id = listVideoLoadMore.first().groupId.toString()
                                    if (id == neGroup?.id && videoList.isNotEmpty()) {
                                        setDataList(
                                            VIDEO_TYPE,
                                            listVideoLoadMore.toMutableList(),
                                            isLoadMore = true
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            })

            adapter = videoAdapter
        }

        binding.rcvFileContent.apply {
            // Files are shown as a single-column list, so the scroll listener is built on a
            // LinearLayoutManager.
            layoutManager = LinearLayoutManager(requireContext())
            addOnScrollListener(object :
                EndlessRecyclerViewScrollListener(layoutManager as LinearLayoutManager) {
                override fun onLoadMore(page: Int) {
                    neGroup?.let {
                        it.id?.toLongOrNull()?.let { groupId ->
                            viewModel.loadMoreMedia(
                                groupId,
                                fileList.size,
                                FILE_TYPE
                            ) { listFileLoadMore ->
                                Logger.d("Gallery: listFileLoadMore - ${listFileLoadMore.size}")
                                // Same rules as the image load-more callback, using fileList.
                                if (listFileLoadMore.isNotEmpty()) {
                                    val id = listFileLoadMore.first().groupId.toString()
                                    if (id == neGroup?.id && fileList.isNotEmpty()) {
                                        setDataList(
                                            FILE_TYPE,
                                            listFileLoadMore.toMutableList(),
                                            isLoadMore = true
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            })

            adapter = fileAdapter
        }


        // On each tab switch the first page is fetched only when that list is still empty. The
        // cached list, or the empty text, is shown at once, and setDataList redraws when the fetch
        // returns.
        binding.tabGallery.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    IMAGE_TAB -> {
                        Logger.d("Gallery: onTabSelected IMAGE_TAB")
                        if (!hasImage()) getMedia(IMAGE_TYPE)
                        displayGalleryData(IMAGE_TYPE)
                    }
                    VIDEO_TAB -> {
                        Logger.d("Gallery: onTabSelected VIDEO_TAB")
                        if (videoList.isEmpty()) getMedia(VIDEO_TYPE)
                        displayGalleryData(VIDEO_TYPE)
                    }
                    FILE_TAB -> {
                        Logger.d("Gallery: onTabSelected FILE_TAB")
                        if (fileList.isEmpty()) getMedia(FILE_TYPE)
                        displayGalleryData(FILE_TYPE)
                    }
                }
            }

            // Leaving or reselecting a tab does nothing, so reselecting never triggers a refresh.
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // With a starting media item, its type decides the first view and tab. Any type other than
        // image or video maps to the files tab, and hasData returns false for an unknown type, so
        // getMedia is still called with it.
        neMedia?.let {
            displayGalleryData(it.mediaType)

            if (!hasData(it.mediaType)) {
                getMedia(it.mediaType)
            }

            binding.tabGallery.getTabAt(when (it.mediaType) {
                IMAGE_TYPE -> IMAGE_TAB
                VIDEO_TYPE -> VIDEO_TAB
                else -> FILE_TAB
            })?.select()
        } ?: run {
            // With no starting media, images are shown; the image tab is already selected because
            // TabLayout selected it when the first tab was added.
            displayGalleryData(IMAGE_TYPE)

            if (!hasImage()) {
                getMedia(IMAGE_TYPE)
            }
        }
    }

    /**
     * Only the tab row receives theme colors here.
     */
    override fun setupTheme() {
        val binding = binding as FragmentGalleryBinding

        themeHelperImpl.setThemeColorForViews(binding.tabGallery)
    }

    /**
     * Unknown types count as having no data, so callers treat them as not yet loaded.
     */
    private fun hasData(mediaType: Int) = when (mediaType) {
        IMAGE_TYPE -> hasImage()
        VIDEO_TYPE -> videoList.isNotEmpty()
        FILE_TYPE -> fileList.isNotEmpty()
        else -> false
    }

    /**
     * Picks one of three view-model navigation routes: member info when isSingleUser is set,
     * otherwise chat info when isFromChatInfo is set, otherwise the default media view.
     */
    private fun gotoViewMedia(neMedia: NeMedia, neGroup: NeGroup) {
        if (isSingleUser) {
            viewModel.goToMediaViewFromMemberInfo(neMedia, neGroup)
        } else if (isFromChatInfo) {
            viewModel.goToMediaViewFromChatInfo(neMedia, neGroup)
        } else {
            viewModel.goToMediaView(neMedia, neGroup)
        }
    }

    /**
     * Runs its view changes on the main dispatcher through MainScope, so it can be called from
     * view-model callbacks. Each call creates a new scope that is not tied to the fragment's
     * lifecycle. The two other lists are hidden, and the empty text is set to a message for the
     * chosen type. An unknown type changes nothing.
     */
    private fun displayGalleryData(displayType: Int) {
        val binding = binding as FragmentGalleryBinding
        MainScope().launch {
            when (displayType) {
                IMAGE_TYPE -> {
                    binding.rcvVideoContent.visibility = View.GONE
                    binding.rcvFileContent.visibility = View.GONE

                    if (hasImage()) {
                        binding.rcvImageContent.visibility = View.VISIBLE
                        binding.tvEmpty.visibility = View.GONE
                        imageAdapter.display(imageList)
                    } else {
                        binding.rcvImageContent.visibility = View.GONE
                        binding.tvEmpty.text = StringUtils.getString(R.string.text_empty_photo)
                        binding.tvEmpty.visibility = View.VISIBLE
                    }
                }
                VIDEO_TYPE -> {
                    binding.rcvImageContent.visibility = View.GONE
                    binding.rcvFileContent.visibility = View.GONE

                    if (videoList.isNotEmpty()) {
                        binding.rcvVideoContent.visibility = View.VISIBLE
                        binding.tvEmpty.visibility = View.GONE
                        videoAdapter.display(videoList)
                    } else {
                        binding.rcvVideoContent.visibility = View.GONE
                        binding.tvEmpty.text = StringUtils.getString(R.string.text_empty_video)
                        binding.tvEmpty.visibility = View.VISIBLE
                    }
                }
                FILE_TYPE -> {
                    binding.rcvImageContent.visibility = View.GONE
                    binding.rcvVideoContent.visibility = View.GONE

                    if (fileList.isNotEmpty()) {
                        binding.rcvFileContent.visibility = View.VISIBLE
                        binding.tvEmpty.visibility = View.GONE
                        fileAdapter.display(fileList)
                    } else {
                        binding.rcvFileContent.visibility = View.GONE
                        binding.tvEmpty.text = StringUtils.getString(R.string.text_empty_file)
                        binding.tvEmpty.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Always requests offset 0. A group id that does not parse as a Long, such as a non-numeric
     * string, sends no request.
     */
    private fun getMedia(displayType: Int) {
        neGroup?.let {
            it.id?.toLongOrNull()?.let { groupId ->
                viewModel.getMediaForGroup(groupId, 0, displayType) { listData ->
                    Logger.d("Gallery: listData - ${listData.size}")
                    if (listData.isNotEmpty()) {
                        // The first item's groupId is turned into a string and must equal
                        // neGroup.id exactly; 17 matches "17" but not "017". The !hasData check
                        // keeps a late first page from clearing data already loaded or appended.
                        val id = listData.first().groupId.toString()
                        if (id == neGroup?.id && !hasData(displayType)) {
                            setDataList(displayType, listData.toMutableList(), isLoadMore = false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the list by type, and any type other than image or video writes into fileList. A first
     * page (isLoadMore false) clears the list before adding, and a load-more page appends. The
     * matching view is then redrawn, so this needs initViews to have run.
     */
    fun setDataList(displayType: Int, listData: MutableList<NeMedia>, isLoadMore: Boolean) {
        val neMediaList =
            when (displayType) {
                IMAGE_TYPE -> {
                    imageList
                }
                VIDEO_TYPE -> {
                    videoList
                }
                else -> {
                    fileList
                }
            }

        if (!isLoadMore) {
            neMediaList.clear()
        }

         neMediaList.addAll(listData)

        displayGalleryData(displayType)
    }

    /**
     * Only stores the group; no reload is started, and the adapters' secret-chat setting stays as
     * it was when initViews read it.
     */
    fun setGroup(neGroup: NeGroup) {
        Logger.d("Gallery: setGroup $neGroup")
        this.neGroup = neGroup
    }

    /**
     * Only stores the item; it is read the next time initViews runs.
     */
    fun setMedia(neMedia: NeMedia) {
        Logger.d("Gallery: setMedia $neMedia")
        this.neMedia = neMedia
    }
}
