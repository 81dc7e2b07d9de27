/*
 * Tests custom views directly, without an activity: a bank-card field that groups digits, a field
 * with a clear button, a square view, a list divider's offsets and drawing, and the countdown text
 * view. The countdown ticks on real time through the main looper, so those tests sleep and then
 * idle the looper by hand before reading the text. waitForText polls the same way.
 */
package com.talbeto.android.app.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.talbeto.android.app.core.main.mall.CountDownTextView
import com.talbeto.android.app.utils.RecycleViewDivider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Types one character at a time at the cursor, as a keyboard would, so the field's formatting
     * runs after each character rather than once.
     */
    private fun BankCardEditText.type(digits: String) = digits.forEach { text!!.insert(selectionEnd, it.toString()) }

    @Test
    fun bankCardDigitsAreGroupedByFourAndTheCursorFollows() {
        val card = BankCardEditText(context)
        card.type("1234")
        assertEquals("1234", card.text.toString())
        card.type("5")
        // The fifth digit starts a new group: a space is inserted and the cursor moves past it to
        // 6.
        assertEquals("1234 5", card.text.toString())
        assertEquals(6, card.selectionEnd)
        card.type("6789012")
        assertEquals("1234 5678 9012", card.text.toString())
        // Twelve digits make three groups with two spaces, so the cursor ends at 14, and
        // textWithoutSpace gives back the bare digits.
        assertEquals(14, card.selectionEnd)
        assertEquals("123456789012", card.textWithoutSpace)
        card.setSelection(2)
        // Worked example: inserting 0 after the first two digits regroups all 13 digits as 1203
        // 4567 8901 2. The cursor stays just after the inserted digit, at 3, rather than jumping
        // to the end.
        card.type("0")
        assertEquals("1203 4567 8901 2", card.text.toString())
        assertEquals(3, card.selectionEnd)
    }

    @Test
    fun clearButtonShowsWithTextAndEmptiesTheField() {
        val field = ClearEditText(context)
        // Index 2 of compoundDrawables is the right-hand drawable, which holds the clear icon; the
        // icon is present only while the field has text.
        assertNull(field.compoundDrawables[2])
        field.setText("138")
        assertNotNull(field.compoundDrawables[2])
        field.layout(0, 0, 600, 100)
        val time = SystemClock.uptimeMillis()
        // An ACTION_UP at x=590 in a 600-wide field lands on the right-hand icon, which clears the
        // text and hides the icon again.
        field.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 590f, 50f, 0))
        assertEquals("", field.text.toString())
        assertNull(field.compoundDrawables[2])
    }

    @Test
    fun rotaterViewIsSquare() {
        val view = RotaterView(context, null)
        // Measured at exactly 300 by 200, the view takes the smaller side for both dimensions.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        assertEquals(200, view.measuredWidth)
        assertEquals(200, view.measuredHeight)
    }

    @Test
    fun dividerLeavesItsGapBelowEveryItem() {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 2
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(-1, 10) }) {}
        }
        // Each item is 10 high and the divider is 6 thick, so the gap left below the first item
        // puts the second item's top at 16.
        list.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 6, 0xff000000.toInt()))
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 100)
        assertEquals(16, list.getChildAt(1).top)
        val lines = mutableListOf<RectF>()
        // Drawing is checked with a canvas that records rects. One line fills the gap under the
        // first item, from 10 to 16 across the full width, and the last item gets no line.
        RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 6, 0xff000000.toInt()).onDraw(object : Canvas() {
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
                lines.add(RectF(left, top, right, bottom))
            }
        }, list, RecyclerView.State())
        assertEquals(listOf(RectF(0f, 10f, 100f, 16f)), lines)
        try {
            // An orientation other than the two LinearLayoutManager values is rejected at
            // construction.
            RecycleViewDivider(context, 5)
            throw AssertionError("took an orientation that is neither vertical nor horizontal")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun countDownStopsWhileHidden() {
        val countDown = CountDownTextView(context, null)
        // A deadline 5,500 ms ahead shows 00:00:05 or less once the countdown ticks.
        countDown.limitDateMs = System.currentTimeMillis() + 5_500
        val shown = waitForText(countDown)
        assertTrue(shown.matches(Regex("00:00:0\\d")))
        // Hiding the window stops the ticking, so after more than a second the text is unchanged.
        countDown.dispatchWindowVisibilityChanged(View.GONE)
        Thread.sleep(1_200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, countDown.text.toString())
    }

    @Test
    fun countDownFollowsTheLatestDeadline() {
        val countDown = CountDownTextView(context, null)
        countDown.limitDateMs = System.currentTimeMillis() + 5_500
        waitForText(countDown)
        // A new deadline replaces the running one: two hours plus 500 ms reads 01:59:xx once about
        // half a second has passed.
        countDown.limitDateMs = System.currentTimeMillis() + 7_200_500
        waitForText(countDown) { it.startsWith("01:59:") }
        // Zero stops the countdown and leaves the last text in place, while a deadline already in
        // the past shows 00:00:00 at once.
        countDown.limitDateMs = 0
        val stopped = countDown.text.toString()
        Thread.sleep(1_200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(stopped, countDown.text.toString())
        countDown.limitDateMs = System.currentTimeMillis() - 1_000
        assertEquals("00:00:00", countDown.text.toString())
    }

    /**
     * Polls up to 100 times, 20 ms apart (about 2 s), idling the main looper each round so posted
     * ticks run, and fails if the text never matches.
     */
    private fun waitForText(view: CountDownTextView, wanted: (String) -> Boolean = { it.isNotEmpty() }): String {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (wanted(view.text.toString())) return view.text.toString()
            Thread.sleep(20)
        }
        throw AssertionError("no countdown text")
    }
}
