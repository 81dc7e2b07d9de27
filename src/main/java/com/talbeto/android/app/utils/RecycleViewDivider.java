/*
 * Decorates a RecyclerView with dividers between its children. getItemOffsets reserves
 * mDividerHeight pixels under every item, and onDraw paints into that gap: drawHorizontal when the
 * orientation is vertical, drawVertical otherwise. What gets painted depends on the constructor:
 * the theme's listDivider drawable, a resource drawable, or the theme drawable plus a solid colour
 * rectangle from mPaint. setPadding only insets the drawable's bounds.
 */
package com.talbeto.android.app.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Null when neither the theme nor the resource supplies a drawable; both draw methods then
     * skip it.
     */
    private Drawable mDivider;
    /**
     * Only created by the colour constructor; while null, no rectangle is drawn.
     */
    private Paint mPaint;
    private int mOrientation;
    /**
     * Thickness in pixels, used both for the reserved offset and for the drawn line.
     */
    private int mDividerHeight = 2;
    private int mLeft;
    private int mTop;
    private int mBottom;
    private int mRight;
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * 默认分割线：高度为2px，使用主题的 listDivider
     *
     * @param orientation 列表方向
     */
    public RecycleViewDivider(Context context, int orientation) {
        // Only LinearLayoutManager.VERTICAL or HORIZONTAL are accepted; any other value throws
        // before a field is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL)
            throw new IllegalArgumentException("请输入正确的参数！");
        mOrientation = orientation;
        // Reads the current theme's android:listDivider, then recycles the pooled TypedArray right
        // away.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }


    public RecycleViewDivider(Context context, int orientation, @DrawableRes int drawableId) {
        this(context, orientation);
        // Replaces the theme drawable chosen by the chained constructor, and the thickness follows
        // the drawable's intrinsic height.
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    /**
     * 自定义分割线
     *
     * @param orientation   列表方向
     * @param mDividerHeight 分割线高度
     * @param dividerColor   分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int mDividerHeight, int dividerColor) {
        // Chaining keeps the theme listDivider in mDivider, so drawing uses both that drawable and
        // the coloured rectangle over the same area.
        this(context, orientation);
        this.mDividerHeight = mDividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 此处，我们可以通过outRect.set()在条目四周添加间距(这里实际给条目留出间隙作为分割线显示)
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last included, gets mDividerHeight of empty space below it and nothing
        // on the other sides.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL)
            drawHorizontal(c, parent);
        else
            drawVertical(c, parent);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        this.mBottom = bottom;
        this.mTop = top;
        this.mRight = right;
        this.mLeft = left;
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        // Subtracting one skips the last attached child, so with five children only four lines are
        // drawn.
        int childCount = parent.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //计算分割线的纵轴坐标
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            if (null != mDivider) {
                // Padding pulls both ends inward and shifts the top and bottom edges up: mTop 1
                // and mBottom 1 turn 100..102 into 99..101.
                mDivider.setBounds(left + mLeft, top - mTop, right - mRight, bottom - mBottom);
                mDivider.draw(c);
            }
            // The rectangle uses the unpadded bounds, so setPadding does not affect it.
            if (null != mPaint) c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        // Unlike drawHorizontal, every attached child, the last included, gets a line on its
        // right.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //计算分割线的横轴坐标
            int left = child.getRight() + params.rightMargin;
            int right = left + mDividerHeight;
            if (null != mDivider) {
                mDivider.setBounds(left + mLeft, top - mTop, right - mRight, bottom - mBottom);
                mDivider.draw(c);
            }

            if (null != mPaint) c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
