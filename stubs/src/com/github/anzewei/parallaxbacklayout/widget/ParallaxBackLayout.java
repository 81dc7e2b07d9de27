/** Stand-in for ParallaxBackLayout: drag from the left edge to slide the content away and finish the activity. */
package com.github.anzewei.parallaxbacklayout.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A drag that starts at the left edge slides the first child right, clamped between 0 and the
 * width, and a fling or a slide past a third of the width settles it fully off-screen and finishes
 * the activity. This stub moves only this activity's content. Unlike the library, it draws no
 * shadow and does not shift the activity underneath for a parallax effect. It also has no setting
 * for the layout type or for other edges.
 */
public class ParallaxBackLayout extends FrameLayout {

    /** Receives the drag state (0 idle, 1 dragging, 2 settling) and the slid fraction of the width. */
    public interface ParallaxSlideCallback {
        void onStateChanged(int state);

        void onPositionChanged(float position);
    }

    private static final float CLOSE_THRESHOLD = 1f / 3f;

    private final ViewDragHelper mDragHelper;
    private final float mFlingVelocity;
    private boolean mEnable = true;
    private ParallaxSlideCallback mSlideCallback;
    private int mContentLeft;
    private float mSlidePercent;

    public ParallaxBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        mFlingVelocity = 800 * context.getResources().getDisplayMetrics().density;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void setSlideCallback(ParallaxSlideCallback callback) {
        mSlideCallback = callback;
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mEnable && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A relayout puts the content back at 0; keep it where the drag left it.
        View content = getContentView();
        if (content != null && mContentLeft != 0) {
            content.offsetLeftAndRight(mContentLeft);
        }
    }

    private void finishActivity() {
        // ParallaxHelper makes the layout with the activity as its context
        Activity activity = (Activity) getContext();
        if (!activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only edge drags capture, through onEdgeDragStarted.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            View content = getContentView();
            if (mEnable && content != null && (edgeFlags & ViewDragHelper.EDGE_LEFT) != 0) {
                mDragHelper.captureChildView(content, pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(Math.max(left, 0), getWidth());
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            mSlidePercent = getWidth() == 0 ? 0f : left / (float) getWidth();
            if (mSlideCallback != null) {
                mSlideCallback.onPositionChanged(mSlidePercent);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean close = xvel > mFlingVelocity || (xvel >= 0 && mSlidePercent > CLOSE_THRESHOLD);
            mDragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (mSlideCallback != null) {
                mSlideCallback.onStateChanged(state);
            }
            if (state == ViewDragHelper.STATE_IDLE && getWidth() > 0 && mContentLeft >= getWidth()) {
                finishActivity();
            }
        }
    }
}
