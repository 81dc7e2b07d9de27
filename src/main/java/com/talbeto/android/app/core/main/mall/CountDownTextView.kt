/*
 * Shows the time left until limitDateMs as HH:MM:SS and updates it once a second on the main
 * thread. Setting limitDateMs, or the window becoming visible, calls doCountDown, which counts the
 * whole seconds left and starts an RxJava interval. Hiding the window disposes that interval. A
 * non-null disposable means a countdown is running, and doCountDown will not start a second one
 * while it is set.
 */
package com.talbeto.android.app.core.main.mall

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 倒计时的{@code TextView}
 */
class CountDownTextView(context: Context, attributeSet: AttributeSet?) : TextView(context, attributeSet) {

    /**
     * Set in onSubscribe and cleared on dispose, completion or error, so a later doCountDown can
     * start again.
     */
    private var disposable: Disposable? = null
    var limitDateMs: Long = 0L
        set(value) {
            field = value
            // Setting a deadline stops any running countdown and starts the new one at once; 0
            // means no deadline.
            disposable?.dispose()
            disposable = null
            doCountDown()
        }

    private var remainSecond: Long = 0L

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            doCountDown()
        } else {
            disposable?.dispose()
            disposable = null
        }
    }

    private fun doCountDown() {
        if (limitDateMs == 0L || disposable != null) {
            return
        }
        val currentTimeMs = System.currentTimeMillis()
        // Whole seconds, truncated. A past deadline gives zero or less, and then 00:00:00 is
        // shown and nothing is scheduled.
        remainSecond = (limitDateMs - currentTimeMs) / 1000
        if (remainSecond > 0) {
            scheduleCountDown()
        } else {
            calcAndSetText(0)
        }
    }

    private fun scheduleCountDown() {
        disposable?.dispose()

        var remain = remainSecond
        // The interval emits remainSecond times, the first at once and then one per second. The
        // emitted numbers are ignored and the local remain is decremented instead, so for remain 3
        // the text reads 00:00:02, 00:00:01, 00:00:00 and then the interval completes.
        Observable.intervalRange(remainSecond, remainSecond, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onNext(second: Long) {
                        remain--
                        calcAndSetText(remain)
                    }

                    override fun onComplete() {
                        disposable = null
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onError(e: Throwable) {
                        disposable = null
                    }
                })
    }

    private fun calcAndSetText(second: Long) {
        // Example: 3725 seconds gives hour 1, minute 2 and sec 5, shown as 01:02:05. %02d only
        // pads, so hours above 99 take more digits.
        val hour = second / 3600
        val minute = (second - (hour * 3600)) / 60
        val sec = second - (hour * 3600) - (minute * 60)
        val text = String.format("%02d:%02d:%02d", hour, minute, sec)
        setText(text)
    }
}
