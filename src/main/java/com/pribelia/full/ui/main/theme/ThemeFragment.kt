/*
 * Lets the user choose a main color and a light, dark or follow-system display mode, previewing
 * the choice live on two sample chat layouts. initViews builds the color adapter, restores the
 * stored display mode and wires the preview taps, the toolbar and the auto switch. The apply
 * functions share themeHelperImpl and binding.isDarkMode, and each writes displayMode. A picked
 * color tints the preview bubbles, the send icons, the switch track and the navigation bar.
 * onStart re-reads the system dark state while the switch is on, and onStop hands the final
 * displayMode to ThemeUtils.enableDisplayMode.
 */
package com.pribelia.full.ui.main.theme

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.getAsColor
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentThemeBinding
import com.pribelia.full.databinding.setImageColorTheme
import com.pribelia.full.ui.main.theme.adapter.ColorAdapter
import com.pribelia.full.utils.ThemeUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ThemeFragment : Hilt_ThemeFragment<FragmentThemeBinding, ThemeViewModel>(
    R.layout.fragment_theme,
    ThemeViewModel::class.java
) {

    private lateinit var colorAdapter: ColorAdapter

    override fun initViews() {
        // Each tap stores the tapped theme first; if its main color is null or getAsColor yields
        // null, nothing else is restyled.
        colorAdapter = ColorAdapter(
            itemClick = { neTheme, _, _ ->
                Logger.e("neTheme==$neTheme")
                themeHelperImpl.neTheme = neTheme
                neTheme.getMainColor()?.getAsColor()?.let { colorMain ->
                    applyColorForPreviewChat(colorMain)
                    // The toolbar is restyled only when the theme has a toolbar drawable, and it
                    // reads its values from themeHelperImpl, not from neTheme.
                    neTheme.getToolbarDrawable()?.let {
                        applyColorForToolbar()
                    }
                    setSwitchColor(colorMain)
                    activity?.let {
                        // In dark mode the navigation bar stays black whatever color was picked;
                        // otherwise it takes the picked color.
                        if (binding.isDarkMode == true) {
                            BarUtils.setNavBarColor(
                                it,
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_black
                                )
                            )
                        } else {
                            BarUtils.setNavBarColor(it, colorMain.getThemeColor())
                        }
                    }
                }
            },
            mainColorStorage = themeHelperImpl.mainColor,
            context = requireContext()
        )
        binding.recyclerViewColor.adapter = colorAdapter
        // 0 = light, 1 = dark, 2 = follow system
        when (themeHelperImpl.displayMode) {
            0 -> {
                applyLightMode()
            }

            1 -> {
                applyDarkMode()
            }

            2 -> {
                applyThemeFollowSystem()
                // The checked-change listener is only attached further down, so this line does not
                // run applyThemeFollowSystem a second time.
                binding.switchAutoColor.isChecked = true
            }
        }

        binding.layoutPreviewLight.clickDebounce {
            applyLightMode()
            // Unchecking fires the listener with false, which does nothing, so displayMode keeps
            // the 0 just written by applyLightMode.
            binding.switchAutoColor.isChecked = false
        }

        binding.layoutPreviewDark.clickDebounce {
            applyDarkMode()
            binding.switchAutoColor.isChecked = false
        }

        binding.toolbar.setOnLeftClickListener {
            viewModel.onBack()
        }
        binding.switchAutoColor.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                applyThemeFollowSystem()
            }
        }

        // On releases below Android 10 the whole follow-system row is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            binding.rlAutoChange.visibility = View.GONE
        }
        // Tints from the stored main color so the previews match it before any color is tapped.
        setSwitchColor(themeHelperImpl.mainColor)
        applyColorForPreviewChat(themeHelperImpl.mainColor)

    }

    override fun initData() {}

    private fun applyColorForPreviewChat(color: Int) {
        binding.txtDarkSenderMessage.backgroundTintList = ColorStateList.valueOf(color)
        binding.txtLightSenderMessage.backgroundTintList = ColorStateList.valueOf(color)
        binding.imgSendLight.setImageColorTheme(color)
        binding.imgSendDark.setImageColorTheme(color)
        // Only the preview of the current mode gets its border tinted with the theme color.
        if (binding.isDarkMode == true) {
            themeHelperImpl.setThemeColorForBorder(binding.layoutPreviewDark.background)
        } else {
            themeHelperImpl.setThemeColorForBorder(binding.layoutPreviewLight.background)
        }
    }

    private fun applyColorForToolbar() {
        binding.toolbar.setBackgroundTheme(
            themeHelperImpl.isDarkMode,
            themeHelperImpl.toolbarDrawableId
        )
    }

    private fun applyDarkMode() {
        Logger.d("Apply Dark mode")
        binding.isDarkMode = true
        // Replacing both backgrounds creates new drawables, so the border tint is applied
        // afterwards, on the new dark preview background.
        binding.layoutPreviewLight.setBackgroundResource(R.drawable.bg_theme_light_setting)
        binding.layoutPreviewDark.setBackgroundResource(R.drawable.theme_preview_dark_checked)
        themeHelperImpl.displayMode = 1
        themeHelperImpl.setThemeColorForBorder(binding.layoutPreviewDark.background)
        applyColorForToolbar()
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(requireContext(), R.color.color_black))
        }
    }

    private fun applyLightMode() {
        Logger.d("Apply Light mode")
        binding.isDarkMode = false
        binding.layoutPreviewDark.setBackgroundResource(R.drawable.bg_theme_dark_setting)
        binding.layoutPreviewLight.setBackgroundResource(R.drawable.theme_preview_light_checked)
        themeHelperImpl.displayMode = 0
        themeHelperImpl.setThemeColorForBorder(binding.layoutPreviewLight.background)
        applyColorForToolbar()
        activity?.let {
            BarUtils.setNavBarColor(it, themeHelperImpl.mainColor.getThemeColor())
        }
    }

    private fun applyThemeFollowSystem() {
        if (ThemeUtils.isDarkModeInSystem) {
            applyDarkMode()
        } else {
            applyLightMode()
        }
        // Must come last, because applyDarkMode and applyLightMode each overwrite displayMode with
        // 1 or 0.
        themeHelperImpl.displayMode = 2
    }

    private fun setSwitchColor(color: Int) {
        // A ColorStateList uses the first state spec that matches, and the empty spec matches any
        // state, so the unchecked spec has to come first. Example: an unchecked switch gets a gray
        // track and a checked one gets color.
        binding.switchAutoColor.thumbDrawable.setTintList(
            ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked), intArrayOf()
                ), intArrayOf(Color.WHITE, Color.WHITE)
            )
        )
        binding.switchAutoColor.trackDrawable.setTintList(
            ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked), intArrayOf()
                ), intArrayOf(Color.GRAY, color)
            )
        )
    }

    override fun setupTheme() {
    }

    override fun onStart() {
        super.onStart()
        // Re-reading the system theme on each start lets the screen follow a change made in system
        // settings while it was in the background.
        if (binding.switchAutoColor.isChecked) {
            ThemeUtils.isDarkModeInSystem = ThemeUtils.isOsDarkTheme(requireContext())
            applyThemeFollowSystem()
        }
    }

    override fun syncEvent() {}
    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so the last mode chosen here, 0, 1 or 2, is passed on when the user
        // leaves the screen.
        ThemeUtils.enableDisplayMode(themeHelperImpl.displayMode)
    }

}
