/*
 * Supplies the pages of a sticker picker pager, one page per sticker category, and treats the
 * first category as the recently used list. setPageData stores the categories and fills views with
 * empty FrameLayout placeholders. initView later swaps a placeholder for an inflated grid page.
 * getItemPosition returns POSITION_NONE for views no longer in the list, so after
 * notifyDataSetChanged the pager drops stale pages. Tapping a sticker on any page moves it to the
 * front of the first category with a fresh sent time before stickerClickListener is told.
 * setPageData must run before initView, since initView reads both lists by index.
 */
package com.pribelia.full.ui.main.chat.adapter.sticker

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.get
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.NeSticker
import com.pribelia.lite.entity.ui.SubNeCategory

class DCategoryStickerAdapter constructor(private val context: Context) : PagerAdapter() {

    /**
     * Holds one view per category, at the same index as subNeCategories; a built page's string tag
     * records the position it was built for.
     */
    private val views: MutableList<View> = mutableListOf()
    private val subNeCategories: MutableList<SubNeCategory> = mutableListOf()
    private val spanCount = 4

    /**
     * Reassigned on every page build, so it refers to the adapter of the page built last.
     */
    private lateinit var stickerAdapter: StickerAdapter

    var stickerClickListener: StickerClickListener? = null

    fun initView(position: Int) {
        // Builds a page only when position is in range and the page is not yet built for it, while
        // page 0 is rebuilt on every call. For example, the first initView(2) finds a placeholder
        // whose tag is not "2" and inflates it; a second initView(2) finds tag "2" and skips.
        if (position in 0 until views.size && (views[position].tag != position.toString() || position == 0)) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.pager_category_sticker, null)
            val rvSticker = view.findViewById<RecyclerView>(R.id.rcv_sticker)
            val tvStickerName = view.findViewById<AppCompatTextView>(R.id.tvStickerName)
            val layoutSearch = view.findViewById<View>(R.id.layoutSearch)
            rvSticker.layoutManager = GridLayoutManager(context, spanCount)
            stickerAdapter = StickerAdapter(context, spanCount, { sticker ->
                val sentTimeCurrent = System.currentTimeMillis()

                // Move the clicked sticker to the front of the recent category
                subNeCategories[0].neCategory.stickers?.apply {
                    // Removing first keeps a single copy: recents [A, B, C] with B tapped become
                    // [B, A, C].
                    if (this.contains(sticker))
                        this.remove(sticker)

                    sticker.sentTime = sentTimeCurrent

                    this.add(0, sticker)


                    // The first page's grid is redrawn only when that view carries tag "1" and its
                    // first child is a RecyclerView backed by a StickerAdapter.
                    if (views[0].tag == "1") {
                        ((views[0] as? FrameLayout)?.get(0) as? RecyclerView)?.adapter?.let {
                            if (it is StickerAdapter) {
                                it.display(this)
                            }
                        }
                    }
                }

                stickerClickListener?.onClick(sticker, sentTimeCurrent)
            }) { _, _, _ ->

            }

            // A category whose sticker list is null shows an empty grid.
            stickerAdapter.display(
                subNeCategories[position].neCategory.stickers ?: emptyList()
            )
            rvSticker.adapter = stickerAdapter

            if (position == 0) {
                tvStickerName.text = StringUtils.getString(R.string.text_stickers_recently)
                layoutSearch.visibility = View.GONE
            } else {
                tvStickerName.text = subNeCategories[position].neCategory.name
                layoutSearch.visibility = View.GONE
            }

            view.tag = position.toString()
            this.views[position] = view
        }
        // Runs even when no page was built, so the pager re-checks its pages on every call.
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(views[position])
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun getItemPosition(`object`: Any): Int {
        val index: Int = views.indexOf(`object`)
        return if (index == -1) POSITION_NONE else index
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    fun setOnStickerClick(stickerClickListener: StickerClickListener) {
        this.stickerClickListener = stickerClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPageData(subNeCategories: MutableList<SubNeCategory>) {
        // Copies the entries, so later adding to or removing from the caller's list does not reach
        // this adapter, though the category objects themselves are shared.
        this.subNeCategories.clear()
        this.subNeCategories.addAll(subNeCategories)

        this.views.clear()
        for (i in 0 until subNeCategories.size) {
            this.views.add(FrameLayout(context))
        }

        notifyDataSetChanged()
    }

    interface StickerClickListener {
        /**
         * Only the two-argument overload with the sent time is called from this adapter.
         */
        fun onClick(neSticker: NeSticker)
        fun onClick(neSticker: NeSticker, time: Long)
    }

}
