/*
 * Base activity for screens with a view model. onCreate takes the view model from the activity's
 * ViewModelProvider, then inflates and binds the layout when there is one. Only after that does it
 * call the subclass hooks, so initViews and initData can read both viewModel and viewDataBinding.
 * showSnackBar shows a long snackbar on the content view.
 */
package com.pribelia.base.chat.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.pribelia.base.chat.util.ScreenUtil

/**
 * Activity that shows layoutId (none when null: the subclass sets its content itself), gets its
 * view model of viewModelClass, binds it to the layout variable setViewModel() names, then calls
 * initViews() and initData().
 */
abstract class BaseDataActivity<VM : BaseViewModel>(
    @LayoutRes private val layoutId: Int?,
    private val viewModelClass: Class<VM>
) : AppCompatActivity() {

    /**
     * Null for a layout without data binding.
     */
    var viewDataBinding: ViewDataBinding? = null
        /**
         * Only this class writes it, in onCreate.
         */
        private set

    /**
     * Assigned at the start of onCreate; reading it earlier throws.
     */
    lateinit var viewModel: VM

    // Returns the binding variable id the view model is bound to
    protected abstract fun setViewModel(): Int

    protected abstract fun initViews()

    protected abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A ViewModelProvider keyed to this activity returns the same instance after a
        // configuration change.
        viewModel = ViewModelProvider(this).get(viewModelClass)
        layoutId?.let { layout ->
            viewDataBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, layout)?.apply {
                // With this activity as lifecycle owner, LiveData used in the layout's expressions
                // updates the views.
                lifecycleOwner = this@BaseDataActivity
                // The view model is bound under the id the subclass returns. For an id the binding
                // does not know, setVariable returns false and nothing is bound.
                setVariable(setViewModel(), viewModel)
            }
        }
        initViews()
        initData()
    }

    fun <T> showSnackBar(text: T) {
        // A message this check rejects is dropped with no snackbar shown.
        if (ScreenUtil.againstALO3363(text.toString())) return
        findViewById<View>(android.R.id.content)?.let {
            // An Int is read as a string resource id; any other value shows its toString().
            Snackbar.make(it, if (text is Int) getString(text) else text.toString(), Snackbar.LENGTH_LONG).show()
        }
    }
}
