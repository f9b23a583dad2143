/*
 * Drives one contact form: initViews fills the fields, attaches a shared watcher and wires the
 * buttons, and updateDone recomputes the button state from both fields on every edit. addContact
 * reads the same trimmed values, locks the form and waits for the view-model callback. Both
 * callback branches move to the main thread before touching views, and only success closes the
 * dialog.
 */
package com.pribelia.full.ui.main.contact

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.notifyContactChange
import com.pribelia.full.databinding.ViewAddContactDialogBinding
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.network.model.response.RegisterContact
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adds a contact by name and phone number (ContactViewModel.addContact). The fields start from the
 * user passed in the arguments; Done is enabled only while both are filled. A saved contact is
 * posted on addNewContactSuccess and the dialog closes.
 */
@AndroidEntryPoint
class AddContactDialog : Hilt_AddContactDialog<ContactViewModel, ViewAddContactDialogBinding>(
    R.layout.view_add_contact_dialog,
    ContactViewModel::class.java
) {

    /**
     * Read lazily from the fragment arguments; neUser is nullable, and without it both fields
     * start empty.
     */
    private val args: AddContactDialogArgs by navArgs()

    override fun setViewModel(): Int = BR.viewModel

    override fun setLayoutHeight(): Int = 4

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(binding.tvDone)
    }

    override fun initViews() {
        // Bound as given, even when null.
        binding.setItem(args.neUser)
        args.neUser?.let {
            binding.txtName.setText(it.username)
            binding.tvPhone.setText(it.phone)
        }
        // setText ran before the watcher was attached, so the prefilled text is evaluated here
        // once by hand.
        updateDone()
        // One watcher serves both fields, since updateDone always reads both.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) = updateDone()
        }
        binding.txtName.addTextChangedListener(watcher)
        binding.tvPhone.addTextChangedListener(watcher)
        binding.icClose.clickDebounce { dismiss() }
        // Clearing fires the watcher, which hides this icon and disables Done again.
        binding.imgClear.clickDebounce { binding.txtName.text?.clear() }
        binding.imgClearPhone.clickDebounce { binding.tvPhone.text?.clear() }
        binding.tvDone.clickDebounce { addContact() }
    }

    override fun initData() {
    }

    /**
     * Trimmed text decides: a name of three spaces counts as empty, so Done stays disabled and
     * imgClear is INVISIBLE, keeping its layout space.
     */
    private fun updateDone() {
        val name = binding.txtName.text.toString().trim()
        val phone = binding.tvPhone.text.toString().trim()
        binding.tvDone.isEnabled = name.isNotEmpty() && phone.isNotEmpty()
        binding.imgClear.visibility = if (name.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.imgClearPhone.visibility = if (phone.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    private fun addContact() {
        val name = binding.txtName.text.toString().trim()
        val phone = binding.tvPhone.text.toString().trim()
        // This locked state lasts until one of the callbacks below resets it.
        binding.tvDone.isEnabled = false
        binding.progressLoading.visibility = View.VISIBLE
        // The view model calls back on its io coroutine; the views are touched on Main.
        viewModel.addContact(name, phone, object : CallbackResult<RegisterContact> {
            override fun callBackSuccess(result: RegisterContact) {
                // lifecycleScope is cancelled when the dialog's lifecycle is destroyed, so a late
                // result does not run this block.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.progressLoading.visibility = View.GONE
                    // Uses the typed name but the response's id, profileUrl and phone, so the
                    // posted phone is the server's, not the typed one.
                    viewModel.addNewContactSuccess(
                        NeUser(id = result.id, username = name, avatar = result.profileUrl, phone = result.phone)
                    )
                    viewModel.notifyContactChange()
                    // Dismissed last, after the contact is posted and the change is announced.
                    dismiss()
                }
            }

            // The error text is ignored; every failure shows the same common_failure message.
            override fun callBackError(error: String?) {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.progressLoading.visibility = View.GONE
                    // Done comes back on and both fields keep their text, so the user can resend.
                    binding.tvDone.isEnabled = true
                    showSnackBar(R.string.common_failure)
                }
            }
        })
    }
}
