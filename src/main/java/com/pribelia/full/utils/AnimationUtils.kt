/*
 * Loads stickers into either a Lottie animation view or a plain image view. loadSticker picks the
 * view and, for animations, hands off to loadAnimation. loadAnimation chooses a source by the
 * path's type and load type, then sets the fallback drawable, repeat count and optional autoplay.
 */
package com.pribelia.full.utils

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.R
import com.pribelia.lite.define.StickerLoadType
import com.pribelia.lite.util.getStickerUrl
import java.io.BufferedInputStream
import java.io.FileInputStream

class AnimationUtils {

    private companion object {
        /**
         * Sample images repeat ten times after the first play instead of looping forever.
         */
        const val LIMIT_REPEAT_COUNT = 10
        const val BUFFER_SIZE = 1024
    }

    @SuppressLint("WrongConstant")
    fun loadSticker(loadOffline : Boolean = true, path : String?, type : StickerLoadType = StickerLoadType.PATH, imageView: AppCompatImageView, animationView : LottieAnimationView, isImage : Boolean = false, autoPlay : Boolean = true, source : String? = null, packId : Int? = null) {
        // Because loadOffline defaults to true, the static-image branch runs only when a caller
        // passes false and the path does not end in .json.
        if (loadOffline || path?.endsWith(".json") == true) {
            animationView.visibility = View.VISIBLE
            // INVISIBLE keeps the image view's layout space, while the other branch removes the
            // animation view with GONE.
            imageView.visibility = View.INVISIBLE
            AnimationUtils().loadAnimation(animationView, path, type, isImage, autoPlay, source, packId)
        } else {
            animationView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            imageView.loadImage(path, R.drawable.ic_default_sticker)
        }
    }

    @SuppressLint("CheckResult")
    fun <T: Any?> loadAnimation(animationView: LottieAnimationView, path : T?, loadType : StickerLoadType = StickerLoadType.PATH, isImageSample : Boolean = false, autoPlay : Boolean = true, source : String?, packId: Int? = null) {
        Logger.d("3626 - path = $path")
        // An Int path is used as a raw resource id whatever the loadType.
        if (path is Int) {
            animationView.setAnimation(path)
        } else if (path is String){
            when (loadType) {
                StickerLoadType.ASSET_NAME -> {
                    animationView.setAnimation(path)
                }
                StickerLoadType.URL -> {
                    animationView.setAnimationFromUrl(path)
                }
                StickerLoadType.STR_JSON -> {
                    animationView.setAnimationFromJson(path)
                }
                StickerLoadType.PATH -> {
                    try {
                        // A missing or unreadable file throws here and is handled in the catch
                        // below.
                        val fileIn = FileInputStream(path)
                        val buffIn = BufferedInputStream(fileIn, BUFFER_SIZE)
                        // Parsing runs as a task, and the composition is set in its listener once
                        // parsing succeeds.
                        val task = LottieCompositionFactory.fromJsonInputStream(buffIn, null)
                        task.addListener {
                            animationView.setComposition(it)
                        }
                        task.addFailureListener {
                            it.printStackTrace()
                            Logger.d("3626 - animationView load fail: ${it.message}")
                            // On failure the sticker is fetched remotely by pack and source; for
                            // example, packId null and source "abc" give the key "1_abc".
                            animationView.setAnimationFromUrl(getStickerUrl("${packId ?: 1}_${source}"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.d("3626 - animationView exception error: ${e.message}")
                        animationView.setAnimationFromUrl(getStickerUrl("${packId ?: 1}_${source}"))
                    }
                }
                else -> {}
            }
        }
        animationView.setFallbackResource(R.drawable.ic_default_sticker)
        if (isImageSample) {
            animationView.repeatCount = LIMIT_REPEAT_COUNT
        } else {
            animationView.repeatCount = LottieDrawable.INFINITE
        }
        // With autoPlay false, the caller must start the animation itself.
        if (autoPlay) {
            animationView.playAnimation()
        }
    }

}
