/*
 * rightX holds -1 until a size is known, and getRightInterval then reports the full width.
 * onSizeChanged pulls both borders back inside a new width. On ACTION_DOWN, onTouchEvent grabs the
 * border nearer the finger if it lies within the touch slop. On ACTION_MOVE it moves that border,
 * clamped to the view and to minInterval from the other border. onDraw shades the parts outside
 * the kept range and frames the range with border lines.
 */
package com.sl.videoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The cut selector laid over the thumbnail strip: a left and a right border that the finger drags
 * to choose the range to keep. getLeftInterval/getRightInterval give the border positions in
 * pixels from the view's left edge (0..width); the borders keep at least the minimum interval
 * apart. The listener hears each move (onScrollBorder) and the end of a drag (onScrollStateChange).
 */
public class ThumbnailView extends View {

    public interface OnScrollBorderListener {
        void onScrollBorder(float start, float end);

        void onScrollStateChange();
    }

    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final float borderWidth;
    private final float touchSlop;
    private float leftX;
    /**
     * A negative value means the right border has not been placed yet.
     */
    private float rightX = -1f;
    private float minInterval;
    private int dragging = NONE;
    private OnScrollBorderListener listener;

    public ThumbnailView(Context context) {
        this(context, null);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        borderWidth = 4 * density;
        // A down event grabs a border only within 24 dp of it.
        touchSlop = 24 * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(borderWidth);
        shadePaint.setColor(0x99000000);
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        this.listener = listener;
    }

    /** The smallest distance in pixels the two borders may come to. */
    public void setMinInterval(float minInterval) {
        this.minInterval = minInterval;
    }

    public float getLeftInterval() {
        return leftX;
    }

    public float getRightInterval() {
        return rightX < 0 ? getWidth() : rightX;
    }

    /** Puts the borders back at both ends (the whole clip). */
    public void reset() {
        leftX = 0f;
        rightX = getWidth();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On a new size, an unset right border, or one past the new width, moves to the right
        // edge. The left border resets to 0 if it would lie past the right one.
        if (rightX < 0 || rightX > w) {
            rightX = w;
        }
        if (leftX > rightX) {
            leftX = 0f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float right = getRightInterval();
        int h = getHeight();
        canvas.drawRect(0, 0, leftX, h, shadePaint);
        canvas.drawRect(right, 0, getWidth(), h, shadePaint);
        // The lines are offset by half their width, so each stroke lies inside the kept range
        // instead of straddling its edge.
        float half = borderWidth / 2f;
        canvas.drawLine(leftX + half, 0, leftX + half, h, borderPaint);
        canvas.drawLine(right - half, 0, right - half, h, borderPaint);
        canvas.drawLine(leftX, half, right, half, borderPaint);
        canvas.drawLine(leftX, h - half, right, h - half, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float right = getRightInterval();
                float toLeft = Math.abs(x - leftX);
                float toRight = Math.abs(x - right);
                // For example, with leftX = 100, right = 300 and a touch at x = 110, toLeft is 10.
                // That is within the slop, so the left border is dragged. When both borders are
                // equally close, the left one wins.
                if (toLeft <= touchSlop && toLeft <= toRight) {
                    dragging = LEFT;
                } else if (toRight <= touchSlop) {
                    dragging = RIGHT;
                } else {
                    dragging = NONE;
                    // Returning false from ACTION_DOWN means this view gets no further events of
                    // the gesture.
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging == LEFT) {
                    // The left border stays within 0 and right minus minInterval. With right = 300
                    // and minInterval = 50, a finger at 280 puts leftX at 250.
                    leftX = Math.max(0f, Math.min(x, getRightInterval() - minInterval));
                } else if (dragging == RIGHT) {
                    // The right border stays within leftX plus minInterval and the view width.
                    rightX = Math.min(getWidth(), Math.max(x, leftX + minInterval));
                } else {
                    return false;
                }
                invalidate();
                if (listener != null) {
                    // The listener receives the positions after clamping.
                    listener.onScrollBorder(leftX, getRightInterval());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != NONE) {
                    dragging = NONE;
                    if (listener != null) {
                        listener.onScrollStateChange();
                    }
                    return true;
                }
                return false;
            default:
                // Other actions, such as extra pointers, are consumed only while a border is being
                // dragged.
                return dragging != NONE;
        }
    }
}
