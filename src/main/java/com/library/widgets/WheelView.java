package com.library.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker over a list of strings; the row in the middle, between the two lines, is the
 * selected one. Dragging moves the rows and, on release, the nearest row snaps to the middle;
 * tapping a row moves it to the middle. Only such user changes reach the OnItemSelectedListener.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String selectedItem);
    }

    private static final int VISIBLE_ITEMS = 5;

    private List<String> items = new ArrayList<String>();
    private int selectedIndex;
    /**
     * Distance the rows are dragged from their rest position, in pixels; positive is downwards.
     */
    private float offset;
    private float downY;
    private float lastY;
    private boolean dragged;
    private final float itemHeight;
    private final int touchSlop;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF999999);
        selectedPaint.setTextSize(textSize);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(0xFF333333);
        linePaint.setColor(0xFFDDDDDD);
    }

    /**
     * Replaces the rows; the selected index is kept where it still fits, else moved to the last row.
     */
    public void setData(List<String> data) {
        items = (data == null) ? new ArrayList<String>() : new ArrayList<String>(data);
        // With no rows, size - 1 is -1, so the inner min gives -1 and the outer max lifts it to 0.
        // The index is then 0 even though there is no row 0, which is why getSelectedText checks
        // for an empty list first.
        selectedIndex = Math.max(0, Math.min(selectedIndex, items.size() - 1));
        // The drag limits depend on the old list, so a half-finished drag must not carry over to
        // the new rows.
        offset = 0;
        invalidate();
    }

    /**
     * Selects the row at index without notifying the listener; an index outside the rows is
     * ignored.
     */
    public void setDefaultIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            invalidate();
        }
    }

    /**
     * @return the selected row, or null when there are no rows
     */
    public String getSelectedText() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows tall by default (5 × 40dp = 200dp). resolveSize lets an exact or smaller
        // height from the parent override it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifts the text so its glyphs are centred on a row's y. For example, ascent -15 and
        // descent 4 give +5.5.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < items.size(); i++) {
            // Rows are placed relative to the selected one. With selectedIndex 3, row 5 and rows
            // of 40px, y is centerY + 80 + offset.
            float y = centerY + (i - selectedIndex) * itemHeight + offset;
            // Only rows within one row height of the edges are drawn, so long lists cost little
            // per frame.
            if (y > -itemHeight && y < getHeight() + itemHeight) {
                canvas.drawText(items.get(i), centerX, y + baseline, i == selectedIndex ? selectedPaint : textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here means no further events of this gesture arrive.
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = false;
                // Stops a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves within the touch slop still shift the rows, but they leave the gesture
                // counted as a tap. Once set, dragged stays true until the next down.
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Rows cannot be dragged past the first or the last one.
                offset = Math.max(-(items.size() - 1 - selectedIndex) * itemHeight, Math.min(selectedIndex * itemHeight, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is never treated as a tap. It only snaps to the nearest row.
                if (!dragged && event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap moves the tapped row to the middle.
                    offset = getHeight() / 2f - event.getY();
                }
                // A downward offset selects a lower index. For example, offset 50 at 40px rounds
                // 1.25 to 1, so the selection moves one row up. A tap at y 30 in a 200px view
                // gives offset 70, which rounds to 2 rows up.
                int index = selectedIndex - Math.round(offset / itemHeight);
                // A tap beyond the first or last row would point past the list, so the index is
                // clamped to it.
                index = Math.max(0, Math.min(items.size() - 1, index));
                offset = 0;
                invalidate();
                // Releasing on the same row does not call the listener.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(index, items.get(index));
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
