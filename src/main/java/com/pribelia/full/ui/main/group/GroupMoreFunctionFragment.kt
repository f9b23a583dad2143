/*
 * Shows a popup of actions for one group received through navigation arguments: toggle
 * notifications, toggle pin, mark as read, or close. The group is read from the arguments in
 * onCreate, and initData then binds its mute and pin flags to the layout. Each action hands the
 * group to a view model with a callback. Both success and error dismiss the popup, and errors also
 * show a snackbar. A successful mark-as-read also triggers a server sync of the group list through
 * the activity-scoped view model.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.PopupGroupMoreBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GroupMoreFunctionFragment : Hilt_GroupMoreFunctionFragment<PopupGroupMoreBinding, GroupViewModel>(
    R.layout.popup_group_more, GroupViewModel::class.java
) {
    /**
     * Scoped to the host activity, so the group sync and notification actions go through the view
     * model the host activity shares, not the fragment's own GroupViewModel.
     */
    private val mainSdkViewModel: MainSdkViewModel by activityViewModels()
    private val args: GroupMoreFunctionFragmentArgs by navArgs()
    /**
     * Set from the navigation arguments in onCreate; it stays null if the caller passed a null
     * group.
     */
    private var neGroup: NeGroup? = null

    override fun setLayoutHeight(): Int {
        return 5
    }

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading args runs fromBundle, which throws if the "neGroup" key was never supplied.
        neGroup = args.neGroup
    }

    override fun setupTheme() {

        with(binding) {

            themeHelperImpl.setThemeColorForViews(binding.ivMarkAsRead, binding.ivNoti, binding.ivPin)

        }

    }

    override fun initViews() {

        with(binding) {

            actionNoti.clickDebounce {
                onActionNotiClick()
            }

            actionPin.clickDebounce {
                onActionPinClick()
            }

            actionRead.clickDebounce {

                // Without a group the popup simply closes and the view model is never called.
                this@GroupMoreFunctionFragment.neGroup?.let {

                    this@GroupMoreFunctionFragment.viewModel.markAsRead(
                        it,
                        object : CallbackResult<Any?> {
                            override fun callBackError(error: String?) {
                                showSnackBar(error)
                                dismiss()
                            }

                            override fun callBackSuccess(result: Any?) {
                                result as Boolean

                                // Refreshes the group list from the server so it reflects the read
                                // state.
                                mainSdkViewModel.syncGroup(SyncType.LIST_SYNC_SERVER)
                                dismiss()

                            }

                        })

                } ?: run {
                    dismiss()
                }

            }

            icClose.clickDebounce {
                dismiss()
            }
        }

    }

    override fun initData() {
        // The flags drive how each toggle is shown; with no group the bindings are left unset.
        neGroup?.let {

            binding.isMute = it.isMute
            binding.isPin = it.isPin
        }
    }

    /**
     * A null group makes this a no-op and the popup stays open, unlike the mark-as-read action,
     * which dismisses.
     */
    private fun onActionNotiClick() {
        this@GroupMoreFunctionFragment.neGroup?.let {
            mainSdkViewModel.groupActionNotification(it, object : CallbackResult<NeGroup?> {
                override fun callBackError(error: String?) {
                    dismiss()
                    // Uses the generic failure text when isNull reports the message missing,
                    // otherwise shows the message as given.
                    if (error.isNull()) {
                        showSnackBar(R.string.common_failure)
                    } else showSnackBar(error)
                }

                override fun callBackSuccess(result: NeGroup?) {
                    result as NeGroup
                    dismiss()
                }
            })
        }
    }

    private fun onActionPinClick() {
        this@GroupMoreFunctionFragment.neGroup?.let {
            // Pin goes through the fragment's GroupViewModel, while notifications go through the
            // activity-scoped MainSdkViewModel.
            viewModel.groupActionPin(
                it,
                object : CallbackResult<Any?> {
                    override fun callBackError(error: String?) {
                        dismiss()
                        if (error.isNull()) {
                            showSnackBar(R.string.common_failure)
                        } else showSnackBar(error)
                    }

                    override fun callBackSuccess(result: Any?) {
                        result as Boolean
                        dismiss()
                    }
                })
        }
    }

}
