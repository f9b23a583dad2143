/*
 * Binds the profile screen to a ProfileViewModel. It fills the avatar, name, phone and referral
 * views from the view model's user and isShowReferral values, and sends eleven debounced click
 * listeners into one numbered click handler. Setting the view model or invalidating everything
 * records a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under a lock and updates only the views those bits cover. Click handlers read the view
 * model at click time, so clicks made before it is set do nothing.
 */
package com.pribelia.full.databinding

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.blankj.utilcode.util.ActivityUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.binding.setVisibleOrGone
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.generated.callback.OnClickListener
import com.pribelia.full.ui.main.profile.ProfileViewModel
import com.pribelia.full.widget.VersionTextView
import com.pribelia.full.widget.avatar.AvatarView
import com.pribelia.lite.entity.ui.user.NeUser

/**
 * The views found by mapBindings arrive here indexed by layout position. The superclass takes the
 * 22 typed views and 0 observed fields, and index 0, the root MotionLayout, is kept here as
 * mboundView0.
 */
class FragmentProfileBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : FragmentProfileBinding(
    component,
    view,
    0,
    bindings[4] as AppCompatTextView?,
    bindings[14] as AppCompatTextView?,
    bindings[13] as AppCompatTextView?,
    bindings[21] as AppCompatTextView?,
    bindings[11] as AppCompatTextView?,
    bindings[16] as AppCompatTextView?,
    bindings[15] as AppCompatTextView?,
    bindings[12] as AppCompatTextView?,
    bindings[1] as AvatarView?,
    bindings[5] as AppCompatImageView?,
    bindings[17] as NestedScrollView?,
    bindings[9] as AppCompatTextView?,
    bindings[7] as AppCompatTextView?,
    bindings[20] as AppCompatTextView?,
    bindings[19] as AppCompatTextView?,
    bindings[2] as AppCompatTextView?,
    bindings[3] as AppCompatTextView?,
    bindings[10] as AppCompatTextView?,
    bindings[8] as AppCompatTextView?,
    bindings[18] as AppCompatTextView?,
    bindings[6] as AppCompatTextView?,
    bindings[22] as VersionTextView?
), OnClickListener.Listener {
    /**
     * Pending-work bits: 0x2 marks a new view model and 0x4 marks a full rebind, so the mask 0x6
     * matches either one. The starting value -1 has every bit set, but the init block replaces it
     * with 4 through invalidateAll.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: MotionLayout
    /**
     * Each listener is built with this binding and a source id from 1 to 11, and a click calls
     * _internalCallbackOnClick with that id. A field's number is one more than its id, so
     * mCallback2 carries id 1 and mCallback12 carries id 11.
     */
    private val mCallback11: View.OnClickListener
    private val mCallback8: View.OnClickListener
    private val mCallback6: View.OnClickListener
    private val mCallback4: View.OnClickListener
    private val mCallback2: View.OnClickListener
    private val mCallback12: View.OnClickListener
    private val mCallback10: View.OnClickListener
    private val mCallback9: View.OnClickListener
    private val mCallback7: View.OnClickListener
    private val mCallback5: View.OnClickListener
    private val mCallback3: View.OnClickListener

    /**
     * mapBindings walks the inflated view and collects 23 views, using sViewsWithIds for those
     * found only by resource id, then passes the array to the private constructor.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 23, sIncludes, sViewsWithIds)
    )

    /**
     * Picks the action by the id the listener was built with. The listeners are attached in
     * executeBindings, so id 1 is btnEdit and id 11 is btnSupportSetting. Every branch needs a
     * non-null view model, including the email and notification branches that never call it. Ids 2
     * and 3 (imgCampaign and tvReferral) both open the referral screen.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        when (sourceId) {
            11 -> {
                val viewModel: ProfileViewModel? = mViewModel
                if (viewModel != null) {
                    // Builds a SENDTO intent with a mailto URI for the help address and the help
                    // string as its subject, and shows it in a chooser. If no activity can handle
                    // it, the ActivityNotFoundException is caught and a short toast is shown
                    // instead.
                    val email = StringUtils.getString(R.string.profile_help_email)
                    val subject = StringUtils.getString(R.string.profile_help)
                    val intent = Intent("android.intent.action.SENDTO")
                    intent.data = Uri.parse("mailto:$email")
                    intent.putExtra("android.intent.extra.SUBJECT", subject)
                    try {
                        ActivityUtils.startActivity(Intent.createChooser(intent, "Send email using..."))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(Utils.getApp(), "No email clients installed.", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            10 -> {
                val viewModel: ProfileViewModel? = mViewModel
                if (viewModel != null) {
                    viewModel.gotoTermOfUser()
                }
            }

            9 -> {
                val viewModel: ProfileViewModel? = mViewModel
                if (viewModel != null) {
                    viewModel.gotoFAQ()
                }
            }

            8 -> {
                val viewModel: ProfileViewModel? = mViewModel
                if (viewModel != null) {
                    viewModel.gotoLanguage()
                }
            }

            7 -> {
                val viewModel: ProfileViewModel? = mViewModel
                if (viewModel != null) {
                    viewModel.gotoTheme()
                }
            }

            6 -> {
                val viewModel: ProfileViewModel? = mViewModel
                if (viewModel != null) {
                    // Opens the system notification settings of this app
                    val context: Context = root.context
                    val intent = Intent()
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    // The package name is put under both the "app_package" key and the
                    // android.provider.extra.APP_PACKAGE key, next to the uid. A null
                    // applicationInfo makes the uid extra null.
                    intent.putExtra("app_package", context.packageName)
                    val applicationInfo: ApplicationInfo? = context.applicationInfo
                    intent.putExtra("app_uid", applicationInfo?.uid)
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    context.startActivity(intent)
                }
            }

            5 -> {
                val viewModel: ProfileViewModel? = mViewModel
                if (viewModel != null) {
                    viewModel.goToPrivacy()
                }
            }

            4 -> {
                val viewModel: ProfileViewModel? = mViewModel
                if (viewModel != null) {
                    viewModel.goToBlockList()
                }
            }

            3 -> {
                val viewModel: ProfileViewModel? = mViewModel
                if (viewModel != null) {
                    viewModel.gotoReferral()
                }
            }

            2 -> {
                val viewModel: ProfileViewModel? = mViewModel
                if (viewModel != null) {
                    viewModel.gotoReferral()
                }
            }

            1 -> {
                val viewModel: ProfileViewModel? = mViewModel
                if (viewModel != null) {
                    viewModel.onEditProfile()
                }
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Copying and clearing the flags inside the lock means a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost. With dirtyFlags 0x2 (a new view
        // model), the listener block is skipped and only the data views refresh. With 0x4, both
        // blocks run.
        synchronized(
            this
        ) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: ProfileViewModel? = mViewModel
        var viewModelPhone: String? = null
        var viewModelDisplayAvatar: String? = null
        var viewModelDisplayName: String? = null
        var viewModelIsShowReferralValue = false
        if ((dirtyFlags and 0x6L) != 0L) {
            val viewModelUserValue = viewModel?.user
            val viewModelIsShowReferral = viewModel?.isShowReferral
            // With no view model or no user, phone, avatar and name stay null and are passed on as
            // null. A null isShowReferral unboxes to false, which hides the referral views.
            val viewModelUser: NeUser? = viewModelUserValue?.value()
            val viewModelIsShowReferralValue2: Boolean? = viewModelIsShowReferral?.value()
            if (viewModelUser != null) {
                viewModelPhone = viewModelUser.phone
                viewModelDisplayAvatar = viewModelUser.getDisplayAvatar
                viewModelDisplayName = viewModelUser.getDisplayName
            }
            viewModelIsShowReferralValue = safeUnbox(viewModelIsShowReferralValue2)
        }

        // This block runs only on a full rebind, so listeners are attached once rather than on
        // every view-model change. tvReferral is set to gone here whatever the view model holds.
        if ((dirtyFlags and 0x4L) != 0L) {
            btnEdit.clickDebounce(mCallback2)
            btnFaqSetting.clickDebounce(mCallback10)
            btnLanguageSetting.clickDebounce(mCallback9)
            btnNotificationSetting.clickDebounce(mCallback7)
            btnSupportSetting.clickDebounce(mCallback12)
            btnTermsOfUseSetting.clickDebounce(mCallback11)
            btnThemeSetting.clickDebounce(mCallback8)
            imgCampaign.clickDebounce(mCallback3)
            tvBlockList.clickDebounce(mCallback5)
            tvPrivacy.clickDebounce(mCallback6)
            tvReferral.clickDebounce(mCallback4)
            tvReferral.setVisibleOrGone(false)
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            loadImageAvatar(
                imgAvatar,
                viewModelDisplayAvatar,
                viewModelDisplayName,
                null,
                false,
                null,
                null,
                false,
                false,
                null
            )
            // The three referral views always share the same visibility.
            imgCampaign.setVisibleOrGone(viewModelIsShowReferralValue)
            tvContentReferral.setVisibleOrGone(viewModelIsShowReferralValue)
            setTextView(tvName, viewModelDisplayName)
            setTextView(tvPhone, viewModelPhone)
            tvTitleReferral.setVisibleOrGone(viewModelIsShowReferralValue)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(
            this
        ) { return mDirtyFlags != 0L }
    }

    /**
     * Stores 4 instead of ORing it in, which drops a pending 0x2. That 0x2 is not needed, because
     * the 0x6 mask in executeBindings also matches 0x4.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 4 }
        requestRebind()
    }

    /**
     * Only themeColor and viewModel are accepted, and any other id returns false. themeColor is
     * stored without marking anything dirty or requesting a rebind. A new view model sets bit 0x2,
     * notifies BR.viewModel and schedules a rebind.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.themeColor == variableId) {
            mThemeColor = variable as Int?
        } else if (BR.viewModel == variableId) {
            mViewModel =
                variable as ProfileViewModel?
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            notifyPropertyChanged(BR.viewModel)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The superclass was given 0 observed fields, so field changes never mark this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? =
            null
        /**
         * Lists the views that have an id but no binding expression. The number is the slot in the
         * bindings array, so layoutScroll lands at 17 and reaches the superclass as the
         * NestedScrollView.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(
                R.id.layoutScroll,
                17
            )
            sViewsWithIds.put(
                R.id.tvTheme,
                18
            )
            sViewsWithIds.put(
                R.id.tvLanguage,
                19
            )
            sViewsWithIds.put(
                R.id.tvEmail,
                20
            )
            sViewsWithIds.put(
                R.id.btnLogOutSetting,
                21
            )
            sViewsWithIds.put(
                R.id.tvVersion,
                22
            )
        }
    }

    /**
     * Clears the tags that mapBindings used to find each bound view and tags the root with this
     * binding. It then builds the click listeners and calls invalidateAll, so the first
     * executeBindings sets every view.
     */
    init {
        btnEdit.setTag(null)
        btnFaqSetting.setTag(
            null
        )
        btnLanguageSetting.setTag(
            null
        )
        btnNotificationSetting.setTag(
            null
        )
        btnSupportSetting.setTag(
            null
        )
        btnTermsOfUseSetting.setTag(
            null
        )
        btnThemeSetting.setTag(
            null
        )
        imgAvatar.setTag(
            null
        )
        imgCampaign.setTag(
            null
        )
        mboundView0 =
            bindings[0] as MotionLayout
        mboundView0.setTag(null)
        tvBlockList.setTag(
            null
        )
        tvContentReferral.setTag(
            null
        )
        tvName.setTag(
            null
        )
        tvPhone.setTag(
            null
        )
        tvPrivacy.setTag(
            null
        )
        tvReferral.setTag(
            null
        )
        tvTitleReferral.setTag(
            null
        )
        setRootTag(view)
        mCallback11 =
            OnClickListener(this, 10)
        mCallback8 = OnClickListener(this, 7)
        mCallback6 = OnClickListener(this, 5)
        mCallback4 = OnClickListener(this, 3)
        mCallback2 = OnClickListener(this, 1)
        mCallback12 =
            OnClickListener(this, 11)
        mCallback10 =
            OnClickListener(this, 9)
        mCallback9 = OnClickListener(this, 8)
        mCallback7 = OnClickListener(this, 6)
        mCallback5 = OnClickListener(this, 4)
        mCallback3 = OnClickListener(this, 2)
        invalidateAll()
    }
}
