/*
 * Shows the sticker store list, filters it by name as the user types, and downloads a chosen
 * sticker. initData loads the full list into a cached field and shows it, and every search filters
 * that cache rather than fetching again. A download click shows a progress layout and calls the
 * view model. Both callbacks hide the layout and show a snackbar, and success also marks the
 * sticker as downloaded in the adapter.
 */
package com.pribelia.full.ui.main.stickers

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentStickersDownloadBinding
import com.pribelia.full.ui.main.stickers.adapter.DownloadStickersMarketAdapter
import com.pribelia.lite.entity.database.sticker.StickerEntity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StickersDownloadFragment :
    Hilt_StickersDownloadFragment<FragmentStickersDownloadBinding, StickersMarketViewModel>(
        R.layout.fragment_stickers_download,
        StickersMarketViewModel::class.java
    ) {
    /**
     * Assigned only in initViews, so any text change or data callback that reaches it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var downloadStickersMarketAdapter: DownloadStickersMarketAdapter

    override fun setViewModel(): Int = BR.viewModel

    /**
     * The unfiltered list. Filtering always starts from it, so widening a query after narrowing it
     * brings back hidden stickers.
     */
    private var currentListStickersDownload: List<StickerEntity> = ArrayList()

    override fun syncEvent() {
        binding.layoutSearch.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // A query of only spaces counts as empty and restores the full list. A non-blank
                // query is passed untrimmed, so "cat " only matches names that contain "cat " with
                // the trailing space.
                if (p0 != null && p0.trim().isNotEmpty()) {
                    filterStickers(p0.toString())
                } else {
                    downloadStickersMarketAdapter.display(currentListStickersDownload)
                }
            }
        })

        // Clearing the text fires afterTextChanged with an empty Editable, which restores the full
        // list.
        binding.layoutSearch.icClear.clickDebounce { binding.layoutSearch.editSearch.setText("") }
    }

    private fun filterStickers(key: String) {
        val filter = currentListStickersDownload.filter {
            // This is a case-insensitive substring match: key "Cat" matches "Happy cats". A
            // sticker with a null name never matches.
            it.name?.lowercase()?.contains(key.lowercase()) ?: false
        }
        downloadStickersMarketAdapter.display(filter)
    }

    override fun initViews() {
        // The position from the click is passed on to updateListDownloadedId on success, so the
        // adapter can refresh that row.
        downloadStickersMarketAdapter = DownloadStickersMarketAdapter(
            itemClick = { _, _, _ ->
                Logger.d("Goto Sticker detail")
            },
            downloadClicked = { sticker, position ->
                binding.llDownloading.isVisible = true
                viewModel.downloadSelectedStickerFromMarket(
                    sticker,
                    callbackSuccess = {
                        binding.llDownloading.isVisible = false
                        val text = String.format(
                            StringUtils.getString(R.string.text_download_sticker_success),
                            sticker.name
                        )
                        showSnackBar(text)
                        downloadStickersMarketAdapter.updateListDownloadedId(
                            sticker.id,
                            preferencesHelperImpl.currentUserStickers,
                            position
                        )
                    }, callbackError = {
                        binding.llDownloading.isVisible = false
                        val text = String.format(
                            StringUtils.getString(R.string.text_download_sticker_fail),
                            sticker.name
                        )
                        showSnackBar(text)
                    }
                )
            },
            themeHelperImpl = themeHelperImpl,
            listDownloadedStickersId = preferencesHelperImpl.currentUserStickers
        )
        binding.rcvStickersDownload.adapter = downloadStickersMarketAdapter
        binding.rcvStickersDownload.setHasFixedSize(true)

        binding.rcvStickersDownload.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    }

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(binding.rcvStickersDownload)
    }

    /**
     * Each load replaces the cache, so later searches filter the new list.
     */
    override fun initData() {
        viewModel.getAllStickersForStore {
            currentListStickersDownload = it
            downloadStickersMarketAdapter.display(it)
        }
    }
}
