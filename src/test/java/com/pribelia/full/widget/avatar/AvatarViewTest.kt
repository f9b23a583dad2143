/*
 * Checks that AvatarView draws its initials only while it has no image drawable. TextRecorder is a
 * Canvas with no bitmap that only records the strings passed to the drawText(String, x, y, Paint)
 * overload, so the assertions see what text the view drew and nothing else.
 */
package com.pribelia.full.widget.avatar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AvatarViewTest {

    private class TextRecorder : Canvas() {
        val texts = mutableListOf<String>()
        /**
         * Only this overload is recorded; text drawn through any other drawText overload would not
         * show up.
         */
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            texts += text
        }
    }

    @Test
    fun showsInitialsOnlyWhenThereIsNoImage() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat
        )
        val view = AvatarView(context).apply {
            text = "nguyen an"
            setAvatarBackgroundColor(Color.RED)
            // Gives the view 100 by 100 bounds so that draw has a size to work with.
            layout(0, 0, 100, 100)
        }
        val withoutImage = TextRecorder().also { view.draw(it) }
        // "nguyen an" becomes "NA": the first letter of each word, uppercased.
        assertEquals(listOf("NA"), withoutImage.texts)

        // Any drawable counts as an image; a plain colour is enough to hide the initials.
        view.setImageDrawable(ColorDrawable(Color.BLUE))
        val withImage = TextRecorder().also { view.draw(it) }
        assertEquals(emptyList<String>(), withImage.texts)
    }
}
