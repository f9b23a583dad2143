/*
 * Shows a dialog that lists the contacts from the view model's contactHasConversation events and
 * lets the user tick entries into a local selection. initViews creates the lateinit adapter, which
 * the collector started in initData then fills, so initViews has to run first. Each toggle from
 * the adapter adds the user to addedBlockList or removes it, then calls checkList. Each new
 * contact list also calls checkList, after storing its size. checkList redraws the count label and
 * the Done button. Cancel dismisses the dialog.
 */
package com.pribelia.full.ui.main.profile

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.BlockUserDialogBinding
import com.pribelia.full.ui.main.group.adapter.CreateGroupAdapter
import com.pribelia.lite.entity.ui.user.NeUser
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BlockUserDialog : Hilt_BlockUserDialog<ProfileViewModel, BlockUserDialogBinding>(
    R.layout.block_user_dialog,
    ProfileViewModel::class.java
) {

    /**
     * Size of the latest contact list, passed as the second count argument; 0 until the first
     * event arrives.
     */
    private var totalList: Int = 0

    /**
     * Ticked users in tick order; the list is kept when a new contact list arrives.
     */
    private val addedBlockList = mutableListOf<NeUser>()

    private lateinit var contactAdapter: CreateGroupAdapter

    override fun setLayoutHeight(): Int {
        return 4
    }

    override fun setupTheme() {
        binding.apply {
            themeHelperImpl.setThemeColorForViews(binding.tvDone)
        }
    }

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun initData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it is started
            // again.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                launch {
                    viewModel.contactHasConversation.events.collect {
                        // The adapter gets the fragment's lifecycleScope rather than the view's
                        // scope.
                        contactAdapter.setData(it, lifecycleScope)
                        totalList = it.size
                        // Recomputes the labels so the total matches the new list while the
                        // current selection count stays the same.
                        checkList(addedBlockList)
                    }
                }
            }
        }

        binding.tvCancel.clickDebounce {
            dismiss()
        }

        binding.tvDone.clickDebounce {
        }
    }

    private fun checkList(listSelected: List<NeUser>) {
        binding.tvCount.text = String.format(
            requireContext().resources.getString(R.string.str_block_user_count),
            listSelected.size, totalList
        )
        // Done is hidden while nothing is ticked. For example, 2 ticked out of 10 formats the
        // count label with (2, 10) and the button with 2.
        binding.tvDone.isVisible = listSelected.isNotEmpty()
        binding.tvDone.text = String.format(
            requireContext().resources.getString(R.string.str_block_user_btn),
            listSelected.size
        )
    }

    override fun initViews() {
        // The first callback ignores its arguments; only the check callback, with item and
        // isCheck, changes the selection.
        contactAdapter = CreateGroupAdapter(
            { _, _, _ -> },
            { item, _, isCheck ->
                if (isCheck) {
                    addedBlockList.add(item)
                } else {
                    // Removes the first entry equal to the unticked item.
                    addedBlockList.remove(item)
                }
                checkList(addedBlockList)
            },
            themeHelperImpl = themeHelperImpl
        )
        binding.recyclerView.adapter = contactAdapter
    }
}
