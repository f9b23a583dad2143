/*
 * Base fragment that inflates a data-binding layout, binds a view model obtained from the activity
 * to it, and runs subclass setup hooks once the view exists. onCreateView gets the view model from
 * the activity's ViewModelProvider, inflates the layout and marks the binding as available.
 * onViewCreated then calls initViews, initData, syncEvent and setupTheme in that order, and
 * collects the view model's error state while the view is at least STARTED. onDestroyView clears
 * the binding, so binding is readable only between these two callbacks. Error states are shown as
 * long snackbars on the activity's content view.
 */
package com.pribelia.base.chat.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.pribelia.base.chat.R
import com.pribelia.base.chat.type.ScreenState
import com.pribelia.base.chat.util.ScreenUtil
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class BaseDataFragment<DB : ViewDataBinding, VM : BaseViewModel>(
        @LayoutRes private val layoutID: Int,
        private val viewModelClass: Class<VM>
) : Fragment(), CoroutineScope {

    private var _binding: DB? = null
    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView; code that may run
     * outside that window should check isBinding() first.
     */
    val binding: DB get() = _binding!!

    private var isBinding = false

    lateinit var viewModel: VM

    protected var job: CompletableJob = SupervisorJob()

    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    // Returns the binding variable id the view model is bound to
    protected abstract fun setViewModel(): Int

    // CALL WHEN CREATED
    protected abstract fun setupTheme()

    protected abstract fun initViews()

    protected abstract fun initData()

    protected abstract fun syncEvent()

    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to the activity, so the same instance outlives this fragment's view and is shared
        // with other fragments asking for this class.
        viewModel = ViewModelProvider(requireActivity()).get(viewModelClass)
        _binding = DataBindingUtil.inflate(inflater, layoutID, container, false)
        _binding?.apply {
            lifecycleOwner = this@BaseDataFragment
            // The subclass supplies the generated binding variable id that receives the view
            // model.
            setVariable(setViewModel(), viewModel)
        }

        isBinding = true
        return binding.root
    }

    override fun onDestroyView() {
        // The job is cancelled on every view teardown and replaced with a fresh one, so coroutines
        // launched on this scope after a view is recreated still run.
        job.cancel()
        job = SupervisorJob()

        _binding = null
        isBinding = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
        syncEvent()
        setupTheme()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view falls below STARTED and restarts,
            // resubscribing to the state, each time it is STARTED again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    checkError()
                }
            }
        }

    }

    private suspend fun checkError() {
        // When screenStateError or its state is null, nothing is collected and the coroutine
        // finishes at once.
        viewModel.screenStateError?.state?.collect {
            when (it.state) {
                ScreenState.NO_INTERNET -> {
                    showSnackBar(R.string.not_have_internet_please_check_your_connection)
                }
                ScreenState.ERROR -> {
                    showSnackBar(it.message)
                }
                // EMPTY deliberately shows no snackbar.
                ScreenState.EMPTY -> {

                }
                else -> {
                    showSnackBar(it.message)

                }
            }
        }
    }

    /**
     * An Int text is resolved as a string resource, and anything else is shown via toString. The
     * action is added only when both actionTextRes and listener are non-null.
     */
    fun <T> showSnackBar(text: T, actionTextRes: Int? = null, listener: View.OnClickListener? = null) {
        if (ScreenUtil.againstALO3363(text.toString())) return
        // Nothing is shown while the fragment has no activity.
        activity?.findViewById<View>(android.R.id.content)?.let {
            Snackbar.make(
                            it, if (text is Int) getString(text) else text.toString(), Snackbar.LENGTH_LONG
                    ).also { snackbar ->
                        actionTextRes?.let { res ->
                            listener?.let { listener ->
                                snackbar.setAction(getString(res), listener)
                            }
                        }
                        snackbar.show()
                    }
        }
    }

    fun isBinding() = isBinding

}
