/*
 * Base for app tests under Robolectric. Before each test it starts a MockWebServer, points
 * ApiClient at it, logs out and clears preferences. Tests register answers per path and can read
 * the recorded requests. They drive screens through helpers that find views by their exact text
 * and poll the main looper until a result appears.
 */
package com.talbeto.android.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.talbeto.android.app.manager.UserManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs the app under Robolectric against a MockWebServer that answers each path with the body set
 * by [answer], logged out and with empty preferences.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    private val backend = MockWebServer()
    /**
     * Keyed by encoded path without the query, e.g. /user/profile; concurrent because the
     * dispatcher reads it on the server's threads.
     */
    private val answers = ConcurrentHashMap<String, MockResponse>()
    /**
     * Every request in arrival order; adds are synchronized because they come from server threads
     * while the test reads on its own.
     */
    protected val requests = mutableListOf<RecordedRequest>()

    protected val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                synchronized(requests) { requests.add(request) }
                // Paths with no registered answer get a 404, which reaches the app as a failed
                // request.
                return answers[request.requestUrl.encodedPath()] ?: MockResponse().setResponseCode(404)
            }
        })
        backend.start()
        // Set before any screen calls getApi, which rebuilds its client whenever the domain
        // differs from the last one.
        System.setProperty("hdd.api.domain", backend.url("/").toString())
        // Preferences and UserManager outlive a test in the shared sandbox
        UserManager.logout(app)
        SPUtils.getInstance().clear()
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * A later answer for the same path replaces the earlier one.
     */
    protected fun answer(path: String, body: String, code: Int = 200) {
        answers[path] = MockResponse().setResponseCode(code).setBody(body)
    }

    protected fun url(path: String) = backend.url(path).toString()

    /**
     * Stores a token under hddtk in preferences, which the tests rely on to run logged in.
     */
    protected fun login() = SPUtils.getInstance().put("hddtk", "token")

    /**
     * Runs the main looper until condition gives a value; requests come back on other threads.
     */
    protected fun <T> waitFor(condition: () -> T?): T {
        // 200 polls with 30 ms sleeps fail after about 6 s.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            condition()?.let { return it }
            Thread.sleep(30)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Each call takes one started intent off Robolectric's queue, so two starts need two calls.
     */
    protected fun nextStarted(): Intent = waitFor { shadowOf(app).nextStartedActivity }

    /**
     * Gives the latest toast even if it came earlier, so check toasts in the order the code shows
     * them.
     */
    protected fun toast(): String? = waitFor { ShadowToast.getTextOfLatestToast() }

    /**
     * Taps the nearest clickable view around the text, e.g. the list row that shows it.
     */
    protected fun tap(activity: Activity, text: String) {
        var view: View? = shown(activity, text)
        // Climbs from the text view to the first ancestor with a click listener; if none has one,
        // view is null and !! throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    protected fun shown(activity: Activity, text: String): View = waitFor { findText(activity.window.decorView, text) }

    /**
     * Depth-first in child order; the text must match exactly, and hidden views are searched too.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * The activity class an explicit intent names; null for an implicit one.
     */
    protected fun Intent.target(): String? = component?.className

    /**
     * reified lets the activity class come from the type argument; setup takes the activity
     * through create, start and resume and makes it visible.
     */
    protected inline fun <reified A : Activity> launch(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent ?: Intent(app, A::class.java)).setup().get()
}
