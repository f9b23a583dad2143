/*
 * Shows either the FAQ or the terms-of-use page in a WebView, chosen by the isFAQ argument, with
 * the toolbar title and the page url both following that choice and the current app language. The
 * view model supplies the url and handles the toolbar's back click. A progress spinner is hidden
 * once the page finishes or reports full progress.
 */
package com.pribelia.full.ui.main.profile

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import com.pribelia.base.chat.android_utils.LanguageUtils
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentFaqAndTermsOfUseBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FAQAndTermsOfUseFragment :
		Hilt_FAQAndTermsOfUseFragment<FragmentFaqAndTermsOfUseBinding, FAQAndTermsOfUserViewModel>(
				R.layout.fragment_faq_and_terms_of_use,
				FAQAndTermsOfUserViewModel::class.java
		) {
	// config fragment
	private val args: FAQAndTermsOfUseFragmentArgs by navArgs()

	override fun initData() {

	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun initViews() {
		//apply language
		LanguageUtils.updateLocale(requireContext(), LanguageUtils.language)

		binding.webView.visibility = View.VISIBLE

		if (args.isFAQ) {
			binding.toolbar.setTitle(getString(R.string.profile_frequently_asked_questions))

			binding.webView.loadUrl(
					viewModel.getFAQUrlByLanguage(LanguageUtils.language)
			)
		} else {
			binding.toolbar.setTitle(getString(R.string.profile_terms_of_use))

			binding.webView.loadUrl(
					viewModel.getTOUUrlByLanguage(LanguageUtils.language)
			)
		}

		binding.webView.webViewClient = object: WebViewClient() {
			override fun onPageFinished(view: WebView?, url: String?) {
				super.onPageFinished(view, url)
				// Either callback may fire first, so both hide the spinner, each only while the
				// fragment still has a non-finishing activity and a view.
				if (activity !=  null && !activity?.isFinishing!! && view != null) {
					binding.progressLoading.visibility = View.GONE
				}
			}
		}
		binding.webView.webChromeClient = object : WebChromeClient() {
			override fun onProgressChanged(view: WebView?, newProgress: Int) {
				super.onProgressChanged(view, newProgress)
				if (newProgress == 100) {
					if (activity !=  null && !activity?.isFinishing!! && view != null) {
						binding.progressLoading.visibility = View.GONE
					}
				}
			}
		}

		binding.webView.settings.javaScriptEnabled = true
	}

	override fun syncEvent() {
		binding.toolbar.setOnLeftClickListener { viewModel.onBack() }
	}

	override fun setViewModel() = BR.viewModel

	override fun setupTheme() {
		themeHelperImpl.setThemeColorForViews(binding.toolbar, binding.progressLoading)
	}

	override fun onDestroyView() {
		// Releasing the WebView here, before super.onDestroyView, ties its lifetime to the
		// fragment's view rather than to the fragment.
		binding.webView.destroy()
		super.onDestroyView()
	}
}
