/*
 * Shows a bottom-sheet style dialog for choosing between English and Vietnamese, and highlights
 * whichever language the view model reports as current. On setup it asks LanguageViewModel for the
 * stored language. It then collects the answer from the view model's language event bus while the
 * view is at least STARTED, and recolors the two options. Tapping an option posts the chosen value
 * to the app-wide EventBus and closes the dialog, while cancel only closes it.
 */
package com.pribelia.full.ui.main.profile

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.type.Language
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.ui.main.EventBus
import com.pribelia.full.databinding.ViewLanguageDialogBottomBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LanguageDialogBottomFragment :
    Hilt_LanguageDialogBottomFragment<ViewLanguageDialogBottomBinding, LanguageViewModel>(
        R.layout.view_language_dialog_bottom,
        LanguageViewModel::class.java
    ) {

    override fun setViewModel(): Int = BR.viewModel

    override fun getTheme(): Int = com.pribelia.base.chat.R.style.dialogStyle


    override fun initViews() {
        // The lookup runs asynchronously, so its result is seen only through the
        // viewModel.language collection set up below.
        viewModel.getCurrentLanguage()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // the colors are changed only while the view is at least STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Highlight the current language and reset the other option's color
                    viewModel.language.events.collect {
                        // A value that matches neither language leaves both colors as they are.
                        if (it == Language.ENGLISH.value) {
                            themeHelperImpl.setThemeColorForViews(binding.tvEnglish)
                            binding.tvVietnamese.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(), R.color.color_text
                                )
                            )
                        } else if (it == Language.VIETNAMESE.value) {
                            themeHelperImpl.setThemeColorForViews(binding.tvVietnamese)
                            binding.tvEnglish.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(), R.color.color_text
                                )
                            )

                        }
                    }
                }
            }
        }

        binding.tvCancel.clickDebounce {
            dismiss()
        }

        binding.tvEnglish.clickDebounce {
            // The dialog is dismissed after posting even when the same language is picked again,
            // and applying the change is left to whatever listens on changeLanguageEvent.
            EventBus.changeLanguageEvent.postEventOnlyWhenDifferent(Language.ENGLISH.value)
            dismiss()
        }

        binding.tvVietnamese.clickDebounce {
            EventBus.changeLanguageEvent.postEventOnlyWhenDifferent(Language.VIETNAMESE.value)
            dismiss()
        }
    }

    override fun initData() {
    }

    override fun setLayoutHeight() = 1

    override fun setupTheme() {
    }
}
