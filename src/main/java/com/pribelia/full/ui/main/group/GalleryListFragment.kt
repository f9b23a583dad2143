/*
 * Hosts a GalleryFragment in flGallery, set up with a group and a starting media item taken from
 * the navigation arguments. The toolbar's left button leads back to chat info for that group.
 * initViews reads the arguments and creates the child fragment, and initData wires up the button.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.fragment.navArgs

import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.FragmentGalleryListBinding
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.media.NeMedia

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GalleryListFragment : Hilt_GalleryListFragment<FragmentGalleryListBinding, GroupViewModel>(
    R.layout.fragment_gallery_list, GroupViewModel::class.java
) {

    /**
     * Both values come from ViewMediaFragmentArgs and are copied into nullable fields, so either
     * one may be absent later.
     */
    private val args: ViewMediaFragmentArgs by navArgs()
    private var galleryFragment: GalleryFragment? = null
    private var neGroup: NeGroup? = null
    private var neMedia: NeMedia? = null

    override fun initViews() {
        neMedia = args.neMedia
        neGroup = args.neGroup
        Logger.d("GalleryListFragment display media: $neMedia")
        Logger.d("GalleryListFragment group: $neGroup")
        // The null check means the child is created and committed only once per instance, even if
        // initViews runs again.
        if (galleryFragment == null) {
            galleryFragment = GalleryFragment()
            neGroup?.let {
                galleryFragment?.setGroup(it)
            }
            neMedia?.let {
                galleryFragment?.setMedia(it)
            }
            // The child is told to use its non-single view and is not marked as opened from chat
            // info.
            galleryFragment?.setIsViewSingle(false)
            galleryFragment?.setIsFromChatInfo(false)
            childFragmentManager.beginTransaction().apply {
                replace(R.id.flGallery, galleryFragment!!)
                commit()
            }
        }
    }

    override fun initData() {
        binding.toolbarGallery.setOnLeftClickListener {
            // With no group, the left button does nothing.
            neGroup?.let {
                viewModel.goToChatInfoFromGalleryList(it)
            }
        }
    }

    /**
     * Returns the binding variable id under which the view model is bound to the layout.
     */
    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun setLayoutHeight(): Int {
        return 4
    }

    override fun setupTheme() {
        themeHelperImpl.apply {
            setThemeColorForViews(
                binding.toolbarGallery.buttonLeft,
            )
        }
    }
}
