/*
 * Shows a swipeable image gallery, one page per NeMedia, with tap and long-press callbacks
 * supplied by the caller. instantiateItem chooses the image source in this order: a local link as
 * it is; for a secret chat, a file already saved under the secret folder; otherwise a URL built
 * from mediaUid. setData rewrites the caller's list in place, and POSITION_NONE makes the pager
 * rebuild all pages.
 */
package com.pribelia.full.ui.main.group.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemViewPhotoPagerBinding
import com.pribelia.lite.entity.ui.media.NeMedia
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.getFileUrl

class ViewPhotoPagerAdapter(
    private val context: Context,
    imageUrls: MutableList<NeMedia>,
    private val isSecretChat: Boolean = false,
    private val click: (NeMedia) -> Unit,
    private val longClick: (NeMedia) -> Unit,
) : PagerAdapter() {

    /**
     * This is the same list object the caller passed, not a copy, so setData's clear and refill
     * change the caller's list.
     */
    private val imageUrls = imageUrls
    override fun getCount(): Int {
        return imageUrls.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = DataBindingUtil.inflate<ItemViewPhotoPagerBinding>(
            inflater,
            R.layout.item_view_photo_pager,
            null,
            false
        )
        // Both callbacks read imageUrls[position] when the press happens, not when the page is
        // bound, so they use whatever the list holds at that index at that moment.
        binding.ivViewPhotoPager.clickDebounce {
            click(imageUrls[position])
        }
        binding.ivViewPhotoPager.setOnLongClickListener {
            longClick(imageUrls[position])
            // Returning true consumes the long press, so the click handler does not also run on
            // release.
            return@setOnLongClickListener true
        }
        val mediaUrl = if (imageUrls[position].mediaUid.isLocalLink()) {
            imageUrls[position].mediaUid
        } else if (isSecretChat) {
            // Two saved file names are tried in order, first mediaUid and then index. For example,
            // messId 42, mediaUid abc and index 3 give secret/42/abc, then secret/42/3, and if
            // neither exists, the URL from getFileUrl.
            val exitPath =
                FileUtils.getSecretFolderPath() + "/" + imageUrls[position].messId + "/" + imageUrls[position].mediaUid
            val otherPath =
                FileUtils.getSecretFolderPath() + "/" + imageUrls[position].messId + "/" + imageUrls[position].index
            if (com.blankj.utilcode.util.FileUtils.isFileExists(exitPath)) {
                exitPath
            } else if (com.blankj.utilcode.util.FileUtils.isFileExists(otherPath)) {
                otherPath
            } else {
                imageUrls[position].mediaUid.getFileUrl()
            }
        } else {
            imageUrls[position].mediaUid.getFileUrl()
        }
        binding.ivViewPhotoPager.loadImage(
            mediaUrl
        )
        // The root view's tag records the page index it was built for.
        binding.root.tag = position
        container.addView(binding.root)
        return binding.root
    }

    fun setData(images: List<NeMedia>) {
        this.imageUrls.clear()
        this.imageUrls.addAll(images)
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        // Because every page is reported as gone, all pages are destroyed and re-created after
        // setData's notifyDataSetChanged.
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // This removes the root view that instantiateItem returned for this page.
        container.removeView(obj as View?)
    }
}
