/*
 * Shows a swipeable list of media attachments as file pages, one data-bound view per entry in
 * fileUrls. Each page sends its long press and its action, done and preview taps to the shared
 * ActionFileListener, and tags its root with its index. setData replaces the list's contents in
 * place, and POSITION_NONE then makes the pager rebuild every page.
 */
package com.pribelia.full.ui.main.group.adapter

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemViewFilePagerBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.ActionFileListener
import com.pribelia.lite.entity.ui.media.NeMedia

@Suppress("DEPRECATION")
class ViewFilePagerAdapter(
    private val context: Context,
    private val fileUrls: MutableList<NeMedia>,
    private val isSecretChat: Boolean = false,
    private val listener: ActionFileListener,
    private val themeHelperImpl: ThemeHelperImpl
) : PagerAdapter() {

    override fun getCount(): Int {
        return fileUrls.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * The view is inflated without a parent so that this adapter can add it to the container
     * itself. The returned root is the key object that isViewFromObject compares by equality and
     * destroyItem removes.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = DataBindingUtil.inflate<ItemViewFilePagerBinding>(
            inflater,
            R.layout.item_view_file_pager,
            null,
            false
        )
        val item = fileUrls[position]
        binding.apply {
            this.item = item
            val text = StringUtils.getString(R.string.text_preview)
            val spannableString = SpannableString(text)
            // The whole label is underlined from 0 to its length, so a 7-character string gets one
            // span over characters 0 to 7.
            spannableString.setSpan(UnderlineSpan(), 0, text.length, 0)
            tvPreview.text = spannableString
            root.setOnLongClickListener {
                listener.longClick(item)
                // Returning false does not consume the long press.
                return@setOnLongClickListener false
            }
            btnAction.clickDebounce {
                listener.showActionClick(item)
            }
            btnDone.clickDebounce {
                listener.closeClick()
            }
            tvPreview.clickDebounce {
                listener.openClick(item)
            }
            themeHelperImpl.setThemeColorForViews(tvFileName, tvPreview)
            root.tag = position
        }

        container.addView(binding.root)
        return binding.root
    }

    /**
     * This clears and refills the list object passed to the constructor, so the caller's list
     * changes too. notifyDataSetChanged then asks getItemPosition about each live page.
     */
    fun setData(files: List<NeMedia>) {
        fileUrls.clear()
        fileUrls.addAll(files)
        notifyDataSetChanged()
    }

    /**
     * Because every page is reported as gone, the pager destroys and re-creates all pages after
     * notifyDataSetChanged, so each page binds the item now at its index.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }
}
