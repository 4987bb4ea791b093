/*
 * Draws a rounded bar filled with a gradient through eight evenly spaced colour stops.
 * onSizeChanged sets the bar rectangle and its shader, and onDraw paints the bar with a ring thumb
 * at the current fraction. Each touch event maps the finger position to a fraction from 0 to 1,
 * clamped at the ends. colorAt turns that fraction into a colour by blending the two neighbouring
 * stops. The listener hears each new colour, and it also hears when a drag starts and stops.
 */
package com.sl.videoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour bar (black, the hue circle, white) laid along the view's longer side. Touching or
 * dragging along it picks the colour under the finger and reports it to the listener.
 */
public class ColorPickerView extends View {

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView view, int color);

        void onStartTrackingTouch(ColorPickerView view);

        void onStopTrackingTouch(ColorPickerView view);
    }

    /**
     * Eight stops give seven equal segments of 1/7 each. The shader, given null positions, spreads
     * the stops evenly in the same way, so colorAt matches what is drawn.
     */
    private static final int[] COLORS = {
            Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE
    };

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private OnColorPickerChangeListener listener;
    /**
     * Starting at fraction 1 with white puts the thumb at the white end, so getColor agrees with
     * the thumb before any touch.
     */
    private float fraction = 1f;
    private int color = Color.WHITE;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    private boolean isVertical() {
        return getHeight() > getWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar fills the padded content area. The shader depends on this size, so it is rebuilt
        // here.
        barRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        if (isVertical()) {
            barPaint.setShader(new LinearGradient(0, barRect.top, 0, barRect.bottom, COLORS, null, Shader.TileMode.CLAMP));
        } else {
            barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, COLORS, null, Shader.TileMode.CLAMP));
        }
    }

    /** The colour at [f] (0..1) along the bar, interpolated between neighbouring stops. */
    private static int colorAt(float f) {
        // Both ends return a stop directly. At f = 1, i would be 7 and COLORS[i + 1] would fall
        // outside the array.
        if (f <= 0f) return COLORS[0];
        if (f >= 1f) return COLORS[COLORS.length - 1];
        // For example, f = 0.5 gives p = 3.5, i = 3 and t = 0.5. That blends GREEN (0,255,0) with
        // CYAN (0,255,255) into rgb(0,255,128), since 127.5 rounds up.
        float p = f * (COLORS.length - 1);
        int i = (int) p;
        float t = p - i;
        int c0 = COLORS[i];
        int c1 = COLORS[i + 1];
        return Color.rgb(
                Math.round(Color.red(c0) + (Color.red(c1) - Color.red(c0)) * t),
                Math.round(Color.green(c0) + (Color.green(c1) - Color.green(c0)) * t),
                Math.round(Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * t));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the short side makes the bar ends fully round and sizes the thumb circle to the
        // bar's thickness.
        float radius = Math.min(barRect.width(), barRect.height()) / 2f;
        canvas.drawRoundRect(barRect, radius, radius, barPaint);
        if (isVertical()) {
            float y = barRect.top + fraction * barRect.height();
            canvas.drawCircle(barRect.centerX(), y, radius, thumbPaint);
        } else {
            float x = barRect.left + fraction * barRect.width();
            canvas.drawCircle(x, barRect.centerY(), radius, thumbPaint);
        }
    }

    private void pick(MotionEvent event) {
        // Math.max(1f, ...) keeps the division defined when the bar has zero length, as before
        // layout.
        float f = isVertical()
                ? (event.getY() - barRect.top) / Math.max(1f, barRect.height())
                : (event.getX() - barRect.left) / Math.max(1f, barRect.width());
        fraction = Math.max(0f, Math.min(1f, f));
        color = colorAt(fraction);
        invalidate();
        if (listener != null) {
            listener.onColorChanged(this, color);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                pick(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                pick(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release position is picked too, so the final colour is reported before
                // onStopTrackingTouch.
                pick(event);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
