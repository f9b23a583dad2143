/*
 * Shows a sticker store screen where tapping a tab label swaps one child fragment into the
 * flStickers container and highlights that label. initViews creates both child fragments once and
 * shows the "all" tab. syncEvent wires click handlers that reuse those same instances, so the
 * lateinit fields must be set by initViews before any click. The trending label is hidden and its
 * handler is empty. The toolbar's right button hands off to the view model's onBack.
 */
package com.pribelia.full.ui.main.stickers

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentStickersStoreBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StickersStoreFragment :
    Hilt_StickersStoreFragment<FragmentStickersStoreBinding, StickersMarketViewModel>(
        R.layout.fragment_stickers_store,
        StickersMarketViewModel::class.java
    ) {
    private lateinit var frmAllStickers: StickersDownloadFragment
    private lateinit var frmMyStickers: StickersMarketFragment

    /**
     * Gives a tab its unselected look: theme main colour for the text on a transparent background.
     */
    private fun resetNormalColor(view: AppCompatTextView) {
        view.setTextColor(themeHelperImpl.getMainColor())
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
    }

    /**
     * Gives a tab its selected look: white text on the send-button drawable, which the theme
     * helper tints before it becomes the background.
     */
    private fun setSelectedColor(view: AppCompatTextView) {
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
        val bgLeft = ContextCompat.getDrawable(requireContext(), R.drawable.bg_btn_send_enable)
        themeHelperImpl.setThemeColorForDrawable(bgLeft)
        view.background = bgLeft
    }

    /**
     * Uses replace rather than add, so flStickers holds only one child at a time. Each branch
     * highlights one label and resets the other two, so exactly one tab looks selected after each
     * call.
     */
    private fun showFragment(fragment: Fragment, type: StickerTab) {
        childFragmentManager.beginTransaction().replace(R.id.flStickers, fragment).commit()

        when (type) {
            StickerTab.TRENDING -> {
                setSelectedColor(binding.tvTrendingStickers)
                resetNormalColor(binding.tvAllStickers)
                resetNormalColor(binding.tvMyStickers)
            }

            StickerTab.ALL -> {
                setSelectedColor(binding.tvAllStickers)
                resetNormalColor(binding.tvTrendingStickers)
                resetNormalColor(binding.tvMyStickers)
            }

            StickerTab.MINE -> {
                setSelectedColor(binding.tvMyStickers)
                resetNormalColor(binding.tvAllStickers)
                resetNormalColor(binding.tvTrendingStickers)
            }
        }
    }

    override fun setViewModel() = BR.viewModel

    override fun initData() {

    }

    override fun initViews() {
        // Both instances are built once and kept, so switching tabs reattaches the same fragments
        // instead of creating new ones.
        frmMyStickers = StickersMarketFragment()
        frmAllStickers = StickersDownloadFragment()
        showFragment(frmAllStickers, StickerTab.ALL)

        binding.tvTrendingStickers.visibility = View.GONE
    }

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(binding.toolbarSticker.buttonLeft, binding.toolbarSticker.textRight)
        binding.toolbarSticker.setColorTextTitle(ContextCompat.getColor(requireContext(), R.color.color_black))
        binding.toolbarSticker.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_white))
    }

    override fun syncEvent() {
        // This handler does nothing and the label is hidden in initViews, so no click here can
        // reach the TRENDING branch of showFragment.
        binding.tvTrendingStickers.clickDebounce { }
        binding.tvAllStickers.clickDebounce { showFragment(frmAllStickers, StickerTab.ALL) }
        binding.tvMyStickers.clickDebounce { showFragment(frmMyStickers, StickerTab.MINE) }
        binding.toolbarSticker.setOnRightClickListener { viewModel.onBack() }
    }

    enum class  StickerTab {
        TRENDING, ALL, MINE
    }
}
