package com.pribelia.full.ui.main.group

import android.content.Intent

import androidx.core.view.isVisible

import com.pribelia.full.R

/**
 * Hides the downloading indicator.
 * Launches the system share chooser on success,
 * otherwise shows an error snackbar.
 */
internal class ShareResultCallback(
        private val fragment: ViewMediaFragment
) : (Boolean, Intent) -> Unit {
    override fun invoke(hasUri: Boolean, shareIntent: Intent) {
        fragment.binding.llDownloadingMedia.isVisible = false
        if (hasUri) {
            // The chooser wraps the intent, and the app name is its title.
            val shareIntent = Intent.createChooser(shareIntent, fragment.getString(R.string.app_name))
            fragment.startActivity(shareIntent)
        } else {
            fragment.showSnackBar(R.string.cant_share_message)
        }
    }
}
