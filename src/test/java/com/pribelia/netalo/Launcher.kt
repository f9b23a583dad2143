/*
 * Walks the app from its launcher entry to the first screen past it under Robolectric with native
 * graphics, with one local Node server shared by the whole class. The class hooks start that
 * server and set netalo.server around it. launch then alternates between idling the main looper
 * and starting whatever activity the current one requested, and reports the screen it reaches.
 */
package com.pribelia.netalo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pribelia.lite.socket.SocketTestServer
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a device's launcher does (the README's start command; not part of `mvn test`):
 * `mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false`. The chat server stand-in runs on a
 * free port and `netalo.server` points the app at it; the manifest's MAIN/LAUNCHER intent is resolved and
 * its activity started, every activity the app starts is started in turn, and the main looper runs until
 * the first screen after the launcher's shows a fragment. Prints that screen and saves it as
 * target/launcher-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    companion object {
        private lateinit var server: SocketTestServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SocketTestServer()
            // The property is set before the test creates any activity and cleared before the
            // server stops.
            System.setProperty("netalo.server", server.url)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("netalo.server")
            server.stop()
        }
    }

    /**
     * This needs an explicit component on the intent, and setup takes the activity through to
     * resumed.
     */
    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Only resumed, visible fragments are kept, and each is followed by its own shown children.
     * The result is a depth-first list with each parent before its children.
     */
    private fun shownFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.filter { it.isResumed && it.view?.isShown == true }
            .flatMap { listOf(it) + shownFragments(it.childFragmentManager.fragments) }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Blank text falls back to the hint in brackets. For example, an empty field with the hint
        // "Phone" gives "[Phone]".
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(main, 0)!!.activityInfo
        main.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var activity = start(main)
        var fragments = emptyList<Fragment>()
        // The loop runs at most 300 rounds with a 50 ms sleep each, about 15 seconds plus idling,
        // which gives background threads time to post work. If the loop runs out, whatever
        // activity was reached is reported.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Reading nextStartedActivity consumes it, and only one started activity is followed
            // per round.
            shadowOf(activity).nextStartedActivity?.let { activity = start(it) }
            fragments = (activity as? FragmentActivity)?.let { shownFragments(it.supportFragmentManager.fragments) }.orEmpty()
            // The loop stops at the first activity other than the launcher's that shows at least
            // one fragment.
            if (activity.javaClass.name != info.name && fragments.isNotEmpty()) break
            Thread.sleep(50)
        }
        val root = activity.window.decorView
        println("Activity: ${activity.javaClass.name}")
        println("Fragments: ${fragments.joinToString(" > ") { it.javaClass.name }}")
        println("Texts: ${texts(root)}")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory.
        val png = File("target/launcher-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.absolutePath}")
    }
}
