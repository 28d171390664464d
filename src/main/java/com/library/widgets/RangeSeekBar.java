/*
 * Draws a track, the selected span and two round thumbs, mapping values to x with valueToX and
 * touches back to values with xToValue. A touch-down picks one thumb into pressedThumb and jumps
 * it to the finger. Each move repositions that thumb through the clamping setters, and moveThumb
 * tells the listener only when a value has really changed. Release or cancel frees the thumb. The
 * setters keep absoluteMin ≤ selectedMin ≤ selectedMax ≤ absoluteMax.
 */
package com.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.library.R;

/**
 * Horizontal bar with two thumbs choosing a whole-number range between absoluteMinValue and
 * absoluteMaxValue (layout attributes, default 0 and 100). While a thumb is dragged the listener
 * gets both ends, as Integers, on every change.
 */
public class RangeSeekBar extends View {

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue);
    }

    /**
     * Which thumb the current gesture moves; none between gestures.
     */
    private static final int THUMB_NONE = 0;
    private static final int THUMB_MIN = 1;
    private static final int THUMB_MAX = 2;

    private final int absoluteMinValue;
    private final int absoluteMaxValue;
    private int selectedMinValue;
    private int selectedMaxValue;
    private int pressedThumb = THUMB_NONE;
    /**
     * 12dp in pixels. The track is inset by it at both ends so the thumbs stay inside the view,
     * and the track strokes are a third of it.
     */
    private final float thumbRadius;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        absoluteMinValue = a.getInt(R.styleable.RangeSeekBar_absoluteMinValue, 0);
        absoluteMaxValue = a.getInt(R.styleable.RangeSeekBar_absoluteMaxValue, 100);
        a.recycle();
        selectedMinValue = absoluteMinValue;
        selectedMaxValue = absoluteMaxValue;
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(thumbRadius / 3);
        rangePaint.setColor(0xFFFF4081);
        rangePaint.setStrokeWidth(thumbRadius / 3);
        thumbPaint.setColor(0xFFFF4081);
    }

    /**
     * Kept within the absolute range and not above the selected maximum; the listener is not told.
     */
    public void setSelectedMinValue(int value) {
        // With range 0 to 100 and selected max 60, a value of 80 becomes 60 and -5 becomes 0.
        selectedMinValue = Math.max(absoluteMinValue, Math.min(value, selectedMaxValue));
        invalidate();
    }

    /**
     * Kept within the absolute range and not below the selected minimum; the listener is not told.
     */
    public void setSelectedMaxValue(int value) {
        selectedMaxValue = Math.min(absoluteMaxValue, Math.max(value, selectedMinValue));
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for one thumb diameter plus the vertical padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float valueToX(int value) {
        float span = getWidth() - 2 * thumbRadius;
        // Width 224 and radius 12 give a span of 200, so value 25 of 0 to 100 sits at 12 + 50 =
        // 62. The max of 1 avoids dividing by zero when both limits are equal.
        return thumbRadius + span * (value - absoluteMinValue) / Math.max(1, absoluteMaxValue - absoluteMinValue);
    }

    private int xToValue(float x) {
        float span = Math.max(1, getWidth() - 2 * thumbRadius);
        // Inverse of valueToX, rounded, so x 62 gives 25. Results outside the range are clamped
        // later by the setters.
        return absoluteMinValue + Math.round((x - thumbRadius) / span * (absoluteMaxValue - absoluteMinValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float minX = valueToX(selectedMinValue);
        float maxX = valueToX(selectedMaxValue);
        // Drawn in this order so the range covers the track and the thumbs cover both.
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, linePaint);
        canvas.drawLine(minX, y, maxX, y, rangePaint);
        canvas.drawCircle(minX, y, thumbRadius, thumbPaint);
        canvas.drawCircle(maxX, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when both sit together, the side of the touch decides.
                float minDistance = Math.abs(event.getX() - valueToX(selectedMinValue));
                float maxDistance = Math.abs(event.getX() - valueToX(selectedMaxValue));
                // With both thumbs at 50 (x 112), a touch at 100 takes the min thumb and a touch
                // at 120 the max.
                if (minDistance < maxDistance || (minDistance == maxDistance && event.getX() < valueToX(selectedMinValue))) {
                    pressedThumb = THUMB_MIN;
                } else {
                    pressedThumb = THUMB_MAX;
                }
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The chosen thumb jumps to the touch point at once, not only on the first move.
                moveThumb(event.getX());
                // Returning true on down is what brings the following move and up events here.
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = THUMB_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveThumb(float x) {
        int oldMin = selectedMinValue;
        int oldMax = selectedMaxValue;
        if (pressedThumb == THUMB_MIN) {
            setSelectedMinValue(xToValue(x));
        } else if (pressedThumb == THUMB_MAX) {
            setSelectedMaxValue(xToValue(x));
        }
        // Comparing with the values saved above keeps moves that change nothing, or are clamped
        // away, from notifying. The values are boxed as Integers to fit the Number parameters.
        if (listener != null && (oldMin != selectedMinValue || oldMax != selectedMaxValue)) {
            listener.onRangeSeekBarValuesChanged(this, Integer.valueOf(selectedMinValue), Integer.valueOf(selectedMaxValue));
        }
    }
}
