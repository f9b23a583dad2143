/*
 * Shows a bottom dialog that lists either a group's members or its administrators, and lets the
 * user remove entries or open the add dialog. initViews reads the navigation arguments, builds the
 * adapter, sets the title and add-button wording, then fills the list through filterDisplayList.
 * Remove callbacks go through the group view model, and each updated group is published on the
 * activity-scoped MainSdkViewModel. initData collects those updates, so a new copy of the same
 * group replaces neGroup and rebuilds the ordered list. memberAdapter is lateinit and is assigned
 * in initViews before filterDisplayList first runs.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.ViewMemberListPopupBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.chat.adapter.MemberChatInfoAdapter
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MemberListDialog : Hilt_MemberListDialog<ViewMemberListPopupBinding, GroupViewModel>(
    R.layout.view_member_list_popup,
    GroupViewModel::class.java
) {

    /**
     * Starts as the navigation argument and is replaced whenever an update for the same group id
     * arrives. Callbacks read this property when they fire, so they see the latest copy.
     */
    var neGroup: NeGroup? = null
    private lateinit var memberAdapter: MemberChatInfoAdapter
    /**
     * Scoped to the activity, so an updated group published here reaches other screens of the
     * activity and also returns to this dialog through initData.
     */
    private val mainSdkViewModel: MainSdkViewModel by activityViewModels()
    private val args: MemberListDialogArgs by navArgs()
    private var isAdminList = false
    /**
     * Reused buffer: it is cleared on every rebuild, and the adapter is given this same instance
     * each time.
     */
    private val listMemberInGroup = mutableListOf<NeUser>()

    override fun setLayoutHeight(): Int = 4

    override fun setViewModel(): Int = BR.viewModel

    override fun initViews() {
        neGroup = args.neGroup
        isAdminList = args.isAdminList
        memberAdapter = MemberChatInfoAdapter(
            itemClick = { member, _, _ ->
                viewModel.showSingleMember(member)
            },
            neGroup = neGroup,
            clickMine = {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.text_message_this_is_you),
                    Toast.LENGTH_LONG
                ).show()
            },
            themeHelperImpl = themeHelperImpl,
            onRemoveMember = { member ->
                neGroup?.let { group ->
                    if (isAdminList) {
                        // remove admin
                        viewModel.removeAdminMember(
                            groupId = group.id?.toLongOrNull() ?: return@let,
                            adminId = member.id ?: return@let,
                            actionState = {
                                mainSdkViewModel.updateGroup(group = it)
                            },
                            errorState = {
                                if (it == null) {
                                    // A null error falls back to a fixed message; otherwise the
                                    // returned text is shown as it is.
                                    DialogUtil.showError(
                                        requireContext(),
                                        R.string.text_error_remove_administrator,
                                        R.string.title_error
                                    )
                                } else {
                                    DialogUtil.showError(
                                        requireContext(),
                                        it,
                                        R.string.title_error
                                    )
                                }
                            }
                        )
                    } else {
                        // Unlike the admin path, this passes the whole member and group rather
                        // than their ids.
                        viewModel.removeMember(
                            member = member,
                            group = group,
                            actionSate = {
                                mainSdkViewModel.updateGroup(group = it)
                            },
                            errorState = {
                                if (it == null) {
                                    DialogUtil.showError(
                                        requireContext(),
                                        R.string.text_error_remove_member,
                                        R.string.title_error
                                    )
                                } else {
                                    DialogUtil.showError(
                                        requireContext(),
                                        it,
                                        R.string.title_error
                                    )
                                }
                            }
                        )
                    }
                }
            },
            isAdminList = isAdminList,
            preferencesHelperImpl = preferencesHelperImpl
        )

        binding.rcvMember.adapter = memberAdapter

        // Only type 4 gets the followers wording and an add button limited to the leader. For
        // other types, a member list keeps the layout's default title and button.
        when (neGroup?.type) {
            4 -> {
                if (isAdminList) {
                    binding.tvTitle.text = StringUtils.getString(R.string.text_list_group_admin)
                    binding.tvAddMember.text = getString(R.string.text_add_admin)
                } else {
                    binding.tvTitle.text = StringUtils.getString(R.string.flowers_list)
                    binding.tvAddMember.text = getString(R.string.text_add_followers)
                    neGroup?.let {
                        // The add row is shown only when the view model reports the current user
                        // as leader for this owner.
                        binding.addMember.visibility =
                            if (viewModel.isLeaderInGroup(it.owner)) View.VISIBLE
                            else View.GONE
                    }
                }
            }

            else -> {
                if (isAdminList) {
                    binding.tvTitle.text = StringUtils.getString(R.string.text_list_group_admin)
                    binding.tvAddMember.text = getString(R.string.text_add_admin)
                }
            }
        }

        // With null members the list is never filled and the adapter is not called.
        neGroup?.members?.let {
            filterDisplayList(it)
        }

        binding.icClose.clickDebounce {
            dismiss()
        }
        binding.addMember.clickDebounce {
            neGroup?.let { group ->
                viewModel.showAddMemberDialog(group, isAdminList)
            }
        }
    }

    /**
     * Rebuilds the list with the owner first, then the administrators, then everyone else. For
     * example, members [A,B,C,D] with owner C and admin ids {B} give [C,B,A,D]. In admin mode,
     * administrators [C,B] with owner C and list [A,B,C] give [C,B]. The owner is listed there
     * only when present among the administrators.
     */
    private fun filterDisplayList(list: List<NeUser>) {
        listMemberInGroup.clear()
        val ownerId = neGroup?.owner?.id
        if (!isAdminList) {
            list.firstOrNull { it.id == ownerId }?.let { listMemberInGroup.add(it) }
            // Administrators are taken from group.members rather than from list. The
            // administrators check only guards against a null admin list.
            neGroup?.let { group ->
                group.administrators?.let { admins ->
                    listMemberInGroup.addAll(
                        group.members?.filter {
                            group.listAdministratorId.contains(it.id) && it.id != ownerId
                        } ?: emptyList()
                    )
                }
            }
            listMemberInGroup.addAll(list.filter {
                // When neGroup is null, the comparison with false fails, so no remaining members
                // are added.
                it.id != ownerId && neGroup?.listAdministratorId?.contains(it.id) == false
            })
        } else {
            // A null administrators list leaves admin mode showing nothing.
            neGroup?.administrators?.let { listAdmin ->
                listAdmin.firstOrNull { it.id == ownerId }?.let { listMemberInGroup.add(it) }
                listMemberInGroup.addAll(list.filter { member ->
                    listAdmin.any { admin -> member.id == admin.id && member.id != ownerId }
                })
            }
        }
        memberAdapter.display(listMemberInGroup)
    }

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(binding.icClose, binding.tvAddMember, binding.ivAddMember)
        themeHelperImpl.setThemeColorForSubBackground(binding.ivAddMember)
    }

    override fun initData() {
        lifecycleScope.launch {
            // Collection stays active while the dialog is at least CREATED, including when
            // stopped. It restarts if the lifecycle falls below CREATED and comes back.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    mainSdkViewModel.updateGroup.events.collect { group ->
                        Logger.d("ADMIN - update group observe")
                        // Updates for other groups are ignored, so one shared stream can serve
                        // several screens.
                        if (neGroup?.id == group.id) {
                            neGroup = group

                            group.members?.let {
                                filterDisplayList(it)
                            }
                        }
                    }
                }
            }
        }
    }
}
