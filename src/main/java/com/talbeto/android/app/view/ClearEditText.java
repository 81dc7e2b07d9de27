/*
 * Give a text field a clear icon at its end that shows only while the field holds text and empties
 * the field when tapped. The constructor loads the icon and sets its bounds, onTextChanged calls
 * updateClearButton after every change, and onTouchEvent checks whether a finished touch landed on
 * the icon.
 */
package com.talbeto.android.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText that shows a clear button at its end while it holds text; tapping the button empties
 * the field.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Loaded once per view with fixed bounds; updateClearButton shows or hides it by passing it or
     * null as the end drawable.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passes appcompat's editTextStyle attribute, so the field keeps the usual EditText
        // styling.
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws a drawable at the bounds it already has, so the bounds must
        // be set before the icon is first used.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Sets the icon for whatever text the layout gave the field.
        updateClearButton();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearButton();
    }

    private void updateClearButton() {
        // Keeps the start, top and bottom drawables and replaces only the end one.
        Drawable[] drawables = getCompoundDrawables();
        // The button is null while the constructor of TextView sets the first text
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts only on ACTION_UP, while the icon shows, with x inside the icon's width
        // left of the right padding; e.g. width 300, padding 16 and an icon 48 wide accept x from
        // 236.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // setText calls onTextChanged, which removes the icon again.
            setText("");
            // Returns without calling super, so the field's own handling of this release is
            // skipped.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
