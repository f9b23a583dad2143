/*
 * Shows a campaign web page from the url navigation argument in a JavaScript-enabled WebView. It
 * hides the activity's campaign bubble while open and calls it back when the view is torn down.
 * Link navigations inside the page are intercepted rather than loaded, and links carrying a
 * share_url parameter are read for their parameters. Image uploads from the page go through a
 * system picker, whose result reaches the page via the callback held in filePathCallback.
 */
package com.pribelia.full.ui.main.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentCampaignBinding
import com.pribelia.full.ui.sdk.NetAloActivity
import com.pribelia.full.ui.sdk.NetAloViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CampaignFragment :
		Hilt_CampaignFragment<FragmentCampaignBinding, ReferralViewModel>(
				R.layout.fragment_campaign,
				ReferralViewModel::class.java
		) {

	private val netAloViewModel by activityViewModels<NetAloViewModel>()

	/**
	 * Holds the last api_url parameter seen in an intercepted share link; a link without one
	 * leaves the earlier value in place.
	 */
	private var apiUrlSucess: String? = null

	// config fragment
	private val args: CampaignFragmentArgs by navArgs()
	/**
	 * Holds the page's pending upload callback from onShowFileChooser until onActivityResult
	 * answers and clears it.
	 */
	private var filePathCallback : ValueCallback<Array<Uri>>? = null

	companion object {
		const val FILE_CHOOSER_RESULT_CODE = 1005
		const val SHARE_LISTENER_CODE = 1006
	}

	override fun initData() {

	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun initViews() {
		val activity = requireActivity() as? NetAloActivity
		activity?.showCampaignBubble(false)

		binding.webView.webViewClient = object : WebViewClient() {
			override fun onPageFinished(view: WebView?, url: String?) {
				super.onPageFinished(view, url)
				val activity = this@CampaignFragment.activity
				// The spinner is hidden on whichever comes first, this or onProgressChanged
				// reaching 100, and only while the fragment is attached to a non-finishing
				// activity.
				if (activity !=  null && !activity?.isFinishing!! && view != null) {
					binding.progressLoading.visibility = View.GONE
				}
			}

			// Returning true for every url keeps the WebView from following any link itself. Only
			// urls whose text contains share_url are examined; for example, a url with
			// share_url=x&api_url=y sets apiUrlSucess to y.
			override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
				if (url.contains("share_url")) {
					val uri: Uri? = Uri.parse(url)

					if (uri != null) {
						apiUrlSucess = uri.getQueryParameter("api_url") ?: apiUrlSucess
						val shareUrl = uri.getQueryParameter("share_url")

						if (shareUrl != null) {
							finishShareSuccess()
						}
					}
				}
				return true
			}
		}

		binding.webView.webChromeClient = object : WebChromeClient() {
			override fun onProgressChanged(view: WebView?, newProgress: Int) {
				super.onProgressChanged(view, newProgress)
				if (newProgress == 100) {
					val activity = this@CampaignFragment.activity
					if (activity !=  null && !activity?.isFinishing!! && view != null) {
						binding.progressLoading.visibility = View.GONE
					}
				}
			}

			override fun onShowFileChooser(
				webView: WebView?,
				filePathCallback: ValueCallback<Array<Uri>>?,
				fileChooserParams: FileChooserParams?
			): Boolean {
				// Returning true below means the page waits on this callback until the picker
				// returns.
				this@CampaignFragment.filePathCallback = filePathCallback
				val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
				intent.type = "image/*"
				startActivityForResult(
					Intent.createChooser(intent, "File Chooser"),        FILE_CHOOSER_RESULT_CODE
				)
				return true
			}


		}
	    binding.webView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_green_gchat))
		binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
		binding.webView.settings.javaScriptEnabled = true
	    binding.webView.settings.domStorageEnabled = true
		// A null url leaves the WebView empty.
		args.url?.let { binding.webView.loadUrl(it) }
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?) {
		// A cancelled pick or a result with no data answers the callback with null.
		if (requestCode == FILE_CHOOSER_RESULT_CODE) {
			val uri = if (resultCode == Activity.RESULT_OK) resultIntent?.data else null
			// On RESULT_OK with a data uri the page receives a one-element array; clearing
			// afterwards makes any later result with this code a no-op.
			filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
			filePathCallback = null
		}
	}



	override fun syncEvent() {

	}

	override fun setViewModel() = BR.viewModel

	override fun setupTheme() {

	}

	override fun onDestroyView() {
		// The try keeps a failure in destroying the WebView or restoring the bubble from skipping
		// super.onDestroyView; showCampaignBubble is called here without the false passed in
		// initViews.
		try {
			binding.webView.destroy()
			val activity = requireActivity() as? NetAloActivity
			activity?.showCampaignBubble()
		} catch (e : Exception) {
			e.printStackTrace()
		}
		super.onDestroyView()
	}

	private fun finishShareSuccess() {
	}
}
