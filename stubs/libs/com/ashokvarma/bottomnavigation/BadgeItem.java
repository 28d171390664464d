/*
 * Stand-in for com.ashokvarma.bottomnavigation.BadgeItem (not served).
 */
package com.ashokvarma.bottomnavigation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small label on a tab (e.g. an unread count). Its settings may change at any time and show at
 * once once the bar has been initialised.
 */
public class BadgeItem {

    private CharSequence text;
    private int backgroundColor = Color.RED;
    private int textColor = Color.WHITE;
    private int gravity = Gravity.TOP | Gravity.END;
    boolean hideOnSelect = true;
    private boolean hidden;
    private TextView view;

    public BadgeItem setText(CharSequence text) {
        this.text = text;
        refresh();
        return this;
    }

    public BadgeItem setBackgroundColor(int color) {
        this.backgroundColor = color;
        refresh();
        return this;
    }

    public BadgeItem setTextColor(int color) {
        this.textColor = color;
        refresh();
        return this;
    }

    public BadgeItem setGravity(int gravity) {
        this.gravity = gravity;
        refresh();
        return this;
    }

    public BadgeItem setHideOnSelect(boolean hideOnSelect) {
        this.hideOnSelect = hideOnSelect;
        return this;
    }

    public BadgeItem show() {
        hidden = false;
        refresh();
        return this;
    }

    public BadgeItem hide() {
        hidden = true;
        refresh();
        return this;
    }

    public boolean isHidden() {
        return hidden;
    }

    void attach(FrameLayout tab) {
        view = new TextView(tab.getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (4 * tab.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        tab.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        refresh();
    }

    private void refresh() {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setTextColor(textColor);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(100);
        shape.setColor(backgroundColor);
        view.setBackground(shape);
        ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = gravity;
        view.requestLayout();
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
