/*
 * Base bottom sheet for SDK screens. onCreateView takes the view model from the activity, then
 * inflates and binds the layout at once. onViewCreated runs the subclass hooks, and onStart sizes
 * the sheet from setLayoutHeight(). The binding lives only as long as the view does. The
 * permission helpers all go through one PermissionRequester, and the contact check also saves its
 * answer in preferences.
 */
package com.pribelia.full.basechat

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.pribelia.base.chat.R
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.base.chat.util.ScreenUtil
import com.pribelia.full.extensions.PermissionRequester
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import javax.inject.Inject

/**
 * Base for SDK bottom sheets: inflates layoutId into DB, gets VM of viewModelClass from the activity
 * and binds it to the variable setViewModel() names, then runs initViews, initData and setupTheme.
 * setLayoutHeight(): 4 opens the sheet at full screen height, 5 opens it fully expanded at its
 * content height, anything else lets it open at its peek height.
 */
abstract class BaseSDKBottomDialog<DB : ViewDataBinding, VM : BaseViewModel>(
    @LayoutRes private val layoutId: Int,
    private val viewModelClass: Class<VM>
) : BottomSheetDialogFragment() {

    /**
     * Field injection leaves these unset until the injector runs; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var themeHelperImpl: ThemeHelperImpl

    @Inject
    lateinit var preferencesHelperImpl: PreferencesHelperImpl

    /**
     * Held only between onCreateView and onDestroyView; binding throws if read outside that span.
     */
    private var _binding: DB? = null
    val binding: DB get() = _binding!!

    lateinit var viewModel: VM

    private val permissionRequester = PermissionRequester(this) { requireContext() }

    protected abstract fun initViews()
    protected abstract fun initData()
    protected abstract fun setViewModel(): Int
    protected abstract fun setupTheme()
    protected abstract fun setLayoutHeight(): Int

    /**
     * Every sheet uses BottomSheetDialogTheme; a subclass overrides this to use another.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so screens of the same activity asking for this class share it.
        viewModel = ViewModelProvider(requireActivity()).get(viewModelClass)
        // Inflated without attaching it to the container; the dialog adds the returned root
        // itself.
        _binding = DataBindingUtil.inflate<DB>(inflater, layoutId, container, false).apply {
            lifecycleOwner = this@BaseSDKBottomDialog
            setVariable(setViewModel(), viewModel)
            // Binds immediately, so the views already show the view model's values when initViews
            // runs.
            executePendingBindings()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: views are set up before data loads, and the theme is applied last, over
        // both.
        initViews()
        initData()
        setupTheme()
    }

    override fun onStart() {
        super.onStart()
        // Looked up in onStart because the sheet view exists once the dialog is shown. A dialog
        // that is not a BottomSheetDialog is left unsized.
        val sheet = (dialog as? BottomSheetDialog)
            ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        // Any value other than 4 or 5 changes nothing, so the sheet opens at its peek height.
        when (setLayoutHeight()) {
            FULL_SCREEN -> {
                // MATCH_PARENT stretches the sheet frame to the screen; EXPANDED leaves it at
                // content height.
                sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                // skipCollapsed makes a downward drag hide the sheet instead of stopping at the
                // peek height.
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            EXPANDED -> {
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view tree is not held. binding throws from here
        // on, until the next onCreateView.
        _binding = null
        super.onDestroyView()
    }

    fun <T> showSnackBar(text: T) {
        // A message this check rejects is dropped with no snackbar shown.
        if (ScreenUtil.againstALO3363(text.toString())) return
        view?.let {
            Snackbar.make(it, if (text is Int) getString(text) else text.toString(), Snackbar.LENGTH_LONG).show()
        }
    }

    fun checkPermissionCamera(onAllow: () -> Unit, onCancel: () -> Unit) =
        permissionRequester.request(PermissionRequester.CAMERA, onAllow, onCancel)

    fun checkPermissionCall(onAllow: () -> Unit, onCancel: () -> Unit) =
        permissionRequester.request(PermissionRequester.CALL, onAllow, onCancel)

    fun checkPermissionContact(callback: () -> Unit, callbackDenied: () -> Unit) =
        permissionRequester.request(PermissionRequester.CONTACT, {
            // The answer is also written to preferences, true on grant and false on denial, before
            // the caller's callback runs.
            preferencesHelperImpl.isContactPermission = true
            callback()
        }) {
            preferencesHelperImpl.isContactPermission = false
            callbackDenied()
        }

    /**
     * Fine and coarse location are requested together in one call.
     */
    fun checkPermissionLocation(onAllow: () -> Unit, onCancel: () -> Unit) = permissionRequester.request(
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), onAllow, onCancel
    )

    /** Lets the sheet be dragged by touch, or not (a map inside takes the pan gestures). */
    fun setAllowDraggable(isAllow: Boolean) {
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = isAllow
    }

    /**
     * Only the grant path does anything: both deny callbacks are empty, so a refusal runs nothing.
     * From API 33 it asks for images and video; below that it asks for external storage.
     */
    fun checkPermissionStorage(onPermissionMediaApiBelow33Granted: () -> Unit, onPermissionMediaApi33Granted: () -> Unit) =
        if (Build.VERSION.SDK_INT >= 33) permissionRequester.request(
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO), onPermissionMediaApi33Granted
        ) {}
        else permissionRequester.request(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), onPermissionMediaApiBelow33Granted) {}

    companion object {
        /**
         * Values setLayoutHeight() returns to choose the sizing applied in onStart.
         */
        private const val FULL_SCREEN = 4
        private const val EXPANDED = 5
    }
}
