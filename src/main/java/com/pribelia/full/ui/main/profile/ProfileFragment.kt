/*
 * Shows the profile and settings screen, tints its row icons, and wires up logout and a
 * location-gated campaign entry. initData asks ProfileViewModel for the profile. initViews sets
 * the theme label, runs the referral check and sets whether the privacy row is visible. onResume
 * refreshes the language, so the label collected in syncEvent stays current. Logout goes through
 * the activity-scoped MainSdkViewModel before the local view model navigates and the task is
 * closed. The campaign button needs location services turned on, a single location fix and a
 * reverse geocode that doesn't throw before it navigates.
 */
package com.pribelia.full.ui.main.profile

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import android.view.View
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.type.Language
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentProfileBinding
import com.pribelia.full.firebase.LocationTrackerHelper
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.utils.DialogUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileFragment: Hilt_ProfileFragment<FragmentProfileBinding, ProfileViewModel>(R.layout.fragment_profile, ProfileViewModel::class.java) {

    /**
     * activityViewModels scopes this to the hosting activity, so logout runs on the instance the
     * activity and its other fragments share, not on one tied to this fragment.
     */
    private val mainSdkViewModel: MainSdkViewModel by activityViewModels()

    override fun setViewModel(): Int {
       // This is the binding variable id that the base class uses to attach the view model to the
       // layout.
       return BR.viewModel
    }

    override fun initData() {
        viewModel.getProfile()
    }

    override fun initViews() {
        // The label is set once per view creation from the dark-mode state at that moment.
        if(!themeHelperImpl.isDarkMode()) binding.tvTheme.text = StringUtils.getString(R.string.light)
        else binding.tvTheme.text = StringUtils.getString(R.string.dark)
        viewModel.checkReferralCode()
        // The privacy row shows only when appId() returns 3; any other value hides it.
        if(viewModel.appId() == 3){
            binding.tvPrivacy.visibility = View.VISIBLE
        }else binding.tvPrivacy.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up a language chosen on another screen, and the
        // collector in syncEvent then rewrites tvLanguage.
        viewModel.refreshLanguage()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun setupTheme() {
        // When appId() is 1 or 10, the method returns before touching any view, so the layout's
        // default colours and drawables stay.
        if(viewModel.appId() == 1 || viewModel.appId() == 10){
            return
        }
        // run makes the fragment's context the receiver for getDrawable. Each row gets a
        // theme-tinted icon on the left and an untinted ic_next arrow on the right, with top and
        // bottom left null.
        requireContext().run {
            themeHelperImpl.setThemeColorForViews(binding.tvName)
            binding.tvReferral.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_referral)
                .also { themeHelperImpl.setThemeColorForDrawable(it) }, null, getDrawable(R.drawable.ic_next), null)

            binding.tvPrivacy.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_lock_privacy)
                .also { themeHelperImpl.setThemeColorForDrawable(it) }, null, getDrawable(R.drawable.ic_next), null)

            binding.tvBlockList.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_block_list)
                .also { themeHelperImpl.setThemeColorForDrawable(it) }, null, getDrawable(R.drawable.ic_next), null)

            binding.btnNotificationSetting.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_notif_setting)
                .also { themeHelperImpl.setThemeColorForDrawable(it) }, null, getDrawable(R.drawable.ic_next), null)

            binding.btnThemeSetting.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_theme)
                .also { themeHelperImpl.setThemeColorForDrawable(it) }, null, getDrawable(R.drawable.ic_next), null)

            binding.btnLanguageSetting.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_language)
                .also { themeHelperImpl.setThemeColorForDrawable(it) }, null, getDrawable(R.drawable.ic_next), null)

            binding.btnFaqSetting.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_faq_account)
                .also { themeHelperImpl.setThemeColorForDrawable(it) }, null, getDrawable(R.drawable.ic_next), null)

            binding.btnTermsOfUseSetting.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_term_account)
                .also { themeHelperImpl.setThemeColorForDrawable(it) }, null, getDrawable(R.drawable.ic_next), null)

            binding.btnSupportSetting.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_support)
                .also { themeHelperImpl.setThemeColorForDrawable(it) }, null, getDrawable(R.drawable.ic_next), null)

            binding.btnLogOutSetting.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_logout)
                    .also { themeHelperImpl.setThemeColorForDrawable(it) }, null, getDrawable(R.drawable.ic_next), null)
        }
    }

    override fun syncEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle(STARTED) cancels collection when the view stops and restarts it
            // when the view starts, so binding is only written while the view is started. A state
            // value matching neither language leaves the label unchanged.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.language.state.collect {
                        when(it){
                            Language.ENGLISH.value -> {
                                binding.tvLanguage.text = getString(R.string.common_language_english)
                            }
                            Language.VIETNAMESE.value -> {
                                binding.tvLanguage.text = getString(R.string.common_language_vn)
                            }
                        }
                    }
                }
            }
        }
        binding.btnLogOutSetting.clickDebounce {
            DialogUtil.show(
                requireContext(),
                titleRes = null,
                messageRes = R.string.popup_confirm_logout,
                okRes = R.string.popup_confirm_logout_ok,
                cancelRes = R.string.popup_confirm_logout_no,
                onOkClick = {
                    mainSdkViewModel.logout {
                        // This runs as the completion callback passed to logout, so navigation and
                        // finishing wait until mainSdkViewModel calls back. finishAffinity closes
                        // every activity in this task, and activity?. skips the finish if the
                        // fragment is no longer attached.
                        viewModel.onBackLogin()
                        activity?.finishAffinity() // Finish app on logout
                    }
                },
                canceledOnTouchOutside = true,
                themeHelper = themeHelperImpl,
            )
        }
        binding.imgCampaign.clickDebounce {
            val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // When location services are off, the else branch shows a dialog whose OK asks
            // LocationTrackerHelper for the enable prompt, and no location is requested.
            if(LocationManagerCompat.isLocationEnabled(locationManager)){
                LocationTrackerHelper.requestSingleLocation(
                    { location ->
                        if (location != null) {
                            // Any exception while geocoding yields null and stops navigation. For
                            // example, an empty address list makes addresses[0] throw, so the tap
                            // does nothing. A Ho Chi Minh City address gives 1, Hà Nội gives 0,
                            // and anything else gives 2, and all three let navigation proceed.
                            val cityCode : Int? = try {
                                val geocoder = Geocoder(requireContext(), Locale.ENGLISH)
                                val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                                val address = addresses[0].getAddressLine(0)
                                when {
                                    address.contains("Thành phố Hồ Chí Minh") -> {
                                        1
                                    }
                                    address.contains("Hà Nội") -> {
                                        0
                                    }
                                    else -> {
                                        2
                                    }
                                }
                            }catch (e: Exception){
                                null
                            }
                            if(cityCode != null){
                                // Navigation receives the raw location fix.
                                viewModel.goToCampaign(location)
                            }
                        }
                    },requireContext())
            }else  {
                DialogUtil.show(
                    requireContext(),
                    null,
                    R.string.galo_campagin_request_location,
                    R.string.btn_text_yes,
                    R.string.str_cancel,
                    onOkClick = {
                        LocationTrackerHelper.getLocationEnableDialog(requireActivity())
                    }
                )
            }
        }
    }
}
