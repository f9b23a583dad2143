/*
 * Glide-based loading helpers: ImageView extensions for circular avatars and sized or styled
 * images, a ViewGroup extension that sets a background that may be blurred, and Context functions
 * that decode a Bitmap synchronously and pass it to a callback. The asynchronous helpers show a
 * CircleProgress spinner while loading and an error drawable on failure. The synchronous helpers
 * block the calling thread, report exceptions to Crashlytics, and call back with null for null
 * data or any exception.
 */
package com.pribelia.base.chat.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jackandphantom.blurimage.BlurImage
import com.pribelia.base.chat.R
import com.blankj.utilcode.util.SizeUtils

import jp.wasabeef.glide.transformations.CropCircleTransformation

@Suppress("UNCHECKED_CAST")
fun <T : Any> ImageView.loadAvatar(data: T?) {
    // into() returns a non-null target whenever data is present, so the default avatar below is
    // set only for null data; DiskCacheStrategy.ALL caches both the source and the circle-cropped
    // result.
    val target =
        if (data != null) GlideApp.with(this.context).load(
            data as Any
        )
            .centerInside()
            .placeholder(CircleProgress(context, false))
            .error(R.drawable.ic_avatar_default)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(MultiTransformation(CircleCrop()))
            .into(this)
        else null
    if (target == null) {
        this.setImageResource(R.drawable.ic_avatar_default)
    }
}

fun Context.loadAvatarNotification(
    data: Any?,
    callback: (bitmap: Bitmap?) -> Unit,
    @DrawableRes errorPlaceHolder: Int = R.drawable.ic_no_image,
    size: Int? = null
) {
    try {
        if (data != null) {
            // size applies to both width and height, and null requests the source's original
            // dimensions.
            val target = GlideApp.with(this)
                .asBitmap()
                .load(data)
                .transform(CropCircleTransformation())
                .error(errorPlaceHolder)
                .submit(size ?: Target.SIZE_ORIGINAL, size ?: Target.SIZE_ORIGINAL)
            // get() blocks until decoding finishes; Glide refuses it on the main thread, which
            // lands in the catch and yields null.
            callback(target.get())
            // Clearing hands the bitmap back to Glide, so the callback must be finished with it,
            // or have copied it, before it returns.
            GlideApp.with(this).clear(target)
        } else {
            callback(null)
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        e.printStackTrace()
        callback(null)
    }
}

fun Context.loadBitmapSync(
    data: Any?,
    callback: (bitmap: Bitmap?) -> Unit,
    @DrawableRes errorPlaceHolder: Int = R.drawable.ic_no_image
) {
    try {
        if (data != null) {
            // Same blocking flow as loadAvatarNotification, but centerInside at original size with
            // no circle crop, so callers must stay off the main thread.
            val target = GlideApp.with(this)
                .asBitmap()
                .load(data)
                .centerInside()
                .error(errorPlaceHolder)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            callback(target.get())
            GlideApp.with(this).clear(target)
        } else {
            callback(null)
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        e.printStackTrace()
        callback(null)
    }
}

/**
 * Truyền vào (dataIn, dataOut): chiều rộng và chiều cao của ảnh, app sẽ tự động tính toán resize hình cho tối ưu bộ nhớ
 * @param dataIn: chiều rộng của ảnh
 * @param dataOut: chiều cao của ảnh
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> ImageView.loadImage(data: T?, dataIn: Int, dataOut: Int) {
    if (data == null) this.setImageResource(R.drawable.ic_no_image)
    else {
        // The longer side picks a divisor that shrinks large images; for example, 800 by 600 gives
        // a box of 800 and a scale of 3.
        val dpBoxSize = if (dataIn > dataOut) dataIn else dataOut

        val densityScale = when {
            dpBoxSize >= 1200 -> 5f
            dpBoxSize >= 1000 -> 4f
            dpBoxSize >= 720 -> 3f
            dpBoxSize >= 500 -> 3.5f
            dpBoxSize >= 300 -> 2f
            else -> 1f
        }

        // Continuing the example, 800 by 600 becomes 266.7 by 200 dp, which at density 2 is 533 by
        // 400 px.
        val calculateWidth = dataIn / densityScale
        val realWidth = SizeUtils.dp2px(calculateWidth)
        val calculateHeight = dataOut / densityScale
        val realHeight = SizeUtils.dp2px(calculateHeight)

        val screenWidth = this.context.resources.displayMetrics.widthPixels
        // Width is kept under the screen width. Wider than the screen gives screenWidth - 200;
        // within 100 px below it subtracts 150; otherwise 100 is subtracted. On a 1080 px screen,
        // 533 becomes 433, so Glide decodes at 433 by 400.
        val override =
            if (realWidth > screenWidth) {
                screenWidth - 200
            } else {
                realWidth.let { width ->
                    if (width < screenWidth) {
                        if (width > screenWidth - 100) width - 150 else width - 100
                    } else {
                        width - 100
                    }
                }
            }
        GlideApp.with(this.context)
            .load(data)
            .centerInside()
            .override(override, realHeight)
            .placeholder(CircleProgress(context, false))
            .error(R.drawable.ic_no_image)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(this)
    }
}

/**
 * @param data
 * @param errorPlaceHolder Drawable res
 * @param isWhiteCircleRes: loading circle color, true -> white, false -> default
 */
fun <T : Any> ImageView.loadImage(
    data: T?,
    @DrawableRes errorPlaceHolder: Int = R.drawable.ic_no_image,
    corner: Float? = 0f,
    centerInSide: Boolean = true,
    isCenterCrop: Boolean = false,
    isWhiteCircleRes: Boolean = false,
    avoidMemoryCache: Boolean = false
) {
    // Null data returns early and leaves the current image in place, unlike the sized overload,
    // which shows ic_no_image.
    if (data == null) return
    // thumbnail(0.1f) shows a tenth-size version first; the options below modify this same
    // builder, and their return values are discarded.
    val request = GlideApp.with(this.context)
        .load(data)
        .placeholder(CircleProgress(context, isWhiteCircleRes))
        .error(errorPlaceHolder)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .thumbnail(0.1f)
        .skipMemoryCache(avoidMemoryCache)
    // A positive radius center-crops and rounds the corners, and the checks below then skip
    // fitCenter and centerCrop so this transform stays; null counts as 0.
    corner.let { value ->
        value?.let { nonNull ->
            if (nonNull > 0f) {
                request.transform(MultiTransformation(CenterCrop(), RoundedCorners(nonNull.toInt())))
            }
        }
    }
    // Without corners, isCenterCrop wins over centerInSide; when both are false, no transform is
    // set here and Glide follows the view's scale type.
    if (centerInSide && !isCenterCrop && (corner ?: 0f) <= 0f) {
        request.fitCenter()
    }
    if (isCenterCrop && (corner ?: 0f) <= 0f) {
        request.centerCrop()
    }
    request.into(this)
}

/**
 * Hỗ trợ hiệu ứng blur background khi isBlur = true
 */
fun <T : Any> ViewGroup.loadImageBackground(data: T?, isBlur: Boolean) {
    // Null data shows ic_no_image as the background right away.
    if (data == null) {
        this.setBackgroundResource(R.drawable.ic_no_image)
    } else {
        val request: RequestBuilder<Drawable> =
            GlideApp.with(this.context)
                .load(data)
                .placeholder(CircleProgress(context, false))
                .error(R.drawable.ic_no_image)
        // A CustomTarget is used because a background is not an ImageView; onLoadCleared does
        // nothing, so the last background set stays on the view.
        request.into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                if (isBlur) {
                    // Posting runs the blur later on the UI thread through the view's message
                    // queue, after this callback returns.
                    this@loadImageBackground.post {
                        val blurBuilder = BlurImage.with(this@loadImageBackground.context)
                        // Non-bitmap drawables are drawn into an ARGB_8888 bitmap of their
                        // intrinsic size, or into a 1 by 1 bitmap when a side is zero or unknown,
                        // such as the -1 a color drawable reports.
                        val bitmap: Bitmap = when {
                            resource is BitmapDrawable && resource.bitmap != null -> resource.bitmap
                            else -> run {
                                if (resource.intrinsicWidth > 0 && resource.intrinsicHeight > 0) {
                                    Bitmap.createBitmap(
                                        resource.intrinsicWidth,
                                        resource.intrinsicHeight,
                                        Bitmap.Config.ARGB_8888
                                    )
                                } else {
                                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                                }
                            }.also { b ->
                                val canvas = Canvas(b)
                                with(resource) {
                                    this.setBounds(0, 0, canvas.width, canvas.height)
                                    this.draw(canvas)
                                }
                            }
                        }
                        blurBuilder
                            .load(bitmap)
                            .intensity()
                            .imageBlur
                            .let { newImage ->
                                this@loadImageBackground.background =
                                    BitmapDrawable(this@loadImageBackground.resources, newImage)
                            }
                    }
                } else {
                    // Without blur, the loaded drawable becomes the background directly.
                    this@loadImageBackground.background = resource
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }

        })
    }
}
