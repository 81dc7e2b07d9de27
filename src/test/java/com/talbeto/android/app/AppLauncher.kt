/*
 * Run the whole app under Robolectric for a look at its screens. It starts BackendStandIn on the
 * sample data and points ApiClient at it through the hdd.api.domain property. Then it runs the
 * splash screen, starts MainActivity from the intent the splash fired, and waits until the home
 * list has rows. waitFor idles the main looper between polls, because responses arrive on other
 * threads. show then prints and captures each screen.
 */
package com.talbeto.android.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dradavio.android.app.R
import com.talbeto.android.app.core.main.MainActivity
import com.talbeto.android.app.core.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BackendStandIn
import java.io.File

/**
 * Starts the app under Robolectric against the backend stand-in and its sample data: the
 * manifest's launcher activity, followed to the main screen. Prints each screen's visible texts and
 * writes target/screenshots/<screen>.png. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {

    @Test
    fun start() {
        val server = BackendStandIn.start(File("stubs/backend/data"))
        // Set before any activity runs, so the first getApi call builds its client for this
        // server; url("/") ends in a slash, as Retrofit's baseUrl requires.
        System.setProperty("hdd.api.domain", server.url("/").toString())
        try {
            show(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // The intent the splash screen started, reused so the main screen opens with the same
            // extras.
            val next = waitFor { app.nextStartedActivity }
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            // takeIf turns an empty list into null, so waitFor keeps polling until the home feed
            // has at least one row.
            waitFor { main.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount?.takeIf { it > 0 } }
            show(main)
        } finally {
            // Runs even when waitFor throws, so the server's port is freed.
            server.shutdown()
        }
    }

    private fun <T> waitFor(condition: () -> T?): T {
        // 200 polls with 50 ms sleeps give the 10 s the error message names.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            condition()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the app did not get there in 10 s")
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        printTexts(root)
        // The bitmap takes the decor view's laid-out size, system bars included; NATIVE graphics
        // mode makes the draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }

    private fun printTexts(view: View) {
        // Skips a view that is hidden or sits under a hidden parent, so only what is on screen is
        // printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("   ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
