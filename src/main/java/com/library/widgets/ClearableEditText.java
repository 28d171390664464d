/*
 * Adds a clear icon to an EditText through the right compound-drawable slot. updateClearIcon is
 * the one place that shows or hides the icon, and it runs on creation, on every text change and on
 * every focus change. A tap released over that slot empties the text, which in turn hides the icon
 * through the text watcher. The same watcher forwards each change to the optional callback.
 */
package com.library.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.library.R;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text; tapping the
 * icon empties the field. Text changes are passed on to the TextWatcherCallback.
 */
public class ClearableEditText extends EditText {

    public interface TextWatcherCallback {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    private Drawable clearDrawable;
    private TextWatcherCallback textWatcherCallback;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.edit_clear);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
                if (textWatcherCallback != null) {
                    textWatcherCallback.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setTextWatcherCallback(TextWatcherCallback textWatcherCallback) {
        this.textWatcherCallback = textWatcherCallback;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // Only a release counts, and only right of the width minus the right padding minus the
        // icon width: with width 300, padding 10 and icon 40, taps from x 250 clear.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        // Guards calls that arrive before the constructor has loaded the icon.
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean visible = hasFocus() && length() > 0;
        // The left, top and bottom drawables are kept; only the right slot is replaced.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
