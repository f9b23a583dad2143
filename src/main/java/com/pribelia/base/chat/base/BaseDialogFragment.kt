/*
 * Base for dialog fragments that inflate a data-binding layout, bind an activity-scoped view model
 * into it and size the dialog window by a mode the subclass picks. onCreateView inflates and
 * binds, onViewCreated then calls initViews, initData and setupTheme in that order, and onStart
 * adjusts the window for the keyboard and applies the size. The binding is usable only between
 * onCreateView and onDestroyView.
 */
package com.pribelia.base.chat.base

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.pribelia.base.chat.R
import com.pribelia.base.chat.android_utils.ScreenUtils
import com.pribelia.base.chat.util.ScreenUtil
import com.pribelia.base.chat.util.dimen

abstract class BaseDialogFragment<VM : BaseViewModel, DB : ViewDataBinding>
    (
    @LayoutRes
    private val layoutID: Int,
    private val viewModelClass: Class<VM>,
) : DialogFragment() {
    private var _binding: DB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding get() = _binding!!
    lateinit var viewModel: VM

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DataBindingUtil.inflate(inflater, layoutID, container, false)

        // Scoped to the activity, so fragments of one activity that ask for the same class share
        // one instance.
        viewModel = ViewModelProvider(requireActivity())
            .get(viewModelClass)

        _binding?.apply {
            // setViewModel must return the id of the binding variable that receives the view
            // model.
            setVariable(setViewModel(), viewModel)
            lifecycleOwner = this@BaseDialogFragment
            executePendingBindings()
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Dismisses the dialog whenever its view is torn down.
        dialog?.dismiss()
        _binding = null
        super.onDestroyView()
    }

    final override fun onStart() {
        super.onStart()

        dialog?.window?.apply {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 the window draws behind system bars, so the root is padded by the
                // keyboard height instead. With an 800 px keyboard the bottom padding becomes 800,
                // and it returns to 0 when the keyboard hides.
                setDecorFitsSystemWindows(false)
                ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                    val keyBoardBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    binding.root.setPadding(0, 0, 0, keyBoardBottom)
                    // Returning the insets unchanged lets child views still receive them.
                    insets
                }
            } else {
                // Before API 30, the window resizes for the keyboard instead.
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }

            isLayout = setLayoutHeight()
            // Any value other than 1 to 4 leaves the window size unchanged. In mode 2, a 1080 by
            // 2340 screen gives a 540 by 1170 window.
            when (isLayout) {
                // fixed dialog size
                1 -> setLayout(
                    dimen(R.dimen.dp_300),
                    dimen(R.dimen.dp_160)
                )
                // half of the screen
                2 ->
                    setLayout(
                        ScreenUtils.screenWidth / 2,
                        ScreenUtils.screenHeight / 2
                    )
                // fixed dialog size, doubled
                3 -> setLayout(
                    dimen(R.dimen.dp_300).times(2),
                    dimen(R.dimen.dp_160).times(2)
                )
                // whole screen
                4 -> setLayout(
                    ScreenUtils.screenWidth,
                    ScreenUtils.screenHeight
                )
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
        setupTheme()
    }

    /**
     * Every subclass gets this theme, and onCreateDialog passes it to the plain Dialog it builds.
     */
    final override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme)
    }

    protected abstract fun initViews()
    protected abstract fun initData()
    protected abstract fun setViewModel(): Int
    protected abstract fun setupTheme()
    protected abstract fun setLayoutHeight(): Int


    /**
     * Overwritten by setLayoutHeight on each onStart.
     */
    private var isLayout: Int = 2

    fun showSnackBar(
        message: Any,
        duration: Int? = null,
        clickListener: View.OnClickListener? = null
    ) {
        // Shows nothing when ScreenUtil.againstALO3363 returns true for the message text.
        if (!ScreenUtil.againstALO3363(message.toString())) {
            // Shows nothing while the fragment has no view.
            view?.apply {
                Snackbar.make(
                    this, if (message is Int) getString(message) else "$message",
                    Snackbar.LENGTH_LONG
                ).apply {
                    show()
                }
            }
        }
    }

}
