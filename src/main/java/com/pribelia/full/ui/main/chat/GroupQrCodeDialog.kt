/*
 * Shows a group's invite link as a QR code in a bottom dialog, lets the group owner replace the
 * link, and shares the drawn code as an image. initViews takes the link and group from the
 * navigation arguments, asks ChatViewModel to turn the link into a bitmap, and wires the reset,
 * share and close buttons. On reset, MainSdkViewModel supplies a new deep link, and
 * showDialogQrCodeSuccess renders it only after the user confirms. A new link is passed straight
 * to that method, so the groupLink field keeps the link from the arguments.
 */
package com.pribelia.full.ui.main.chat

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.IntentUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.ViewQrcodePopupBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult
import com.pribelia.lite.util.FileUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GroupQrCodeDialog : Hilt_GroupQrCodeDialog<ViewQrcodePopupBinding, ChatViewModel>(R.layout.view_qrcode_popup, ChatViewModel::class.java) {

    private val args: GroupQrCodeDialogArgs by navArgs()
    private val mainSdkViewModel: MainSdkViewModel by activityViewModels()
    private var groupLink: String? = null
    var neGroup: NeGroup? = null

    /**
     * The old code stays in ivQrcode until OK is tapped in the success message. A null link is
     * encoded as an empty string.
     */
    private fun showDialogQrCodeSuccess(groupLink: String?) {
        DialogUtil.showMessage(
            requireContext(),
            R.string.qr_code_change_successfully,
            okRes = R.string.qr_code_not_join_group_text_button,
            onOkClick = {
                viewModel.generateQrCode(
                    text = groupLink.orEmpty(),
                    callbackResult = object : CallbackResult<Bitmap> {
                        override fun callBackSuccess(result: Bitmap) {
                            binding.ivQrcode.setImageBitmap(result)
                        }

                        override fun callBackError(error: String?) {
                            showSnackBar(error.toString())
                        }
                    }
                )
            },
            themeHelper = themeHelperImpl
        )
    }

    override fun setupTheme() {
        binding.main.setBackgroundColor(getThemeColor(themeHelperImpl.getMainColor()))
        themeHelperImpl.setThemeColorForViews(binding.tvShare)
    }

    override fun initViews() {
        groupLink = args.groupLink
        neGroup = args.neGroup
        binding.neGroup = neGroup
        // Reads the name back from the binding variable set just above, so a null group leaves the
        // text null.
        binding.tvGroupName.text = binding.neGroup?.getDisplayName
        binding.ivQrcode.bringToFront()
        // A missing link still sends a request with empty text. On failure a null error appears in
        // the snackbar as "null", because toString is called on a nullable String.
        viewModel.generateQrCode(
            text = groupLink.orEmpty(),
            callbackResult = object : CallbackResult<Bitmap> {
                override fun callBackSuccess(result: Bitmap) {
                    binding.ivQrcode.setImageBitmap(result)
                }

                override fun callBackError(error: String?) {
                    showSnackBar(error.toString())
                }
            }
        )

        // Decides once, when the views are built, whether the reset button appears. Only a match
        // between the owner id and the stored user id shows it.
        val isLeader = (binding.neGroup?.owner?.id == preferencesHelperImpl.getUserId)
        if (isLeader) {
            binding.tvResetQrCode.visibility = View.VISIBLE
            binding.tvResetQrCode.clickDebounce {
                // The OK handler does nothing when the group id is missing or does not parse as a
                // Long.
                DialogUtil.showMessage(requireContext(), R.string.qr_code_change_title,
                    R.string.qr_code_change_description,
                    R.string.qr_code_change_text_button,
                    R.string.str_cancel,
                    onOkClick = {
                        neGroup?.id?.toLongOrNull()?.let {
                            // Ownership is checked again against the neGroup field when OK is
                            // clicked. The getDeepLink branch runs only if that check now fails.
                            // Neither branch reports errors to the user.
                            if (neGroup?.owner?.id == preferencesHelperImpl.getUserId)
                                mainSdkViewModel.createDeepLink(it,
                                    object : CallbackResult<String?> {
                                        override fun callBackSuccess(result: String?) {
                                            showDialogQrCodeSuccess(result)
                                        }

                                        override fun callBackError(error: String?) {
                                        }
                                    })
                            else
                                mainSdkViewModel.getDeepLink(it, false,
                                    object : CallbackResult<String> {
                                        override fun callBackSuccess(result: String) {
                                            showDialogQrCodeSuccess(result)
                                        }

                                        override fun callBackError(error: String?) {
                                        }
                                    })
                        }
                    },
                    onCancelClick = {},
                    themeHelper = themeHelperImpl
                )
            }
        } else {
            binding.tvResetQrCode.visibility = View.GONE
        }

        binding.tvShare.clickDebounce {
            // Captures the whole flQrcode frame as it is drawn right now, so the shared image is
            // that frame's current content. If no Uri is returned, the tap does nothing.
            val imageUri = FileUtils.getImageUri(requireContext(), binding.flQrcode.drawToBitmap())
            imageUri?.let {
                startActivity(
                    Intent.createChooser(
                        IntentUtils.getShareImageIntent(
                            it
                        ), getString(R.string.app_name)
                    )
                )
            }
        }

        binding.icClose.clickDebounce {
            dismiss()
        }
    }

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun setLayoutHeight(): Int {
        return 4
    }

    override fun initData() {

    }
}
