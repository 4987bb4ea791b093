/*
 * Moves a view by its translation while one finger drags, and scales it by the change in distance
 * between two fingers. The drag uses raw screen coordinates taken at ACTION_DOWN plus the
 * translation at that moment. Scaling multiplies the scale at the second finger's down by the
 * ratio of current to starting finger spacing. checkLimits compares the raw touch point with the
 * limit box and calls the limits listener only when the point crosses its edge. After one of two
 * fingers lifts, the drag origin is reset so the remaining finger carries on without a jump.
 */
package com.sl.videoeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker on the editor: one finger drags it, two fingers scale it. The touch point is checked
 * against the limits set with setLimitsX/setLimitsY (screen coordinates); leaving them is reported
 * to the OnLimitsListener and isOutLimits() then says so until the point comes back.
 */
public class TouchView extends View {

    public interface OnLimitsListener {
        void onOutLimits(float x, float y);

        void onInnerLimits(float x, float y);
    }

    public interface OnTouchListener {
        void onDown(TouchView view, MotionEvent event);

        void onMove(TouchView view, MotionEvent event);

        void onUp(TouchView view, MotionEvent event);
    }

    /**
     * The defaults span the whole int range, so no point counts as out of limits until limits are
     * set.
     */
    private int minX = Integer.MIN_VALUE;
    private int maxX = Integer.MAX_VALUE;
    private int minY = Integer.MIN_VALUE;
    private int maxY = Integer.MAX_VALUE;
    private boolean outLimits;
    private OnLimitsListener limitsListener;
    private OnTouchListener touchListener;
    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;
    private float startSpacing;
    private float startScale = 1f;

    public TouchView(Context context) {
        this(context, null);
    }

    public TouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLimitsX(int min, int max) {
        minX = min;
        maxX = max;
    }

    public void setLimitsY(int min, int max) {
        minY = min;
        maxY = max;
    }

    public void setOnLimitsListener(OnLimitsListener listener) {
        limitsListener = listener;
    }

    /**
     * Takes this class's OnTouchListener. It is an overload beside View's own setOnTouchListener,
     * not a replacement for it.
     */
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    public boolean isOutLimits() {
        return outLimits;
    }

    private static float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * The listener fires only on a change. Moving out calls onOutLimits once, and further moves
     * outside stay silent until the point returns and onInnerLimits fires.
     */
    private void checkLimits(float rawX, float rawY) {
        boolean out = rawX < minX || rawX > maxX || rawY < minY || rawY > maxY;
        if (out != outLimits) {
            outLimits = out;
            if (limitsListener != null) {
                if (out) {
                    limitsListener.onOutLimits(rawX, rawY);
                } else {
                    limitsListener.onInnerLimits(rawX, rawY);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because changing the translation moves the view, which
                // would shift view-local coordinates during the drag.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                // Each new gesture starts inside without notifying the listener, even if the
                // previous one ended outside.
                outLimits = false;
                if (touchListener != null) {
                    touchListener.onDown(this, event);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the arrival of the second finger sets the starting spacing and scale; a
                // third finger changes nothing.
                if (event.getPointerCount() == 2) {
                    startSpacing = spacing(event);
                    startScale = getScaleX();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // startSpacing is 0 after any finger lifts, which sends later moves to the drag
                // branch.
                if (event.getPointerCount() >= 2 && startSpacing > 0) {
                    // For example, with a start scale of 1, a start spacing of 200 px and a
                    // current spacing of 300 px, the scale becomes 1.5.
                    float scale = startScale * spacing(event) / startSpacing;
                    setScaleX(scale);
                    setScaleY(scale);
                } else {
                    setTranslationX(startTranslationX + event.getRawX() - downRawX);
                    setTranslationY(startTranslationY + event.getRawY() - downRawY);
                    // Limits are checked only while dragging, not while scaling.
                    checkLimits(event.getRawX(), event.getRawY());
                }
                if (touchListener != null) {
                    touchListener.onMove(this, event);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                startSpacing = 0;
                // the remaining finger drags on from where the sticker is now
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // getRawX gives pointer 0's screen position. The local offset to the remaining
                // pointer is multiplied by the scale to turn it into screen pixels, which gives
                // the remaining finger's screen position.
                downRawX = event.getRawX() + (event.getX(remaining) - event.getX(0)) * getScaleX();
                downRawY = event.getRawY() + (event.getY(remaining) - event.getY(0)) * getScaleY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startSpacing = 0;
                if (touchListener != null) {
                    touchListener.onUp(this, event);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
