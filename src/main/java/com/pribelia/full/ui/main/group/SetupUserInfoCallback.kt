/*
 * Handles the result of a request started from ChatInfoFragment by showing a snackbar on error;
 * success does nothing.
 */
package com.pribelia.full.ui.main.group

import androidx.lifecycle.lifecycleScope
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetupUserInfoCallback(private val fragment: ChatInfoFragment) : CallbackResult<String?> {
    override fun callBackError(error: String?) {
        // The snackbar is posted on the main dispatcher within the fragment's lifecycleScope, so
        // it is dropped if that lifecycle is destroyed first.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            if (error.isNull()) fragment.showSnackBar(R.string.start_secret_chat_content)
            else fragment.showSnackBar(error)
        }
    }

    override fun callBackSuccess(t: String?) {
    }
}
