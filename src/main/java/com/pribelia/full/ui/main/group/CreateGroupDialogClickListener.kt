/*
 * Factories that wrap a dialog, fragment or lambda action in a View.OnClickListener. Each listener
 * forwards the click to its target and never uses the clicked view.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.ui.main.chat.MessageFunctionDialog
import com.pribelia.full.ui.main.profile.ReferralCodeFragment

fun CreateGroupDialogClickListener(dialog: CreateGroupDialog) =
    View.OnClickListener { dialog.onClick() }

fun MessageFunctionDialogClickListener(dialog: MessageFunctionDialog) =
    View.OnClickListener { dialog.onClick() }

fun referralCodeFragmentClickListener(fragment: ReferralCodeFragment) =
    View.OnClickListener { fragment.viewModel.cleanReferral() }

fun avatarClickListener(avatarCallback: () -> Unit) =
    View.OnClickListener { avatarCallback() }
