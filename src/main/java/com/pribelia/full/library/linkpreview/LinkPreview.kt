/*
 * Builds its four child views in code, stacked vertically: image, title, description and site.
 * load starts a coroutine on the main thread, and fetch downloads the page on the IO dispatcher
 * with one OkHttp client shared by every instance. The page is parsed with Helper.parse, and the
 * LinkData or error comes back on the main thread. Only the answer for the url most recently
 * passed to load updates the views and reaches the callback. show stores that data for the click
 * handler.
 */
package com.pribelia.full.library.linkpreview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.full.library.linkpreview.callback.LinkClickListener
import com.pribelia.full.library.linkpreview.callback.LinkViewCallback
import com.pribelia.full.library.linkpreview.callback.ParserCallback
import com.pribelia.full.library.linkpreview.util.Helper
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Preview card of a link in a message: fetches the page, reads its meta tags and shows image, title,
 * description and site. A tap opens the link (or goes to linkClickListener).
 */
class LinkPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * When set, taps go to this listener. When null, the elvis in the click handler falls through
     * to opening the url.
     */
    var linkClickListener: LinkClickListener? = null

    /**
     * Set only by show, so taps do nothing until the first preview succeeds.
     */
    private var linkData: LinkData? = null
    private var loadingUrl: String? = null
    private var job: Job? = null
    /**
     * Main dispatcher, so the result checks and view updates run on the UI thread. SupervisorJob
     * keeps one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val imageView = AppCompatImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val titleView = text(15f, 2).apply { setTypeface(typeface, Typeface.BOLD) }
    private val descriptionView = text(13f, 3)
    private val siteView = text(12f, 1)

    init {
        orientation = VERTICAL
        // The image takes the full width and IMAGE_HEIGHT_DP in pixels, for example 140 dp at
        // density 2.0 gives 280 px.
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, dp(IMAGE_HEIGHT_DP)))
        addView(titleView)
        addView(descriptionView)
        addView(siteView)
        setOnClickListener { view ->
            linkData?.let { data -> linkClickListener?.onClick(view, data) ?: open(data.url) }
        }
    }

    /**
     * Loads the preview of url; callback hears the result unless another url was loaded meanwhile.
     */
    fun load(url: String, callback: LinkViewCallback?) {
        // The url is recorded before the older job is cancelled, so a late answer for the earlier
        // url fails the check in onData and onError.
        loadingUrl = url
        job?.cancel()
        job = scope.launch {
            fetch(url, object : ParserCallback {
                override fun onData(linkData: LinkData) {
                    // Example: load(A) and then load(B) before A returns. loadingUrl is B, so A's
                    // data is dropped and neither shown nor reported.
                    if (loadingUrl != url) return
                    show(linkData)
                    callback?.onSuccess(linkData)
                }

                override fun onError(exception: Exception) {
                    // Errors for an outdated url are dropped in the same way.
                    if (loadingUrl == url) callback?.onError(exception)
                }
            })
        }
    }

    private suspend fun fetch(url: String, callback: ParserCallback) {
        // The blocking network call runs on the IO dispatcher. runCatching turns every failure
        // into a Result instead of a throw.
        val result = withContext(Dispatchers.IO) {
            runCatching {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                    // The request url of the response is used, which is the final one after
                    // redirects, so relative links in the page resolve against it. peekBody reads
                    // at most MAX_BYTES (262144 bytes) of the page.
                    Helper.parse(response.request.url.toString(), response.peekBody(MAX_BYTES).string())
                        ?: throw IOException("No preview for $url")
                }
            }
        }
        // The result is delivered back on the main dispatcher. A Throwable that is not an
        // Exception is wrapped so that onError always gets an Exception.
        result.fold({ callback.onData(it) }, { callback.onError(it as? Exception ?: Exception(it)) })
    }

    private fun show(data: LinkData) {
        linkData = data
        // The image is hidden only when imageUrl is null. A blank url still leaves it visible.
        imageView.isVisible = data.imageUrl != null
        imageView.loadImage(data.imageUrl, isCenterCrop = true)
        titleView.setTextOrHide(data.title)
        descriptionView.setTextOrHide(data.description)
        siteView.setTextOrHide(data.siteName)
    }

    private fun open(url: String) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the view start an activity even when its context is not
            // an activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // Thrown when no app handles the url. It is logged and the tap does nothing else.
            e.printStackTrace()
        }
    }

    private fun text(sizeSp: Float, lines: Int) = AppCompatTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        maxLines = lines
        ellipsize = TextUtils.TruncateAt.END
        // Top and side padding only. The bottom is 0, so stacked text views are spaced by their
        // top padding alone.
        setPadding(dp(PADDING_DP), dp(PADDING_DP), dp(PADDING_DP), 0)
    }

    private fun AppCompatTextView.setTextOrHide(value: String?) {
        text = value
        // Null or blank values hide the view, so missing fields take no space.
        isVisible = !value.isNullOrBlank()
    }

    /**
     * Truncates toward zero. For example, 6 dp at density 2.625 is 15.75, which gives 15 px.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    companion object {
        private const val IMAGE_HEIGHT_DP = 140
        private const val PADDING_DP = 6
        private const val MAX_BYTES = 256L * 1024
        // Created on first use, inside fetch on the IO dispatcher, and shared by all previews.
        // Connect and read each time out after 10 seconds.
        private val client by lazy {
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()
        }
    }
}
