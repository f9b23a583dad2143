/*
 * Shows the user's current sticker categories in a list where non-default ones can be deleted and
 * any can be dragged to a new order. The list is loaded through viewModel.getAllCurrentSticker,
 * both from initData and on every onResume, and handed to the adapter's display. Deleting asks the
 * view model to remove the category, then filters the adapter's list locally. Dragging swaps
 * entries in the adapter's data while the finger moves. On release, it loads the stored
 * categories, writes each one's list index into localPosition, and passes them back to the view
 * model.
 */
package com.pribelia.full.ui.main.stickers

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentStickersMarketBinding
import com.pribelia.full.ui.main.stickers.adapter.CurrentStickersAdapter
import com.pribelia.lite.entity.database.sticker.DbEmotionEntity
import com.pribelia.lite.entity.ui.SubNeCategory
import com.pribelia.lite.util.CallbackResult

import dagger.hilt.android.AndroidEntryPoint

import java.util.Collections

@AndroidEntryPoint
class StickersMarketFragment : Hilt_StickersMarketFragment<FragmentStickersMarketBinding, StickersMarketViewModel>(R.layout.fragment_stickers_market,StickersMarketViewModel::class.java) {
    override fun setViewModel() = BR.viewModel
    /**
     * Assigned only in initViews. initStickersData and the touch callback read it, so they depend
     * on initViews having run first.
     */
    lateinit var currentStickersAdapter: CurrentStickersAdapter

    override fun syncEvent() {
    }

    override fun initViews() {
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        currentStickersAdapter =
            CurrentStickersAdapter({ subNeCategory, _, _ ->
            }, { item, _ ->
                Logger.d("2513 - itemId = ${item.neCategory.serverId}")
                // Default categories are never removed. Tapping delete on one only writes a log
                // line.
                if (!item.neCategory.isDefault) {
                    item.neCategory.serverId?.let {
                        viewModel.removeStickerOfCurrent(it.toInt())
                        // Drops every entry whose serverId matches, not just the tapped position.
                        val items = currentStickersAdapter.all.filterNot { (it as SubNeCategory).neCategory.serverId ==  item.neCategory.serverId}
                        currentStickersAdapter.display(items)
                    }?:run{
                        showSnackBar(StringUtils.getString(R.string.str_sticker_deleted_fail))
                    }
                } else {
                    Logger.d(StringUtils.getString(R.string.str_sticker_delete_default))
                }
            }, themeHelperImpl, preferencesHelperImpl)
        binding.rcvMyStickersList.adapter = currentStickersAdapter
        binding.rcvMyStickersList.setHasFixedSize(true)
        binding.rcvMyStickersList.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        // Enables the up/down drag defined by itemTouchHelperCallback on this list.
        itemTouchHelper.attachToRecyclerView(binding.rcvMyStickersList)
    }

    private fun initStickersData() {
        viewModel.getAllCurrentSticker { listCurrentCategory ->
            Logger.e("2513 - getAllCurrentSticker = ${listCurrentCategory.size}")
            currentStickersAdapter.display(listCurrentCategory)
        }
    }

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(binding.rcvMyStickersList)
    }


    override fun initData() {
        initStickersData()
    }


    override fun onResume() {
        super.onResume()
        // Reloads on each resume so the list reflects categories changed while the fragment was
        // not visible.
        initStickersData()
    }


    private val itemTouchHelperCallback: ItemTouchHelper.Callback =
        object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Drag up and down only, no swipe
                return makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                    0
                )
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val adapter = currentStickersAdapter
                val fromPosition = viewHolder.layoutPosition
                val toPosition = target.layoutPosition
                // Moving down shifts the item one step at a time. For example, moving from 1 to 3
                // swaps (1,2) and then (2,3), so the former items 2 and 3 end up at 1 and 2.
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(adapter.data, i, i + 1)
                    }
                } else {
                    // Moving up mirrors this. From 3 to 1, it swaps (3,2) and then (2,1).
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(adapter.data, i, i - 1)
                    }
                }
                // Sent after the data swap so the animated move matches the new list order.
                adapter.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
            }

            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                // clearView runs once when the drag is released, so the new order is saved once
                // per gesture instead of on every step.
                super.clearView(recyclerView, viewHolder)
                viewModel.getStickerCategory(object : CallbackResult<List<DbEmotionEntity>> {
                    override fun callBackSuccess(result: List<DbEmotionEntity>) {
                        val dataDb = result
                        // Rows are matched by id. Stored rows with no entry in the adapter keep
                        // their old localPosition.
                        currentStickersAdapter.data.forEachIndexed { index, subNeCategory ->
                            dataDb.find { it.id == subNeCategory.neCategory.id }
                                ?.let {
                                    it.localPosition = index
                                }
                        }
                        viewModel.refreshDbStickerCategory(dataDb)
                    }

                    // Errors are ignored. The new order then exists only in the adapter until the
                    // next reload.
                    override fun callBackError(msg: String?) {

                    }

                })
            }

            // Swipe flags are 0 in getMovementFlags, so no swipe is ever reported here.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {}
        }
}
